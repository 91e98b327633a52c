/*
 * Shows a page of funds entries. The first onCreateView inflates the layout, builds the adapter
 * with the current channel and starts loadDetails. Later calls reuse the kept root view without
 * reloading. Subclasses change the channel and override loadDetails, while showDetails is final,
 * so every subclass puts a loaded page into the adapter the same way.
 */
package com.privetix.ppp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.privetix.app.R;
import com.privetix.ppp.adapter.FundsDetailsAdapter;
import com.privetix.ppp.entity.FundsDetailsPageInfo;
import com.privetix.ppp.task.YilianFundsDetailsTask;
import com.privetix.ppp.util.AppUtils;

/**
 * 易联资金明细
 */
public class FundsYilianDetailsFragment extends BaseFragment {
    private View rootView;
    View emptyView;
    View contentView;
    private ListView listView;
    private FundsDetailsAdapter adapter;

    /**
     * Only the first page of 20 entries is requested. Both values are sent as strings, and nothing
     * here advances pageIndex.
     */
    int pageIndex = 0;
    int pageSize = 20;

    /** 资金渠道，汇付页的子类换成自己的 */
    String channel = "Yilian";

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.funds_details_fragment, null);
            initViews(rootView);
            loadDetails(AppUtils.getUserId(getActivity().getApplicationContext()));
        }
        // A kept root view may still be attached to an earlier parent. It must be detached first,
        // or adding it to the new container throws IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initViews(View parentView) {
        listView = (ListView) parentView.findViewById(R.id.funds_details_fragment_listview);
        contentView = listView;
        emptyView = parentView.findViewById(R.id.funds_details_fragment_empty);
        adapter = new FundsDetailsAdapter(getActivity(), channel);
        listView.setAdapter(adapter);
    }

    final void showDetails(FundsDetailsPageInfo pageInfo) {
        adapter.setItems(pageInfo.getFundsDetailsList());
    }

    void loadDetails(String userId) {
        new YilianFundsDetailsTask(getActivity(), userId, String.valueOf(pageIndex), String.valueOf(pageSize), "", "", "",
                new FundsYilianDetailsCallback(this)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
    }
}
