/*
 * Forwards a debounced click to HomeTopHarningsActivity.onViewClicked; ButterKnife's base class
 * invokes doClick only for a click it did not drop as a repeat.
 */
package io.cxc.user.ui.payment.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeTopHarningsViewClickListener extends DebouncingOnClickListener {

    final HomeTopHarningsActivity_ViewBinding binding;
    final HomeTopHarningsActivity activity;

    HomeTopHarningsViewClickListener(HomeTopHarningsActivity_ViewBinding binding, HomeTopHarningsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked();
    }
}
