/*
 * Sends the user from MyTYJNousedFragment to MainFragmentActivity when a row button is clicked: it
 * sets the main product list flag to true, starts the activity and finishes the current one.
 */
package com.privetix.ppp.fragment;

import android.content.Intent;
import android.view.View;

import com.privetix.ppp.adapter.ExperienceGoldAdapter;
import com.privetix.ppp.ui.MainFragmentActivity;
import com.privetix.ppp.util.AppUtils;

class ToMainClickListener  implements ExperienceGoldAdapter.OnItemButtonClickListener {
    final MyTYJNousedFragment fragment;

    ToMainClickListener(MyTYJNousedFragment f) {
        super();
        fragment = f;
    }

    public void onclick(View view, int position) {
        // The flag is written before the new activity starts.
        AppUtils.setMainProductListFlag(fragment.activity, true);
        Intent intent = new Intent(fragment.activity, MainFragmentActivity.class);
        fragment.startActivity(intent);
        fragment.activity.finish();
    }
}
