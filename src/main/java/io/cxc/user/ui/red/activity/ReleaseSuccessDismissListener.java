/*
 * Dismiss listener for the release-success modal; it keeps the ReleasePayStatusObserver that
 * created it and takes no action on dismiss.
 */
package io.cxc.user.ui.red.activity;

import android.content.DialogInterface;

class ReleaseSuccessDismissListener implements DialogInterface.OnDismissListener {

    final ReleasePayStatusObserver dialog;

    ReleaseSuccessDismissListener(ReleasePayStatusObserver dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
