/*
 * Sends a phone number in one POST and reports the BaseInfoParser outcome through a
 * BaseInfoResultCallback. The request runs in executeRequest, whose return string is either the
 * reply or one of the markers FAILE and ERROR. The parsed object is left in baseInfo.
 * deliverResult then gives callback null for a marker and baseInfo otherwise.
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
 * Posts a request built from phone, parses it with BaseInfoParser and reports through callback.
 */
public class CheckRegisterTask extends BaseTask{
    private Context context;
    private String phone;
    private BaseInfo baseInfo;
    private BaseInfoResultCallback callback;
    
    
    public CheckRegisterTask(Context context, String phone,BaseInfoResultCallback callback) {
        super();
        this.context = context;
        this.phone = phone;
        this.callback = callback;
    }

    @Override
    protected String executeRequest(String... params) {
        String result = null;
        try {
            // phone is used exactly as passed; a null or empty value goes on to
            // getCheckRegisterURL unchecked.
            String[] urlInfo = ApiUrls.getInstance().getCheckRegisterURL(phone);
            if (null == result) {
                result = HttpUtil.postConnection(urlInfo[0], urlInfo[1]);
            }
            if(result==null){

                result = StatusStrings.FAILE;

            }else {
                // For example, a reply that parses becomes baseInfo and the reply itself is
                // returned, so deliverResult takes its last branch.
                baseInfo = BaseInfoParser.parseData(result);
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
