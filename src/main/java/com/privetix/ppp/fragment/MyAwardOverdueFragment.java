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

public class MyAwardOverdueFragment extends BaseFragment {
    private View rootView;
    private ListView listView;
    private PrizeAdapter adapter;

    private TextView noDataView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.my_award_overdue_fragment, null);
            initViews(rootView);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initViews(View parentView) {
        listView = (ListView) parentView.findViewById(R.id.my_award_overdue_fragment_listview);
        noDataView = (TextView) parentView.findViewById(R.id.my_award_overdue_fragment_nodata);
        adapter = new PrizeAdapter(getActivity());
        listView.setAdapter(adapter);
    }

    public void updateAdapter(List<PrizeInfo> infos) {
        if (infos == null || infos.size() < 1) {
            listView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
        adapter.setItems(infos);
    }
}
