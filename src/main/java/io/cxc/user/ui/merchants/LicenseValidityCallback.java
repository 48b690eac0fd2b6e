/*
 * When the dialog completes, copies whatever tv_license_validity now displays into licenseBean's
 * license expiry field. onComplete carries no value, so that view is the only source.
 */
package io.cxc.user.ui.merchants;

import io.cxc.user.date.DialogUtil;

final class LicenseValidityCallback implements DialogUtil.ActionCallback {
    final MerchantLicenseInfoActivity activity;

    LicenseValidityCallback(MerchantLicenseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        String validity = activity.tv_license_validity.getText().toString();
        activity.licenseBean.setLicense_expire(validity);
    }
}
