package com.privetix.ppp.fragment;

import android.text.Html;

import com.privetix.ppp.entity.ProjectInfo;

class ProductInfoBinder implements ProductInfoFragment.ProductInfoCallback {
	
	final ProductInfoFragment fragment;

    ProductInfoBinder(ProductInfoFragment productinfofragment) {
        super();
        fragment = productinfofragment;
    }

    /**
     * Stores the project, then renders its capital, introduction, measures and invest point fields
     * as HTML.
     */
    public void back(ProjectInfo projectinfo) {
    	fragment.projectInfo = projectinfo;
        fragment.usageText.setText(Html.fromHtml(projectinfo.getCapital()));
        fragment.introText.setText(Html.fromHtml(projectinfo.getIntroduced()));
        fragment.guaranteeText.setText(Html.fromHtml(projectinfo.getMeasures()));
        fragment.highlightText.setText(Html.fromHtml(projectinfo.getInvest_point()));
    }
}
