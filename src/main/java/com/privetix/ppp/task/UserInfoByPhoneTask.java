/*
 * Looks up a record by phone with one POST. Among these tasks it is the only one that reports to a
 * BaseInfoReplyCallback. executeRequest returns the reply or a marker and stores any parsed object
 * in baseInfo. deliverResult reads the marker to choose between null and baseInfo.
 */
package com.privetix.ppp.task;

import android.content.Context;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.callback.Callbacks.BaseInfoReplyCallback;
import com.privetix.ppp.parser.UserInfoStatusParser;
import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.HttpUtil;
import com.privetix.ppp.util.StatusStrings;

/**
 * Posts a request built from phone, parses it with UserInfoStatusParser and reports through a
 * BaseInfoReplyCallback.
 */
public class UserInfoByPhoneTask extends BaseTask{
    private Context context;
    private String phone;
    private BaseInfo baseInfo;
    private BaseInfoReplyCallback callback;
    
    
    public UserInfoByPhoneTask(Context context, String phone,BaseInfoReplyCallback callback) {
        super();
        this.context = context;
        this.phone = phone;
        this.callback = callback;
    }

    @Override
    protected String executeRequest(String... params) {
        String result = null;
        try {
            // A null or empty phone is not rejected here; it is passed on to getUserInfoByPhone as
            // is.
            String[] urlInfo = ApiUrls.getInstance().getUserInfoByPhone(phone);
            if (null == result) {
                result = HttpUtil.postConnection(urlInfo[0], urlInfo[1]);
            }
            if(result==null){

                result = StatusStrings.FAILE;

            }else {
                // The parsed object is only stored; the reply string is still what executeRequest
                // returns.
                baseInfo = UserInfoStatusParser.parseData(result);
            }
        } catch (Exception e) {
            // Any exception becomes ERROR instead of leaving executeRequest.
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
                // Null is passed for both markers, so the callback must handle a null BaseInfo.
                callback.back(null);
            } else if(StatusStrings.FAILE.equals(result)){
                callback.back(null);
            }else {
                callback.back(baseInfo);
            }
        }
    }
}
