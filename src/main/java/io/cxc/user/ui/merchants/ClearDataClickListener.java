/*
 * Handles a button press on the dialog it is attached to. It posts a CLEAN_DATA
 * MerchantLicenseInfoEvent on the default EventBus, stores false under IS_FILL_OK_ACCOUT through
 * SpUtils, and then dismisses the dialog.
 */
package io.cxc.user.ui.merchants;

import android.content.DialogInterface;

import io.cxc.user.date.SpUtils;
import io.cxc.user.entity.event.MerchantLicenseInfoEvent;

import org.greenrobot.eventbus.EventBus;

final class ClearDataClickListener implements DialogInterface.OnClickListener {
    final MerchantLicenseInfoActivity activity;

    ClearDataClickListener(MerchantLicenseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every subscriber registered for MerchantLicenseInfoEvent receives the CLEAN_DATA tag
        // before the flag is reset.
        EventBus.getDefault().post(new MerchantLicenseInfoEvent("CLEAN_DATA"));
        SpUtils.put(activity, "IS_FILL_OK_ACCOUT", false);
        dialog.dismiss();
    }
}
