/*
 * Whenever the dialog is dismissed, by any means, finishes the screen reached through the stored
 * PayStatusObserver's activity field.
 */
package io.cxc.user.ui.common.activity;

import android.content.DialogInterface;

/**
 * Dismissing the success dialog closes the pay screen.
 */
class PaySuccessDismissListener implements DialogInterface.OnDismissListener {
    final PayStatusObserver activity;

    PaySuccessDismissListener(PayStatusObserver activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.activity.finish();
    }
}
