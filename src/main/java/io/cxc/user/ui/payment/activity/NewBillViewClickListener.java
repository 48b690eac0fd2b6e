/*
 * Passes a click that ButterKnife's DebouncingOnClickListener accepts on to
 * NewBillActivity.onViewClicked, so repeat taps before the base class re-enables clicking are
 * dropped.
 */
package io.cxc.user.ui.payment.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewBillViewClickListener extends DebouncingOnClickListener {

    final NewBillActivity_ViewBinding binding;
    final NewBillActivity activity;

    NewBillViewClickListener(NewBillActivity_ViewBinding binding, NewBillActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked();
    }
}
