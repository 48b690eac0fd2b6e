/*
 * Checks the address form fields of AddAddressActivity and, only when every check passes, saves
 * the address through the activity by either updating it or adding it.
 */
package io.cxc.user.ui.common.activity;

import android.text.TextUtils;
import android.view.View;

import io.cxc.user.date.AppUtils;

class AddAddressOnClickListener implements View.OnClickListener {

    final AddAddressActivity activity;

    AddAddressOnClickListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The checks run in a fixed order, and each failure shows one modal and returns, so the
        // user sees only the first missing field.
        if (TextUtils.isEmpty(activity.addressText)) {
            activity.showModal(4, activity.getResources().getString(2131558525));
            return;
        }
        if (TextUtils.isEmpty(activity.doorNum.getText().toString())) {
            activity.showModal(4, activity.getResources().getString(2131558514));
            return;
        }
        if (TextUtils.isEmpty(activity.name.getText().toString())) {
            activity.showModal(4, activity.getResources().getString(2131558515));
            return;
        }
        // The phone number must be non-empty and must also pass AppUtils.isPhoneNumber.
        if (TextUtils.isEmpty(activity.phone.getText().toString()) || !AppUtils.isPhoneNumber(activity.phone.getText().toString())) {
            activity.showModal(4, activity.getResources().getString(2131558516));
            return;
        }
        // editMode decides whether the form replaces an existing address or creates a new one.
        if (activity.editMode) {
            activity.updateAddress();
        } else {
            activity.addAddress();
        }
    }
}
