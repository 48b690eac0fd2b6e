/*
 * Forwards a click on the bound view to FastFoodListActivity.onLlRightClicked, after ButterKnife's
 * DebouncingOnClickListener has filtered repeated taps.
 */
package io.cxc.user.ui.shop.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FastFoodListRightClickListener extends DebouncingOnClickListener {
    final FastFoodListActivity activity;
    final FastFoodListActivity_ViewBinding binding;

    FastFoodListRightClickListener(FastFoodListActivity_ViewBinding binding, FastFoodListActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onLlRightClicked();
    }
}
