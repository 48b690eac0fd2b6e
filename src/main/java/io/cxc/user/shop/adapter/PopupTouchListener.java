/*
 * Touch interceptor for the spec popup that never consumes a touch.
 */
package io.cxc.user.shop.adapter;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
    final ShopFoodAdapter shop;

    PopupTouchListener(ShopFoodAdapter shop) {
        this.shop = shop;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves every touch to the popup's normal handling.
        return false;
    }
}
