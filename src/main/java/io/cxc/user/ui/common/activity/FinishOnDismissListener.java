/*
 * Closes SelectAddressActivity whenever the dialog this listener is registered on is dismissed,
 * whatever caused the dismissal.
 */
package io.cxc.user.ui.common.activity;

import android.content.DialogInterface;

class FinishOnDismissListener implements DialogInterface.OnDismissListener{
    final SelectAddressActivity activity;

    FinishOnDismissListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
