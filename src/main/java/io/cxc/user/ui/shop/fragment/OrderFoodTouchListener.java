/*
 * Watches touches on a view without consuming them: onTouch returns false for every event, so the
 * view still handles each touch itself.
 */
package io.cxc.user.ui.shop.fragment;

import android.view.MotionEvent;
import android.view.View;

    class OrderFoodTouchListener implements View.OnTouchListener {
        final NewViewPagerOrderFoodeFragment orderFragment;

        OrderFoodTouchListener(NewViewPagerOrderFoodeFragment newViewPagerOrderFoodeFragment) {
            this.orderFragment = newViewPagerOrderFoodeFragment;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            return false;
        }
    }
