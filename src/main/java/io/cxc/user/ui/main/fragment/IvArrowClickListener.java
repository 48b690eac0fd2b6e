/*
 * Click handler built on ButterKnife's DebouncingOnClickListener, which ignores clicks until its
 * posted re-enable runs; each accepted click calls the fragment's onIvArrowClicked.
 */
package io.cxc.user.ui.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IvArrowClickListener extends DebouncingOnClickListener {
    final MerchantFragment_ViewBinding binding;
    final MerchantFragment fragment;

    IvArrowClickListener(MerchantFragment_ViewBinding binding, MerchantFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onIvArrowClicked();
    }
}
