package com.privetix.ppp.fragment;

import android.widget.CompoundButton;

import com.privetix.ppp.util.AppUtils;

class PushSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final MoreFragment fragment;

    PushSwitchListener(MoreFragment morefragment) {
        super();
        fragment = morefragment;
    }

    /**
     * The push agent and the stored send flag change together, so the saved preference follows the
     * switch.
     */
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if(flag) {
       	 fragment.activity.mPushAgent.enable();
       	 AppUtils.setMsgSendFlag(fragment.activity.getApplicationContext(), true);
        } else {
       	 fragment.activity.mPushAgent.disable();
       	 AppUtils.setMsgSendFlag(fragment.activity.getApplicationContext(), false);
        }
    }
}
