/*
 * Requests a set of entries chosen by pageIndex, pageSize and state, and hands back what
 * BannerParser builds from the reply. executeRequest runs the request and the parse in one try
 * block and stores the parsed object in baseInfo. Its return string tells deliverResult whether
 * that object is usable. Each deliverResult call invokes callback at most once, and only if the
 * task was not cancelled.
 */
package com.privetix.ppp.task;

import android.content.Context;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.parser.BannerParser;
import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.HttpUtil;
import com.privetix.ppp.util.StatusStrings;

/**
 * Posts a request built from pageIndex, pageSize and state, parsed by BannerParser; callback gets
 * the BaseInfo or null.
 */
public class BannerTask extends BaseTask {
    private Context context;
    private String pageIndex;
    private String pageSize;
    private String state;
    private BaseInfo baseInfo;
    private BaseInfoResultCallback callback;


    public BannerTask(Context context, String pageIndex, String pageSize, String state, BaseInfoResultCallback callback) {
        super();
        this.context = context;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.state = state;
        this.callback = callback;
    }

    @Override
    protected String executeRequest(String... params) {
        String result = null;
        try {
            // The three strings go to getBannerURL in the order pageIndex, pageSize, state, which
            // matches the constructor order.
            String[] urlInfo = ApiUrls.getInstance().getBannerURL(pageIndex, pageSize, state);
            if (null == result) {
                result = HttpUtil.postConnection(urlInfo[0], urlInfo[1]);
            }
            if(result==null){

                result = StatusStrings.FAILE;

            }else {
                baseInfo = BannerParser.parseData(result);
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
        // The base onPostExecute runs first, before the cancellation check and the callback.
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
