/*
 * Supplies the activated-prize layout and view ids; the constructor overwrites the parent's field
 * defaults before onCreateView reads them.
 */
package com.privetix.ppp.fragment;

import com.privetix.app.R;

/**
 * 已激活的礼品：与未激活页相同，只是布局不同
 */
public class MyAwardActivatedFragment extends MyAwardNoactivatedFragment {

    public MyAwardActivatedFragment() {
        layoutId = R.layout.my_award_activated_fragment;
        listViewId = R.id.my_award_activated_fragment_listview;
        noDataId = R.id.my_award_activated_fragment_nodata;
    }
}
