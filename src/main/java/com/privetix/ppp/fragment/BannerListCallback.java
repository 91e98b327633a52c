/*
 * Feeds a banner list result into FirstPageFragment: on a non-null result with code 0 it rebuilds
 * the pager and hides the placeholder image.
 */
package com.privetix.ppp.fragment;

import android.view.View;

import com.privetix.ppp.callback.Callbacks;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.AppUtils;

class BannerListCallback implements Callbacks.BaseInfoResultCallback {
    final FirstPageFragment fragment;

    BannerListCallback(FirstPageFragment firstPageFragment) {
        super();
        fragment = firstPageFragment;
    }

    public void back(BaseInfo baseInfo) {
        if(baseInfo != null && AppUtils.getResultCode(baseInfo) == 0) {
            // Appends without clearing, so banners from earlier calls stay in the list passed to
            // setupBanner.
            fragment.banners.addAll(baseInfo.getmBannerPageInfo().getBannerList());
            fragment.setupBanner(fragment.banners);
            fragment.defaultImage.setVisibility(View.GONE);
        }
    }
}
