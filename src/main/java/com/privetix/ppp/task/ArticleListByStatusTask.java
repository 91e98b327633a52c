/*
 * Requests one page, given by pageIndex and pageSize, of records matching status and userId. It
 * parses the reply with ExperienceParser and reports through a BaseInfoResultCallback.
 * executeRequest returns the reply, FAILE or ERROR, and leaves any parsed object in baseInfo for
 * deliverResult to read once the request has finished. The paging values stay strings and are
 * passed through untouched, so their format is up to the caller.
 */
package com.privetix.ppp.task;

import android.content.Context;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.parser.ExperienceParser;
import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.HttpUtil;
import com.privetix.ppp.util.StatusStrings;

public class ArticleListByStatusTask extends BaseTask{
    private Context context;
    private String userId;
    private String status;
    private String pageIndex;
    private String pageSize;
    private BaseInfo baseInfo;
    private BaseInfoResultCallback callback;
    
    
    /**
     * The constructor takes status before userId, and getArticleTYJListByStatus takes them in that
     * same order. Both are String, so swapping the two arguments at a call site would compile
     * without complaint.
     */
    public ArticleListByStatusTask(Context context, String status, String userId,
            String pageIndex,String pageSize, BaseInfoResultCallback callback) {
        super();
        this.context = context;
        this.userId = userId;
        this.status = status;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.callback = callback;
    }

    @Override
    protected String executeRequest(String... params) {
        String result = null;
        try {
            String[] urlInfo = ApiUrls.getInstance().getArticleTYJListByStatus(status, userId, pageIndex,pageSize);
            if (null == result) {
                result = HttpUtil.postConnection(urlInfo[0], urlInfo[1]);
            }
            if(result==null){

                result = StatusStrings.FAILE;

            }else {
                baseInfo = ExperienceParser.parseData(result);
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
