/*
 * Shows a list of TYJInfo items in a ListView backed by ExperienceGoldAdapter, and switches to a
 * no-data text view when there is nothing to show. The host activity is cast to MyTYJActivity in
 * onCreateView and handed to the adapter together with a FinishUsedClickListener that wraps this
 * fragment. The inflated view is cached in rootView and reused when the view is recreated.
 * updateAdapter is the entry point for data and needs onCreateView to have run first, because it
 * uses the list, the text view and the adapter set up there.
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
import com.privetix.ppp.adapter.ExperienceGoldAdapter;
import com.privetix.ppp.entity.TYJInfo;
import com.privetix.ppp.ui.MyTYJActivity;

import java.util.List;

public class MyTYJUsedFragment extends BaseFragment {
    MyTYJActivity activity;
    private View rootView;
    private ListView listView;
    private ExperienceGoldAdapter adapter;

    private TextView noDataView;

    private int pageIndex = 0;
    private int pageSize=20;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity=(MyTYJActivity)getActivity();
        // Inflation and initViews run only once per fragment instance, so the adapter is created
        // once and later views reuse the cached rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.mytyj_used_fragment, null);
            initViews(rootView);
        }
        // A cached rootView can still be attached to an earlier container; it is detached first
        // because adding a view that already has a parent throws.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initViews(View parentView) {
        listView = (ListView) parentView.findViewById(R.id.mytyj_used_fragment_listview);
        noDataView=(TextView)parentView.findViewById(R.id.mytyj_used_fragment_nodata);
        adapter = new ExperienceGoldAdapter(activity,new FinishUsedClickListener(this));
        listView.setAdapter(adapter);
    }

    public void updateAdapter(List<TYJInfo> infos){
        // A null list and an empty list both show the no-data view, and the list, null included,
        // is still passed to the adapter below.
        if(infos==null||infos.size()<1){
            listView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }else{
            listView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }
        adapter.setItems(infos);
    }
}
