/*
 * Handles the confirm click of a MoreFragment dialog by logging out and then dismissing the dialog
 * passed in at construction.
 */
package com.privetix.ppp.fragment;

import android.view.View;

class ConfirmClickListener  implements View.OnClickListener {
    final MoreFragment fragment;
    private final android.support.v7.app.AlertDialog dialog;

    ConfirmClickListener(MoreFragment moreFragment, android.support.v7.app.AlertDialog shownDialog) {
        super();
        fragment = moreFragment;
        dialog = shownDialog;
    }

    public void onClick(View view) {
        // Logout runs first, while the dialog is still showing.
        fragment.logout();
        dialog.dismiss();
    }
}
