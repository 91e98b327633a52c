package com.privetix.ppp.task;

import android.content.Context;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.callback.Callbacks.BaseInfoCallback;
import com.privetix.ppp.parser.SimpleBaseInfoParser;
import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.HttpUtil;
import com.privetix.ppp.util.StatusStrings;

/**
 * Posts a request from nine arguments, parsed by SimpleBaseInfoParser, and reports through a
 * BaseInfoCallback rather than a BaseInfoResultCallback.
 */
public class BorrowInvestTask extends BaseTask{
    private Context context;
    private String arg1;
    private String arg2;
    private String arg3;
    private int arg4;
    private String arg5;
    private String arg6;
    private String arg7;
    private String arg8;
    private String arg9;
    private BaseInfo baseInfo;
    private BaseInfoCallback callback;


    public BorrowInvestTask(Context context, String arg1, String arg2,
            String arg3, int arg4, String arg5, String arg6, String arg7,
            String arg8, String arg9,
            BaseInfoCallback callback) {
        super();
        this.context = context;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.arg8 = arg8;
        this.arg9 = arg9;
        this.callback = callback;
        
    }

    @Override
    protected String executeRequest(String... params) {
        String result = null;
        try {
            // Values reach getBorrowInvestURL in order arg1 through arg9; arg4 stays an int.
            String[] urlStr0 = ApiUrls.getInstance().getBorrowInvestURL(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8,arg9);
            if (null == result) {
                result = HttpUtil.postConnection(urlStr0[0], urlStr0[1]);
            }
            // A null response becomes FAILE and the callback receives null.
            if(result==null){

                result = StatusStrings.FAILE;

            }else {
                baseInfo = SimpleBaseInfoParser.parseData(result);
            }
        } catch (Exception e) {
            // Any exception during building, posting or parsing becomes ERROR.
            e.printStackTrace();
            result = StatusStrings.ERROR;
        }
        
        return result;
    }
    @Override
    protected void onPostExecute(Object result) {
        deliverResult((String) result);
    }

    /**
     * The superclass step runs first, even when the task is cancelled.
     */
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
