/*
 * Keeps push delivery and the stored send flag in step with MoreFragment's switch: checking
 * enables the activity's push agent and saves true, unchecking disables it and saves false.
 */
package com.privetix.ppp.fragment;

import android.widget.CompoundButton;

import com.privetix.ppp.util.AppUtils;

class PushSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final MoreFragment fragment;

    PushSwitchListener(MoreFragment moreFragment) {
        super();
        fragment = moreFragment;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
       	 // The agent is toggled before the flag is written.
       	 fragment.activity.mPushAgent.enable();
       	 AppUtils.setMsgSendFlag(fragment.activity.getApplicationContext(), true);
        } else {
       	 fragment.activity.mPushAgent.disable();
       	 AppUtils.setMsgSendFlag(fragment.activity.getApplicationContext(), false);
        }
    }
}
