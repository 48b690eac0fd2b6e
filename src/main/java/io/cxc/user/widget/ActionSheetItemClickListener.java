/*
 * Per-row click handler for an action sheet: it reports the position fixed at construction to the
 * caller's listener first, then dismisses the sheet's dialog.
 */
package io.cxc.user.widget;

import android.view.View;

class ActionSheetItemClickListener implements View.OnClickListener {
    final ActionSheetDialog dialog;
    final ActionSheetDialog.OnSheetItemClickListener listener;
    final int position;

    ActionSheetItemClickListener(ActionSheetDialog dialog, ActionSheetDialog.OnSheetItemClickListener listener, int position) {
        this.dialog = dialog;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(position);
        dialog.dialog.dismiss();
    }
}
