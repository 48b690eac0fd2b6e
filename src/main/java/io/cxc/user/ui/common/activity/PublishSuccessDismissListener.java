package io.cxc.user.ui.common.activity;

import android.content.DialogInterface;

/**
 * Dismissing the publish dialog takes no action.
 */
class PublishSuccessDismissListener implements DialogInterface.OnDismissListener {
    final PayStatusObserver activity;

    PublishSuccessDismissListener(PayStatusObserver activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
