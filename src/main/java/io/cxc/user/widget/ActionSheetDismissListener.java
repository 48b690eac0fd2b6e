/*
 * Click handler that closes the action sheet by dismissing the dialog held in the
 * ActionSheetDialog's dialog field.
 */
package io.cxc.user.widget;

import android.view.View;

class ActionSheetDismissListener implements View.OnClickListener {

    final ActionSheetDialog dialog;

    ActionSheetDismissListener(ActionSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}
