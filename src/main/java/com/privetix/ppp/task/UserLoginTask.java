/*
 * Posts a login request built by ApiUrls.getUserLoginURL from a username and password, parses the
 * reply with UserInfoParser and gives the resulting BaseInfo to a BaseInfoDataCallback.
 * executeRequest stores the parse in baseInfo and returns the raw reply, FAILE or ERROR.
 * deliverResult maps that string to null or baseInfo.
 */
package com.privetix.ppp.task;

import android.content.Context;

import com.privetix.ppp.callback.Callbacks.BaseInfoDataCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.parser.UserInfoParser;
import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.HttpUtil;
import com.privetix.ppp.util.Logger;
import com.privetix.ppp.util.StatusStrings;

/**
 * 获取用户信息
 * 
 * 
 */

public class UserLoginTask extends BaseTask {

    private BaseInfo baseInfo;

    private Context context;

    private String username;
    private String password;
    private BaseInfoDataCallback callback;

    public UserLoginTask(Context context, String username, String password,
            BaseInfoDataCallback callback) {
        super();
        this.context = context;
        this.username = username;
        this.password = password;
        this.callback = callback;
    }
    @Override
    protected void onPostExecute(Object result) {
        // executeRequest returns the reply, FAILE or ERROR and never null, so this cast to String
        // cannot fail.
        deliverResult((String) result);
    }

    @Override
    protected String executeRequest(String... params) {
        String result = null;
        try {
            String[] urlInfo = ApiUrls.getInstance().getUserLoginURL(username,
                    password);
            // 参数中含有密码，只记录地址
            Logger.d("URL:"+urlInfo[0]);
            if (result == null) {
                // The first array entry is the address logged above; the second holds the
                // parameters that carry the password.
                result = HttpUtil.postConnection(urlInfo[0], urlInfo[1]);
            }
            if (result == null) {
                result = StatusStrings.FAILE;
            } else {
                // 解析数据
                this.baseInfo = UserInfoParser.parseData(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = StatusStrings.ERROR;
        }
        return result;
    }


    protected void deliverResult(String result) {
        super.onPostExecute(result);
        if (isCancelled()) {

        } else {
            if (StatusStrings.ERROR.equals(result)) {
                // Both failure markers give null, so a null argument means no parsed login reply
                // is available.
                callback.back(null);
            } else if (StatusStrings.FAILE.equals(result)) {
                callback.back(null);
            } else {
                callback.back(baseInfo);
            }
        }
    }

}
