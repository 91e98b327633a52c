package com.privetix.ppp.fragment;

import com.privetix.ppp.callback.Callbacks;
import com.privetix.ppp.entity.AppInfo;
import com.privetix.ppp.util.ToastUtils;

class UpdateCheckCallback implements Callbacks.AppInfoCallback {
    final MoreFragment fragment;

    UpdateCheckCallback(MoreFragment morefragment) {
        super();
        fragment = morefragment;
    }

    public void back(AppInfo appinfo) {
        // The loading dialog is closed first, even for a null result, so it never outlives the
        // check.
        if(fragment.activity.loadingDialog != null && fragment.activity.loadingDialog.isShowing()) {
        	
        	fragment.activity.loadingDialog.dismiss();
        }
        
        if(appinfo != null) {
        	
        	// Only the exact string "true" shows the update dialog. Any other value reports the
        	// latest version.
        	if("true".equals(appinfo.getDo_update())) {
        		
        		fragment.showUpdateDialog(appinfo);
        		
        	} else {
        		
        		ToastUtils.toastLong(fragment.activity, "已是最新版本");
        	}
        }
    }
}
