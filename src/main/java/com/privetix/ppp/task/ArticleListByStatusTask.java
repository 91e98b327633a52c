package com.privetix.ppp.task;

import android.content.Context;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.parser.ExperienceParser;
import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.HttpUtil;
import com.privetix.ppp.util.StatusStrings;

/**
 * Posts a list request from four arguments, parses it with ExperienceParser and reports via
 * callback.
 */
public class ArticleListByStatusTask extends BaseTask{
    private Context context;
    private String arg1;
    private String arg2;
    private String arg3;
    private String arg4;
    private BaseInfo baseInfo;
    private BaseInfoResultCallback callback;
    
    
    /**
     * The constructor takes arg2 before arg1, matching the order getArticleTYJListByStatus is
     * called with below.
     */
    public ArticleListByStatusTask(Context context, String arg2, String arg1,
            String arg3,String arg4, BaseInfoResultCallback callback) {
        super();
        this.context = context;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.callback = callback;
    }

    @Override
    protected String executeRequest(String... params) {
        String result = null;
        try {
            // Order here is arg2, arg1, arg3, arg4; keep it aligned with the constructor when
            // reordering either.
            String[] urlStr0 = ApiUrls.getInstance().getArticleTYJListByStatus(arg2, arg1, arg3,arg4);
            if (null == result) {
                result = HttpUtil.postConnection(urlStr0[0], urlStr0[1]);
            }
            // A null response becomes FAILE and the callback receives null.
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
