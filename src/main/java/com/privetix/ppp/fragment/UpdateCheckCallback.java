/*
 * Handles an update check result for MoreFragment, first closing the loading dialog if it is
 * showing, then showing either the update dialog or a long toast.
 */
package com.privetix.ppp.fragment;

import com.privetix.ppp.callback.Callbacks;
import com.privetix.ppp.entity.AppInfo;
import com.privetix.ppp.util.ToastUtils;

class UpdateCheckCallback implements Callbacks.AppInfoCallback {
    final MoreFragment fragment;

    UpdateCheckCallback(MoreFragment moreFragment) {
        super();
        fragment = moreFragment;
    }

    public void back(AppInfo appInfo) {
        if(fragment.activity.loadingDialog != null && fragment.activity.loadingDialog.isShowing()) {
        	
        	fragment.activity.loadingDialog.dismiss();
        }
        
        // A null result only closes the dialog; any do_update value other than the exact string
        // "true", null included, gives the toast.
        if(appInfo != null) {
        	
        	if("true".equals(appInfo.getDo_update())) {
        		
        		fragment.showUpdateDialog(appInfo);
        		
        	} else {
        		
        		ToastUtils.toastLong(fragment.activity, "已是最新版本");
        	}
        }
    }
}
