/*
 * Shows fund-safety and asset-safety text for a product inside BorrowDetailActivity. initViews
 * finds both text views and then registers a ProductSafetyBinder built around this fragment with
 * the activity through setOnProductSafetyListener. ProductSafetyCallback declares a single back
 * method that takes a ProjectInfo.
 */
package com.privetix.ppp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.entity.ProjectInfo;
import com.privetix.ppp.ui.BorrowDetailActivity;

public class ProductSafetyFragment extends BaseFragment {

    private TextView fundSafetyView;
    TextView assetSafetyView;
    private BorrowDetailActivity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast requires BorrowDetailActivity as the host; with any other activity it throws
        // ClassCastException.
        activity = (BorrowDetailActivity) getActivity();
        View rootView = inflater.inflate(R.layout.productsafety_fragment, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    private void initViews(View parentView) {
        fundSafetyView = (TextView) parentView.findViewById(R.id.productsafety_fragment_zjaq);
        assetSafetyView = (TextView) parentView.findViewById(R.id.productsafety_fragment_zcaq);
        // Both views are assigned before this call, so they are already set when the activity can
        // reach the binder.
        activity.setOnProductSafetyListener(new ProductSafetyBinder(this));
    }


    public interface ProductSafetyCallback {
        void back(ProjectInfo info);
    }

}
