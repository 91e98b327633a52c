/*
 * Finishes MyTYJUsedFragment's host activity when any row button in an ExperienceGoldAdapter list
 * is clicked, whatever the view or position.
 */
package com.privetix.ppp.fragment;

import android.view.View;

import com.privetix.ppp.adapter.ExperienceGoldAdapter;

class FinishUsedClickListener implements ExperienceGoldAdapter.OnItemButtonClickListener  {
    final MyTYJUsedFragment fragment;

    FinishUsedClickListener(MyTYJUsedFragment myTYJUsedFragment) {
        super();
        fragment = myTYJUsedFragment;
    }

    public void onclick(View view, int position) {
        fragment.activity.finish();
    }
}
