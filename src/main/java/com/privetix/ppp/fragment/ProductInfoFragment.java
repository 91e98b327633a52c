/*
 * Displays four text fields of a project's details inside BorrowDetailActivity. onCreateView
 * inflates productinfo_fragment, and initViews looks up the usage, intro, guarantee and highlight
 * text views. It then registers a ProductInfoBinder built around this fragment with the activity
 * through setOnProductInfoListener, so no data is fetched here. ProductInfoCallback declares a
 * single back method that receives a ProjectInfo.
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

public class ProductInfoFragment extends BaseFragment {

    TextView usageText;
    TextView introText;
    TextView guaranteeText;
    TextView highlightText;

    private BorrowDetailActivity activity;

    ProjectInfo projectInfo;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast requires BorrowDetailActivity as the host, and initViews relies on it to
        // register the binder.
        activity = (BorrowDetailActivity) getActivity();
        View rootView = inflater.inflate(R.layout.productinfo_fragment, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initViews(View parentView) {
        usageText = (TextView) parentView.findViewById(R.id.production_fragment_zjyt);
        introText = (TextView) parentView.findViewById(R.id.production_fragment_rzjs);

        guaranteeText = (TextView) parentView.findViewById(R.id.production_fragment_dbcs);
        highlightText = (TextView) parentView.findViewById(R.id.production_fragment_tzld);

        // Registration comes after all four text views are assigned, so they are already set when
        // the activity receives the binder.
        activity.setOnProductInfoListener(
                new ProductInfoBinder(this));
    }

    /**
     * Callback shape taking one ProjectInfo; this fragment declares it but does not implement it
     * itself.
     */
    public interface ProductInfoCallback {
        void back(ProjectInfo info);
    }

}
