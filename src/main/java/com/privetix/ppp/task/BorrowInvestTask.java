/*
 * Submits one POST built from nine values, including an int amount, and reports the BaseInfoParser
 * result to a BaseInfoCallback. The constructor only stores the values. The request is built
 * inside executeRequest, so the fields set at construction are what go out. executeRequest returns
 * the reply, FAILE or ERROR and keeps any parsed object in baseInfo. deliverResult turns either
 * marker into a null callback argument.
 */
package com.privetix.ppp.task;

import android.content.Context;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.callback.Callbacks.BaseInfoCallback;
import com.privetix.ppp.parser.BaseInfoParser;
import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.HttpUtil;
import com.privetix.ppp.util.StatusStrings;

/**
 * Posts a request from nine arguments, parsed by BaseInfoParser, and reports through a
 * BaseInfoCallback rather than a BaseInfoResultCallback.
 */
public class BorrowInvestTask extends BaseTask{
    private Context context;
    private String borrowId;
    private String userId;
    private String phone;
    /**
     * The only non-String input. It is passed to getBorrowInvestURL as an int, so any formatting
     * into the request happens there.
     */
    private int amount;
    private String coin;
    private String redpackageId;
    private String couponId;
    private String rate;
    private String period;
    private BaseInfo baseInfo;
    private BaseInfoCallback callback;


    public BorrowInvestTask(Context context, String borrowId, String userId,
            String phone, int amount, String coin, String redpackageId, String couponId,
            String rate, String period,
            BaseInfoCallback callback) {
        super();
        this.context = context;
        this.borrowId = borrowId;
        this.userId = userId;
        this.phone = phone;
        this.amount = amount;
        this.coin = coin;
        this.redpackageId = redpackageId;
        this.couponId = couponId;
        this.rate = rate;
        this.period = period;
        this.callback = callback;
        
    }

    @Override
    protected String executeRequest(String... params) {
        String result = null;
        try {
            // Arguments follow the constructor order exactly. Eight of them are String, so a
            // mix-up at a call site compiles without complaint.
            String[] urlInfo = ApiUrls.getInstance().getBorrowInvestURL(borrowId, userId, phone, amount, coin, redpackageId, couponId, rate,period);
            if (null == result) {
                result = HttpUtil.postConnection(urlInfo[0], urlInfo[1]);
            }
            if(result==null){

                result = StatusStrings.FAILE;

            }else {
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
        // callback is dereferenced without a null check in every branch, so it must be non-null
        // unless the task is cancelled.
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
