/*
 * Forwards clicks on a bound view of the fast-food classify screen to the activity's
 * onViewClicked. ButterKnife's DebouncingOnClickListener debounces repeated clicks before it calls
 * doClick.
 */
package io.cxc.user.ui.shop.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FastFoodClassfyFirstClickListener extends DebouncingOnClickListener {
    final FastFoodClassfyActivity_ViewBinding binding;
    final FastFoodClassfyActivity activity;

    FastFoodClassfyFirstClickListener(FastFoodClassfyActivity_ViewBinding binding, FastFoodClassfyActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
