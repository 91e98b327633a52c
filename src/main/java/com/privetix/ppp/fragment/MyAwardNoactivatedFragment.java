/*
 * Shows PrizeInfo rows in a ListView, or a no-data text instead when there are none. onCreateView
 * inflates the layout named by the package-visible id fields, which subclasses overwrite in their
 * constructors, and initViews attaches a PrizeAdapter. updateAdapter is called from outside and
 * needs onCreateView to have run first, because listView, noDataView and adapter are only set
 * there.
 */
package com.privetix.ppp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.adapter.PrizeAdapter;
import com.privetix.ppp.entity.PrizeInfo;

import java.util.List;

public class MyAwardNoactivatedFragment extends BaseFragment {
    private View rootView;
    private ListView listView;
    private PrizeAdapter adapter;

    private TextView noDataView;

    /** 各标签页的布局，已激活、已过期两页的子类换成自己的 */
    int layoutId = R.layout.my_award_noactivated_fragment;
    int listViewId = R.id.my_award_noactivated_fragment_listview;
    int noDataId = R.id.my_award_noactivated_fragment_nodata;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and initViews happen once per instance; a recreated view reuses the same
        // adapter and its items.
        if (rootView == null) {
            rootView = inflater.inflate(layoutId, null);
            initViews(rootView);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initViews(View parentView) {
        listView = (ListView) parentView.findViewById(listViewId);
        noDataView = (TextView) parentView.findViewById(noDataId);
        adapter = new PrizeAdapter(getActivity());
        listView.setAdapter(adapter);
    }

    public void updateAdapter(List<PrizeInfo> infos) {
        // Null and an empty list both show the no-data text, yet the value, null included, still
        // goes to setItems.
        if (infos == null || infos.size() < 1) {
            listView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }
        adapter.setItems(infos);
    }
}
