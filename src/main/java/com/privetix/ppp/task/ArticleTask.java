/*
 * Loads a single record by articleId in one POST and delivers the result parsed by ArticleParser.
 * The String from executeRequest doubles as a status: FAILE when no reply came back, ERROR when
 * anything threw, and otherwise the raw reply, whose parsed form waits in baseInfo. If the task
 * was not cancelled, deliverResult maps both markers to null and any other string to baseInfo.
 */
package com.privetix.ppp.task;

import android.content.Context;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.parser.ArticleParser;
import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.HttpUtil;
import com.privetix.ppp.util.StatusStrings;

/**
 * Posts a request for articleId, parses it with ArticleParser and reports the BaseInfo through
 * callback.
 */
public class ArticleTask extends BaseTask {
    private Context context;
    private String articleId;
    private BaseInfo baseInfo;
    private BaseInfoResultCallback callback;


    public ArticleTask(Context context, String articleId, BaseInfoResultCallback callback) {
        super();
        this.context = context;
        this.articleId = articleId;
        this.callback = callback;
    }

    @Override
    protected String executeRequest(String... params) {
        String result = null;
        try {
            String[] urlInfo = ApiUrls.getInstance().getArticleURL(articleId);
            if (null == result) {
                result = HttpUtil.postConnection(urlInfo[0], urlInfo[1]);
            }
            if(result==null){

                result = StatusStrings.FAILE;

            }else {
                // The raw reply is still the return value after parsing, so deliverResult only
                // needs to rule out the two markers.
                baseInfo = ArticleParser.parseData(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = StatusStrings.ERROR;
        }

        return result;
    }
    /**
     * The cast holds because executeRequest only returns Strings.
     */
    @Override
    protected void onPostExecute(Object result) {
        deliverResult((String) result);
    }

    protected void deliverResult(String result) {
        super.onPostExecute(result);
        if (!isCancelled()) {
            // A reply whose text equals ERROR or FAILE exactly also ends up as null, because these
            // checks compare the string itself, not where it came from.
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
