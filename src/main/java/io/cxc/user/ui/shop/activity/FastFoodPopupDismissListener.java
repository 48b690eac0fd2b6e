/*
 * Receives the dismiss callback of a popup on the fast-food classify screen. onDismiss has an
 * empty body, so dismissing the popup triggers nothing further.
 */
package io.cxc.user.ui.shop.activity;

import android.widget.PopupWindow;

class FastFoodPopupDismissListener implements PopupWindow.OnDismissListener {

    final FastFoodClassfyActivity activity;

    FastFoodPopupDismissListener(FastFoodClassfyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {

    }
}
