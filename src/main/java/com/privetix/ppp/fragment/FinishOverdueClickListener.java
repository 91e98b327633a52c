/*
 * Finishes MyTYJOverdueFragment's host activity when any row button in an ExperienceGoldAdapter
 * list is clicked; the clicked view and position are not consulted.
 */
package com.privetix.ppp.fragment;

import android.view.View;

import com.privetix.ppp.adapter.ExperienceGoldAdapter;

class FinishOverdueClickListener implements ExperienceGoldAdapter.OnItemButtonClickListener  {
    final MyTYJOverdueFragment fragment;

    FinishOverdueClickListener(MyTYJOverdueFragment myTYJOverdueFragment) {
        super();
        fragment = myTYJOverdueFragment;
    }

    public void onclick(View view, int position) {
        fragment.activity.finish();
    }
}
