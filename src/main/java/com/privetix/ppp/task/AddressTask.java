/*
 * Sends the user's phone and address in one POST and hands the outcome to a
 * BaseInfoResultCallback. executeRequest yields the reply text, or FAILE when postConnection
 * returns null, or ERROR when any step throws. Only the reply-text case leaves a parsed object in
 * baseInfo. deliverResult compares the string against the two markers, passes null for either of
 * them, and otherwise passes the stored baseInfo.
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
 * Posts a request built from userId, phone and address, parses it with BaseInfoParser and reports
 * via callback.
 */
public class AddressTask extends BaseTask{
    private Context context;
    private String userId;
    private String phone;
    private String address;
    private BaseInfo baseInfo;
    private BaseInfoResultCallback callback;
    
    
    public AddressTask(Context context, String userId, String phone,
            String address, BaseInfoResultCallback callback) {
        super();
        this.context = context;
        this.userId = userId;
        this.phone = phone;
        this.address = address;
        this.callback = callback;
    }

    @Override
    protected String executeRequest(String... params) {
        String result = null;
        try {
            // userId, phone and address are passed as given; nothing here checks them for null or
            // empty.
            String[] urlInfo = ApiUrls.getInstance().getAddressURL(userId, phone, address);
            if (null == result) {
                result = HttpUtil.postConnection(urlInfo[0], urlInfo[1]);
            }
            if(result==null){

                result = StatusStrings.FAILE;

            }else {
                // If parseData throws, baseInfo is not assigned and the result becomes ERROR, so
                // the callback still gets null.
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
