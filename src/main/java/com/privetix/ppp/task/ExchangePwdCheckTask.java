/*
 * Checks a user's dealPwd with one POST and gives the BaseInfoParser result to a
 * BaseInfoResultCallback. executeRequest stores the parsed object in baseInfo and returns the raw
 * reply, or FAILE when postConnection gives null. deliverResult reads that string later to decide
 * between null and baseInfo. deliverResult has only these three branches, so the callback cannot
 * tell a missing reply from a thrown exception: both arrive as null.
 */
package com.privetix.ppp.task;

import android.content.Context;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.parser.BaseInfoParser;
import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.HttpUtil;
import com.privetix.ppp.util.StatusStrings;

/**
 * Posts a check request built from userId and dealPwd, parsed by BaseInfoParser; the callback gets
 * the BaseInfo or null.
 */
public class ExchangePwdCheckTask extends BaseTask{
    private Context context;
    private String userId;
    /**
     * Held as plain text for the task's whole lifetime and passed unchanged to
     * getExchangePwdCheck.
     */
    private String dealPwd;
    private BaseInfo baseInfo;
    private BaseInfoResultCallback callback;
    
    
    public ExchangePwdCheckTask(Context context, String userId, String dealPwd,
            BaseInfoResultCallback callback) {
        super();
        this.context = context;
        this.userId = userId;
        this.dealPwd = dealPwd;
        this.callback = callback;
       
    }

    @Override
    protected String executeRequest(String... params) {
        String result = null;
        try {
            String[] urlInfo = ApiUrls.getInstance().getExchangePwdCheck(userId, dealPwd);
            if (null == result) {
                result = HttpUtil.postConnection(urlInfo[0], urlInfo[1]);
            }
            // A null reply is the only case mapped to FAILE; an empty string counts as a reply and
            // goes to the parser.
            if(result==null){

                result = StatusStrings.FAILE;

            }else {
                baseInfo = BaseInfoParser.parseData(result);
            }
        } catch (Exception e) {
            // Failures anywhere in the try become ERROR, so nothing is thrown from executeRequest.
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
