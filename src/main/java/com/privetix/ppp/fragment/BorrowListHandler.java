/*
 * Receives messages for BorrowListFragment on the looper of the thread that built it; the switch
 * has only a default branch, so no message changes anything.
 */
package com.privetix.ppp.fragment;

import android.os.Handler;
import android.os.Message;

class BorrowListHandler extends Handler {
    final BorrowListFragment fragment;

    BorrowListHandler(BorrowListFragment borrowListFragment) {
        super();
        fragment = borrowListFragment;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch(message.what) {
            default:
        }
    }
}
