/*
 * Fragment hosted by BorrowDetailActivity that inflates productcert_fragment and returns it
 * without binding any data to it.
 */
package com.privetix.ppp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privetix.app.R;
import com.privetix.ppp.ui.BorrowDetailActivity;

public class ProductCertificateFragment extends BaseFragment {

    private BorrowDetailActivity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast throws ClassCastException if this fragment is attached to any other activity.
        activity = (BorrowDetailActivity) getActivity();
        // Passing false for attachToRoot leaves adding the view to the container to the fragment
        // manager.
        View rootView = inflater.inflate(R.layout.productcert_fragment, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initViews(View parentView) {

    }


}
