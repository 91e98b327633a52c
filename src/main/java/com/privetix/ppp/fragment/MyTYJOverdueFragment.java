/*
 * Reuses the unused experience-gold screen with overdue layout ids, and swaps the per-row button
 * handler by overriding buttonListener, which the parent's initViews calls when building its
 * adapter.
 */
package com.privetix.ppp.fragment;

import com.privetix.app.R;
import com.privetix.ppp.adapter.ExperienceGoldAdapter;

/**
 * 已过期的体验金：与未使用页相同，只是布局和行内按钮不同
 */
public class MyTYJOverdueFragment extends MyTYJNousedFragment {

    public MyTYJOverdueFragment() {
        layoutId = R.layout.mytyj_overdue_fragment;
        listViewId = R.id.mytyj_overdue_fragment_listview;
        noDataId = R.id.mytyj_overdue_fragment_nodata;
    }

    @Override
    ExperienceGoldAdapter.OnItemButtonClickListener buttonListener() {
        return new FinishOverdueClickListener(this);
    }
}
