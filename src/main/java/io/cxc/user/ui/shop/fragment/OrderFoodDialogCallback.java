package io.cxc.user.ui.shop.fragment;

import io.cxc.user.date.CustomAlertDialog;

    class OrderFoodDialogCallback implements CustomAlertDialog.DialogCallback {
        final NewViewPagerOrderFoodeFragment orderFragment;

        OrderFoodDialogCallback(NewViewPagerOrderFoodeFragment newViewPagerOrderFoodeFragment) {
            this.orderFragment = newViewPagerOrderFoodeFragment;
        }

        @Override
        public void onCancel() {
            this.orderFragment.confirmDialog.dismissMessageDialog();
        }

        @Override
        public void onConfirm() {
            // clearCart runs before the dismiss. Both callbacks dismiss through confirmDialog, so
            // it must still be set when the callback fires.
            this.orderFragment.clearCart();
            this.orderFragment.confirmDialog.dismissMessageDialog();
        }
    }
