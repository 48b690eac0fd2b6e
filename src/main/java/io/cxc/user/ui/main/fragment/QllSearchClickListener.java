package io.cxc.user.ui.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The base class debounces clicks ahead of doClick, so this only forwards to onQllSearchClicked.
 */
class QllSearchClickListener extends DebouncingOnClickListener {
    final MerchantFragment_ViewBinding binding;
    final MerchantFragment fragment;

    QllSearchClickListener(MerchantFragment_ViewBinding binding, MerchantFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        this.fragment.onQllSearchClicked();
    }
}
