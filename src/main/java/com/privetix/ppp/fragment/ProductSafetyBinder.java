/*
 * Renders the repay_from field of a ProjectInfo as HTML into ProductSafetyFragment's asset safety
 * text view whenever the callback delivers a project.
 */
package com.privetix.ppp.fragment;

import android.text.Html;

import com.privetix.ppp.entity.ProjectInfo;

class ProductSafetyBinder implements ProductSafetyFragment.ProductSafetyCallback {
    final ProductSafetyFragment fragment;

    ProductSafetyBinder(ProductSafetyFragment productSafetyFragment) {
        super();
        fragment = productSafetyFragment;
    }

    public void back(ProjectInfo projectInfo) {
        fragment.assetSafetyView.setText(Html.fromHtml(projectInfo.getRepay_from()));
    }
}
