/*
 * Requests one page of a user's records, set by pageIndex and pageSize, and reports what
 * ExtensionParser builds. executeRequest performs the POST and the parse and leaves the object in
 * baseInfo. deliverResult reads baseInfo only when executeRequest returned neither FAILE nor
 * ERROR. For a null reply, for example, the result is FAILE, baseInfo is never assigned, and the
 * callback receives null.
 */
package com.privetix.ppp.task;

import android.content.Context;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.parser.ExtensionParser;
import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.HttpUtil;
import com.privetix.ppp.util.StatusStrings;

/**
 * Posts a request built from userId, pageIndex and pageSize, parses it with ExtensionParser and
 * reports via callback.
 */
public class ExtensionIncomeTask extends BaseTask{
    private Context context;
    private String userId;
    private String pageIndex;
    private String pageSize;
    private BaseInfo baseInfo;
    private BaseInfoResultCallback callback;
    
    
    /**
     * pageIndex and pageSize are strings, so no range or numeric check happens before they reach
     * getExtensionIncomeURL.
     */
    public ExtensionIncomeTask(Context context, String userId, String pageIndex,
            String pageSize,BaseInfoResultCallback callback) {
        super();
        this.context = context;
        this.userId = userId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.callback = callback;
    }

    @Override
    protected String executeRequest(String... params) {
        String result = null;
        try {
            String[] urlInfo = ApiUrls.getInstance().getExtensionIncomeURL(userId, pageIndex, pageSize);
            if (null == result) {
                result = HttpUtil.postConnection(urlInfo[0], urlInfo[1]);
            }
            if(result==null){

                result = StatusStrings.FAILE;

            }else {
                // The parsed object is stored, not returned. The method still returns the reply
                // text so that deliverResult can tell success from the markers.
                baseInfo = ExtensionParser.parseData(result);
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
        // Nothing reaches callback once the task is cancelled.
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
