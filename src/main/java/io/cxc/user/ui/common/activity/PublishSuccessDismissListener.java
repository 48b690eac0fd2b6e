/*
 * Finishes the screen held by the stored PayStatusObserver as soon as the dialog is dismissed,
 * whether by a button or otherwise.
 */
package io.cxc.user.ui.common.activity;

import android.content.DialogInterface;

/**
 * Dismissing the publish dialog closes the pay screen.
 */
class PublishSuccessDismissListener implements DialogInterface.OnDismissListener {
    final PayStatusObserver activity;

    PublishSuccessDismissListener(PayStatusObserver activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.activity.finish();
    }
}
