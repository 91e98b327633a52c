package com.privetix.ppp.task;

import android.content.Context;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.parser.ExtensionParser;
import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.HttpUtil;
import com.privetix.ppp.util.StatusStrings;

/**
 * Posts a request built from arg1, arg2 and arg3, parses it with ExtensionParser and reports via
 * callback.
 */
public class ExtensionIncomeTask extends BaseTask{
    private Context context;
    private String arg1;
    private String arg2;
    private String arg3;
    private BaseInfo baseInfo;
    private BaseInfoResultCallback callback;
    
    
    public ExtensionIncomeTask(Context context, String arg1, String arg2,
            String arg3,BaseInfoResultCallback callback) {
        super();
        this.context = context;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.callback = callback;
    }

    @Override
    protected String executeRequest(String... params) {
        String result = null;
        try {
            // postConnection gets element 0 and element 1 of this array, in that order.
            String[] urlStr0 = ApiUrls.getInstance().getExtensionIncomeURL(arg1, arg2, arg3);
            if (null == result) {
                result = HttpUtil.postConnection(urlStr0[0], urlStr0[1]);
            }
            if(result==null){

                result = StatusStrings.FAILE;

            }else {
                // Parsing runs only for a non-null body; its exceptions become ERROR.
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
        // Cancelled tasks never call back; callback must be non-null otherwise.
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
