/*
 * Forwards any click on its view to confirmClearCart of NewViewPagerOrderFoodeFragment; the
 * clicked view itself is not read.
 */
package io.cxc.user.ui.shop.fragment;

import android.view.View;

    class OrderFoodClickListener implements View.OnClickListener {
        final NewViewPagerOrderFoodeFragment orderFragment;

        OrderFoodClickListener(NewViewPagerOrderFoodeFragment newViewPagerOrderFoodeFragment) {
            this.orderFragment = newViewPagerOrderFoodeFragment;
        }

        @Override
        public void onClick(View view) {
            this.orderFragment.confirmClearCart();
        }
    }
