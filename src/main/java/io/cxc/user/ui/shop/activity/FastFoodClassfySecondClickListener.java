/*
 * Passes clicks from a second bound view of the fast-food classify screen to the same
 * onViewClicked handler. DebouncingOnClickListener filters repeat clicks before invoking doClick.
 */
package io.cxc.user.ui.shop.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FastFoodClassfySecondClickListener extends DebouncingOnClickListener {
    final FastFoodClassfyActivity_ViewBinding binding;
    final FastFoodClassfyActivity activity;

    FastFoodClassfySecondClickListener(FastFoodClassfyActivity_ViewBinding binding, FastFoodClassfyActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
