/*
 * Answers the cart's confirmation dialog: cancel just closes it, while confirm passes the stored
 * message string to deleteGoods and then closes the dialog.
 */
package io.cxc.user.ui.shop.activity;

import io.cxc.user.date.CustomAlertDialog;

class ShopCarConfirmCallback implements CustomAlertDialog.DialogCallback {
    final ShopCarActivity activity;
    final String message;

    ShopCarConfirmCallback(ShopCarActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }



    @Override
    public void onCancel() {
        activity.confirmDialog.dismissMessageDialog();
    }

    @Override
    public void onConfirm() {
        activity.deleteGoods(message);
        activity.confirmDialog.dismissMessageDialog();
    }
}
