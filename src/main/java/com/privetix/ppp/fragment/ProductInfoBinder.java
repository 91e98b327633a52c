/*
 * Binds a ProjectInfo into ProductInfoFragment: it keeps the object on the fragment and fills the
 * usage, intro, guarantee and highlight text views.
 */
package com.privetix.ppp.fragment;

import android.text.Html;

import com.privetix.ppp.entity.ProjectInfo;

class ProductInfoBinder implements ProductInfoFragment.ProductInfoCallback {
	
	final ProductInfoFragment fragment;

    ProductInfoBinder(ProductInfoFragment productInfoFragment) {
        super();
        fragment = productInfoFragment;
    }

    public void back(ProjectInfo projectInfo) {
    	fragment.projectInfo = projectInfo;
        // Each field goes through Html.fromHtml, so markup in it is rendered as styled text rather
        // than shown literally.
        fragment.usageText.setText(Html.fromHtml(projectInfo.getCapital()));
        fragment.introText.setText(Html.fromHtml(projectInfo.getIntroduced()));
        fragment.guaranteeText.setText(Html.fromHtml(projectInfo.getMeasures()));
        fragment.highlightText.setText(Html.fromHtml(projectInfo.getInvest_point()));
    }
}
