/*
 * Follows the same request cycle as HuifuStatisticTask, using getYilianStatistic for the request
 * and StatisticParser for the reply. executeRequest posts, parses any non-null reply into
 * baseInfo, and returns the reply or a FAILE or ERROR marker. deliverResult later reads that
 * string and baseInfo together. The marker and the object are kept apart, so a reply equal to
 * either marker text is reported as null even if it parsed.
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
 * Posts one request built from userId and passes the parsed BaseInfo, or null on failure, to
 * callback.
 */
public class YilianStatisticTask extends BaseTask{
    private Context context;
    private String userId;
    private BaseInfo baseInfo;
    private BaseInfoResultCallback callback;
    
    
    public YilianStatisticTask(Context context,String userId,BaseInfoResultCallback callback) {
        super();
        this.context = context;
        this.userId = userId ;
        this.callback = callback;
        
    }

    @Override
    protected String executeRequest(String... params) {
        String result = null;
        try {
            // A RuntimeException from getInstance or getYilianStatistic is caught below just like
            // a network failure and becomes ERROR.
            String[] urlInfo = ApiUrls.getInstance().getYilianStatistic(userId);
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
        // Each deliverResult call invokes callback at most once, and only when the task was not
        // cancelled.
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
