/*
 * Switches FundsHuifuDetailsFragment between its empty view and its content view from a funds
 * details result, rendering the details only on success.
 */
package com.privetix.ppp.fragment;

import android.view.View;

import com.privetix.ppp.callback.Callbacks;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.AppUtils;

class FundsHuifuDetailsCallback implements Callbacks.BaseInfoResultCallback {
    final FundsHuifuDetailsFragment fragment;

    FundsHuifuDetailsCallback(FundsHuifuDetailsFragment fundsHuifuDetailsFragment) {
        super();
        fragment = fundsHuifuDetailsFragment;
    }

    public void back(BaseInfo baseInfo) {
        if(baseInfo != null) {
            // Only code 0 shows content; the content view is made visible before showDetails fills
            // it.
            if(AppUtils.getResultCode(baseInfo) == 0) {
                fragment.emptyView.setVisibility(View.GONE);
                fragment.contentView.setVisibility(View.VISIBLE);
                fragment.showDetails(baseInfo.getFundsDetailsPageInfo());
            } else {
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.contentView.setVisibility(View.GONE);
            }
        } else {
            fragment.emptyView.setVisibility(View.VISIBLE);
            fragment.contentView.setVisibility(View.GONE);
        }
    }
}
