/*
 * Opens a screen for a tapped banner in FirstPageFragment's cycling pager, picking the activity
 * from the banner's type and passing the whole BannerInfo as the "BannerInfo" extra.
 */
package com.privetix.ppp.fragment;

import android.content.Intent;
import android.view.View;

import com.privetix.ppp.entity.BannerInfo;
import com.privetix.ppp.ui.BannerDetailsActivity;
import com.privetix.ppp.ui.BannerTopicActivity;
import com.privetix.ppp.widget.CycleViewPager;

class BannerClickListener implements CycleViewPager.CycleImageListener {
    final FirstPageFragment fragment;

    BannerClickListener(FirstPageFragment firstPageFragment) {
        super();
        fragment = firstPageFragment;
    }

    public void onImageClick(BannerInfo bannerInfo, int position, View view) {
        // Taps are acted on only while the pager is in cycle mode; otherwise nothing happens.
        if(fragment.cycleViewPager.isCycle()) {
            position--;
            if("文章".equals(bannerInfo.getType())) {
                Intent intent = new Intent(fragment.activity, BannerDetailsActivity.class);
                intent.putExtra("BannerInfo", bannerInfo);
                // An article banner opens details only when its article id is non-null, non-empty
                // and not "0"; a topic-page banner always opens, and any other type opens nothing.
                if(bannerInfo.getArticle_id() != null && !"".equals(bannerInfo.getArticle_id()) && !"0".equals(bannerInfo.getArticle_id())) {
                	fragment.startActivity(intent);
                }
            } else if("专题页".equals(bannerInfo.getType())) {
                Intent intent = new Intent(fragment.activity, BannerTopicActivity.class);
                intent.putExtra("BannerInfo", bannerInfo);
                fragment.startActivity(intent);
            }
        }
    }
}
