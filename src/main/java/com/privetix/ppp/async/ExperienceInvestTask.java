/*
 * Sends one investment request built from a product id, user id, phone and experience id, and
 * hands the parsed reply to the callback. executeRequest posts the request, parses any non-null
 * reply into the baseInfo field and returns either the raw text or a status marker. onPostExecute
 * then checks that marker and delivers either null or the stored baseInfo.
 */
package com.privetix.ppp.async;

import android.content.Context;

import com.privetix.ppp.callback.Callbacks.BaseInfoCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.parser.BaseInfoParser;
import com.privetix.ppp.task.BaseTask;
import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.HttpUtil;
import com.privetix.ppp.util.StatusStrings;

/**
 * 体验金投资：用一笔体验金投资一个产品，callback 得到应答的 BaseInfo，失败时得到 null
 */
public class ExperienceInvestTask extends BaseTask {
    private Context context;
    private String productId;
    private String userId;
    private String phone;
    private String experienceId;
    /**
     * Written by executeRequest and read in onPostExecute. It stays null when the reply was null
     * or when building, posting or parsing threw.
     */
    private BaseInfo baseInfo;
    private BaseInfoCallback callback;

    public ExperienceInvestTask(Context context, String productId, String userId, String phone,
            String experienceId, BaseInfoCallback callback) {
        super();
        this.context = context;
        this.productId = productId;
        this.userId = userId;
        this.phone = phone;
        this.experienceId = experienceId;
        this.callback = callback;
    }

    @Override
    protected String executeRequest(String... params) {
        String result = null;
        try {
            String[] urlInfo = ApiUrls.getInstance().getExperienceInvestURL(productId, userId, phone, experienceId);
            result = HttpUtil.postConnection(urlInfo[0], urlInfo[1]);
            // A null reply is turned into FAILE so that onPostExecute can tell it apart from a
            // reply that was parsed.
            if (result == null) {
                result = StatusStrings.FAILE;
            } else {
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
        super.onPostExecute(result);
        // A cancelled task makes no callback at all.
        if (!isCancelled()) {
            // For example, a null reply gives FAILE and an exception gives ERROR, and both deliver
            // null. Any other returned text delivers baseInfo as it was parsed.
            if (StatusStrings.ERROR.equals(result) || StatusStrings.FAILE.equals(result)) {
                callback.back(null);
            } else {
                callback.back(baseInfo);
            }
        }
    }
}
