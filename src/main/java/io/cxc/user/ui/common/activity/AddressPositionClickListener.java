/*
 * Forwards a tap to AddAddressActivity.onPositionClicked. Butter Knife's DebouncingOnClickListener
 * filters repeated taps before it calls doClick, and the constructor stores the view binding
 * alongside the activity.
 */
package io.cxc.user.ui.common.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddressPositionClickListener extends DebouncingOnClickListener {

    final AddAddressActivity activity;
    final AddAddressActivity_ViewBinding binding_;

    AddressPositionClickListener(final AddAddressActivity_ViewBinding binding, final AddAddressActivity activity) {
        binding_ = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onPositionClicked();
    }
}
