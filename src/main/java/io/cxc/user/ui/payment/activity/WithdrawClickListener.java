/*
 * Sends an accepted click to RollOffActivity.onBtnWithdrawClicked; DebouncingOnClickListener drops
 * repeats until it re-enables clicks on a later frame.
 */
package io.cxc.user.ui.payment.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WithdrawClickListener extends DebouncingOnClickListener {

    final RollOffActivity_ViewBinding binding;
    final RollOffActivity activity;

    WithdrawClickListener(RollOffActivity_ViewBinding binding, RollOffActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onBtnWithdrawClicked();
    }
}
