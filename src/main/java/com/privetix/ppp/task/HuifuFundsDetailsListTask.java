package com.privetix.ppp.task;

import android.content.Context;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.parser.FundsDetailsParser;
import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.HttpUtil;
import com.privetix.ppp.util.StatusStrings;

/**
 * Posts a list request from six arguments, parses it with FundsDetailsParser and reports via
 * callback.
 */
public class HuifuFundsDetailsListTask extends BaseTask {
    private Context context;
    private String arg1;
    private String arg2;
    private String arg3;
    private String arg4;
    private String arg5;
    private String arg6;
    private BaseInfo baseInfo;
    private BaseInfoResultCallback callback;

    public HuifuFundsDetailsListTask(Context context, String arg1,
            String arg2, String arg3,String arg4, String arg5, String arg6, BaseInfoResultCallback callback) {
        super();
        this.context = context;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.callback = callback;
        
    }

    @Override
    protected String executeRequest(String... params) {
        String result = null;
        try {
            // getHuifuFundsDetaislListURL receives arg1 through arg6 in constructor order.
            String[] urlStr0 = ApiUrls.getInstance().getHuifuFundsDetaislListURL(arg1, arg2, arg3,arg4,arg5,arg6);
            if (null == result) {
                result = HttpUtil.postConnection(urlStr0[0], urlStr0[1]);
            }
            // A null response becomes FAILE; baseInfo stays unset and callback gets null.
            if(result==null){

                result = StatusStrings.FAILE;

            }else {
                baseInfo = FundsDetailsParser.parseData(result);
            }
        } catch (Exception e) {
            // Exceptions from building, posting or parsing all become ERROR.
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
        // The superclass step runs first, even for a cancelled task.
        super.onPostExecute(result);
        // Cancelled tasks get no callback.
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
