/*
 * Closes the cart popup on click and drops the fragment's confirmDialog reference. These are the
 * same two steps OrderCartSubscriber takes after a pending cart refresh.
 */
package io.cxc.user.ui.shop.fragment;

import android.view.View;

    class OrderFoodDismissClickListener implements View.OnClickListener {
        final NewViewPagerOrderFoodeFragment orderFragment;

        OrderFoodDismissClickListener(NewViewPagerOrderFoodeFragment newViewPagerOrderFoodeFragment) {
            this.orderFragment = newViewPagerOrderFoodeFragment;
        }

        @Override
        public void onClick(View view) {
            this.orderFragment.cartPopup.dismiss();
            this.orderFragment.confirmDialog = null;
        }
    }
