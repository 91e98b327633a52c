/*
 * Requests one page of records for userId, narrowed by type, startDate and endDate, parses the
 * reply with FundsDetailsParser and reports it through a BaseInfoResultCallback. executeRequest
 * returns the reply or one of the FAILE and ERROR markers and leaves the parsed object in
 * baseInfo. deliverResult maps the markers to null and otherwise passes baseInfo on. All filters
 * are strings passed through unchanged, so their format, and what an empty one means, are decided
 * outside this class.
 */
package com.privetix.ppp.task;

import android.content.Context;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.parser.FundsDetailsParser;
import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.HttpUtil;
import com.privetix.ppp.util.StatusStrings;

public class HuifuFundsDetailsListTask extends BaseTask {
    private Context context;
    private String userId;
    private String pageIndex;
    private String pageSize;
    private String type;
    private String startDate;
    private String endDate;
    private BaseInfo baseInfo;
    private BaseInfoResultCallback callback;

    public HuifuFundsDetailsListTask(Context context, String userId,
            String pageIndex, String pageSize,String type, String startDate, String endDate, BaseInfoResultCallback callback) {
        super();
        this.context = context;
        this.userId = userId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.type = type;
        this.startDate = startDate;
        this.endDate = endDate;
        this.callback = callback;
        
    }

    @Override
    protected String executeRequest(String... params) {
        String result = null;
        try {
            // The order passed on is userId, pageIndex, pageSize, type, startDate, endDate, the
            // same as the constructor.
            String[] urlInfo = ApiUrls.getInstance().getHuifuFundsDetaislListURL(userId, pageIndex, pageSize,type,startDate,endDate);
            if (null == result) {
                result = HttpUtil.postConnection(urlInfo[0], urlInfo[1]);
            }
            if(result==null){

                result = StatusStrings.FAILE;

            }else {
                baseInfo = FundsDetailsParser.parseData(result);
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
