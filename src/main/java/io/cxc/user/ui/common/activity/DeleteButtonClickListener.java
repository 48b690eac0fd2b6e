/*
 * Handles the delete button bound by Butter Knife. Once its debouncing base class accepts a tap,
 * doClick hands it to AddAddressActivity.onBtnDelClicked.
 */
package io.cxc.user.ui.common.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeleteButtonClickListener extends DebouncingOnClickListener {
    final AddAddressActivity_ViewBinding binding_;
    final AddAddressActivity activity;

    DeleteButtonClickListener(AddAddressActivity_ViewBinding binding, AddAddressActivity activity) {
        binding_ = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onBtnDelClicked();
    }
}
