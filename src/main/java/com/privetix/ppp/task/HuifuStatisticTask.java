/*
 * Runs a single request, parse and report cycle for one user. executeRequest both produces the
 * status string and, on success, fills baseInfo. deliverResult depends on that order: it reads
 * baseInfo only after the string shows neither FAILE nor ERROR. StatisticParser also serves
 * YilianStatisticTask, which differs only in the ApiUrls method used.
 */
package com.privetix.ppp.task;

import android.content.Context;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.parser.StatisticParser;
import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.HttpUtil;
import com.privetix.ppp.util.StatusStrings;

/**
 * Posts a request built from userId, parses it with StatisticParser and reports through callback.
 */
public class HuifuStatisticTask extends BaseTask{
    private Context context;
    private String userId;
    private BaseInfo baseInfo;
    private BaseInfoResultCallback callback;
    
    
    public HuifuStatisticTask(Context context, String userId,BaseInfoResultCallback callback) {
        super();
        this.context = context;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    protected String executeRequest(String... params) {
        String result = null;
        try {
            // Only this ApiUrls call ties the task to its request; everything after it follows the
            // same pattern as the other tasks here.
            String[] urlInfo = ApiUrls.getInstance().getHuifuStatistic(userId);
            if (null == result) {
                result = HttpUtil.postConnection(urlInfo[0], urlInfo[1]);
            }
            if(result==null){

                result = StatusStrings.FAILE;

            }else {
                baseInfo = StatisticParser.parseData(result);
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
            // A cancelled task skips callback entirely, so a caller waiting on it gets no call at
            // all.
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
