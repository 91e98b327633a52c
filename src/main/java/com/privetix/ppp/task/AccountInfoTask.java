/*
 * Runs one POST for an account summary and turns the reply into either a BaseInfo or null for the
 * caller. executeRequest returns either the raw reply or one of two status markers, and it stores
 * any parsed object in baseInfo. deliverResult then reads that string to choose what the callback
 * receives. baseInfo is the only state the two methods share, so it must be written before
 * deliverResult runs.
 */
package com.privetix.ppp.task;

import android.content.Context;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.parser.AccountTotalParser;
import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.HttpUtil;
import com.privetix.ppp.util.StatusStrings;

/**
 * Posts a request built from userId, parses it with AccountTotalParser and reports through
 * callback.
 */
public class AccountInfoTask extends BaseTask{
    private Context context;
    private String userId;
    /**
     * Stays null unless a non-null reply was parsed without throwing.
     */
    private BaseInfo baseInfo;
    private BaseInfoResultCallback callback;
    
    
    public AccountInfoTask(Context context, String userId,BaseInfoResultCallback callback) {
        super();
        this.context = context;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    protected String executeRequest(String... params) {
        String result = null;
        try {
            // Both elements of the returned array feed postConnection, in order. A null array or
            // one shorter than two throws, and the catch below turns that into ERROR.
            String[] urlInfo = ApiUrls.getInstance().getAccountInfoURL(userId);
            if (null == result) {
                result = HttpUtil.postConnection(urlInfo[0], urlInfo[1]);
            }
            if(result==null){

                result = StatusStrings.FAILE;

            }else {
                baseInfo = AccountTotalParser.parseData(result);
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
        // A cancelled task does not invoke callback at all, not even with null.
        if (!isCancelled()) {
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
