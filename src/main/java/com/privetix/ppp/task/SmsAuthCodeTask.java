/*
 * Posts the request built by ApiUrls.getSMSAuthNumURL from a mobile number, token, SMS type and
 * captcha, parses the reply with BaseInfoParser and passes the BaseInfo to a callback.
 * executeRequest keeps the parse in baseInfo and returns the raw reply, FAILE or ERROR.
 * onPostExecute forwards that string to deliverResult, which calls back only when the task is not
 * cancelled.
 */
package com.privetix.ppp.task;

import android.content.Context;

import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.parser.BaseInfoParser;
import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.HttpUtil;
import com.privetix.ppp.util.StatusStrings;

/**
 * 发送短信验证码
 * 
 * 
 */

public class SmsAuthCodeTask extends BaseTask {
    private BaseInfo baseInfo;

    private Context context;

    private String mobile;
    private String token;
    private String smsType;
    /**
     * Passed unchanged with the other three strings; the URL helper receives them in the order
     * mobile, token, smsType, captcha.
     */
    private String captcha;

    private BaseInfoResultCallback callback;

    public SmsAuthCodeTask(Context context, String mobile, String token,
            String smsType, String captcha, BaseInfoResultCallback callback) {
        super();
        this.context = context;
        this.mobile = mobile;
        this.token = token;
        this.smsType = smsType;
        this.captcha = captcha;
        this.callback = callback;
    }
    @Override
    protected void onPostExecute(Object result) {
        // The cast holds because executeRequest never returns null.
        deliverResult((String) result);
    }

    @Override
    protected String executeRequest(String... params) {
        String result = null;

        try {
            String[] urlInfo = ApiUrls.getInstance().getSMSAuthNumURL(mobile,
                    token, smsType, captcha);
            if (result == null) {
                result = HttpUtil.postConnection(urlInfo[0], urlInfo[1]);
            }
            if (result == null) {
                // FAILE stands for a null reply and skips parsing, leaving baseInfo null.
                result = StatusStrings.FAILE;
            } else {
                this.baseInfo = BaseInfoParser.parseData(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = StatusStrings.ERROR;
        }
        return result;
    }

    protected void deliverResult(String result) {
        super.onPostExecute(result);
        // A cancelled task makes no callback, so the caller gets neither data nor null.
        if (isCancelled()) {

        } else {
            if (StatusStrings.ERROR.equals(result)) {
                callback.back(null);
            } else if (StatusStrings.FAILE.equals(result)) {
                callback.back(null);
            } else {
                callback.back(baseInfo);
            }
        }
    }

}
