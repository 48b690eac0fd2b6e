/*
 * Clears the PinView text whenever the dialog it listens to is dismissed, so a reopened keypad
 * starts with an empty code.
 */
package io.cxc.user.ui.payment.activity;

import android.content.DialogInterface;

import com.chaos.view.PinView;

class ClearPinOnDismissListener implements DialogInterface.OnDismissListener {
    final WithdrawActivity activity;
    final PinView pinView;

    ClearPinOnDismissListener(WithdrawActivity activity, PinView pinView) {
        this.activity = activity;
        this.pinView = pinView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        pinView.setText("");
    }
}
