/*
 * Dialog action listener whose click only closes the dialog that fired it; the action index and
 * stored activity play no part.
 */
package io.cxc.user.ui.red.activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

class DismissClickListener implements QMUIDialogAction.ActionListener {
    final RedPacketInfoActivity infoActivity;

    DismissClickListener(RedPacketInfoActivity mActivity) {
        infoActivity = mActivity;
    }

    @Override
    public void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
