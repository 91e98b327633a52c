/*
 * Dismisses the dialog passed in at construction when clicked; the MoreFragment reference is kept
 * but onClick does not read it.
 */
package com.privetix.ppp.fragment;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final MoreFragment fragment;
    private final android.support.v7.app.AlertDialog dialog;

    CancelClickListener(MoreFragment moreFragment, android.support.v7.app.AlertDialog shownDialog) {
        super();
        fragment = moreFragment;
        dialog = shownDialog;
    }

    public void onClick(View view) {
    	dialog.dismiss();
    }
}
