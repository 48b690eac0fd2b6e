/*
 * Dismiss listener for the bottom list dialog; it keeps a DialogUtil reference, but its callback
 * does nothing.
 */
package io.cxc.user.date;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final DialogUtil owner;


    DialogDismissListener(DialogUtil owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }
}
