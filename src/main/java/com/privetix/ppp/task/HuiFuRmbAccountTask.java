/*
 * Turns one POST for userId into a single callback argument: the parsed object on success, null
 * otherwise. The two methods share baseInfo. executeRequest writes it only after a non-null reply
 * parses, and deliverResult reads it only when the returned string is not a marker. Any exception,
 * whether from building the request, posting it or parsing, turns the result into ERROR, so the
 * callback gets null.
 */
package com.privetix.ppp.task;

import android.content.Context;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.parser.RmbAccountParser;
import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.HttpUtil;
import com.privetix.ppp.util.StatusStrings;

/**
 * Posts a request built from userId, parses it with RmbAccountParser and reports through callback.
 */
public class HuiFuRmbAccountTask extends BaseTask{
    private Context context;
    private String userId;
    private BaseInfo baseInfo;
    private BaseInfoResultCallback callback;
    
    
    public HuiFuRmbAccountTask(Context context, String userId,BaseInfoResultCallback callback) {
        super();
        this.context = context;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    protected String executeRequest(String... params) {
        String result = null;
        try {
            String[] urlInfo = ApiUrls.getInstance().getHuiFuRMBAccountURL(userId);
            if (null == result) {
                result = HttpUtil.postConnection(urlInfo[0], urlInfo[1]);
            }
            // A null reply skips the parser entirely, so baseInfo stays null and FAILE is
            // returned.
            if(result==null){

                result = StatusStrings.FAILE;

            }else {
                baseInfo = RmbAccountParser.parseData(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = StatusStrings.ERROR;
        }
        
        return result;
    }
    @Override
    protected void onPostExecute(Object result) {
        deliverResult((String) result);
    }

    protected void deliverResult(String result) {
        super.onPostExecute(result);
        if (!isCancelled()) {
            // ERROR and FAILE both yield null, so the two kinds of failure look the same to the
            // callback.
            if (StatusStrings.ERROR.equals(result)) {
                callback.back(null);
            } else if(StatusStrings.FAILE.equals(result)){
                callback.back(null);
            }else {
                callback.back(baseInfo);
            }
        }
    }
}
