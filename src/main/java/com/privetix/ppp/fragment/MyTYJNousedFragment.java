/*
 * Shows a user's TYJInfo entries in a ListView through ExperienceGoldAdapter, with a text view
 * shown in its place when there are none. The root view is inflated on the first onCreateView call
 * and reused on later calls. updateAdapter works only after onCreateView has run, because it uses
 * the views that initViews sets. The layout and view ids are plain fields, read only during that
 * first inflation.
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

public class MyTYJNousedFragment extends BaseFragment {
    MyTYJActivity activity;
    private View rootView;
    private ListView listView;
    private ExperienceGoldAdapter adapter;

    private TextView noDataView;

    /** 各标签页的布局，已过期页的子类换成自己的 */
    int layoutId = R.layout.mytyj_noused_fragment;
    int listViewId = R.id.mytyj_noused_fragment_listview;
    int noDataId = R.id.mytyj_noused_fragment_nodata;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity=(MyTYJActivity)getActivity();
        // The views and the adapter are kept when the fragment's view is rebuilt; only the first
        // call inflates.
        if (rootView == null) {
            rootView = inflater.inflate(layoutId, null);
            initViews(rootView);
        }
        // A reused view can still be attached to its old container, and Android throws if a view
        // that has a parent is added again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initViews(View parentView) {
        listView = (ListView) parentView.findViewById(listViewId);
        noDataView=(TextView)parentView.findViewById(noDataId);
        adapter = new ExperienceGoldAdapter(activity,buttonListener());
        listView.setAdapter(adapter);
    }

    /** 行内按钮：未使用的体验金去投资 */
    ExperienceGoldAdapter.OnItemButtonClickListener buttonListener() {
        return new ToMainClickListener(this);
    }

    public void updateAdapter(List<TYJInfo> infos){
        // A null or empty list hides the ListView and shows the no-data text; the list, even null,
        // is still passed to the adapter.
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
