/*
 * Undoes a merchant-type change when its dialog button is pressed. It writes the cached license
 * values held on the activity back into the views and licenseBean, re-applies the previous type's
 * picker index, and then dismisses the dialog.
 */
package io.cxc.user.ui.merchants;

import android.content.DialogInterface;
import android.text.TextUtils;

final class FillInfoClickListener implements DialogInterface.OnClickListener {
    final MerchantLicenseInfoActivity activity;

    FillInfoClickListener(MerchantLicenseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // lastLicenseExpire holds the type text captured before the picker changed it. Expiry and
        // credit code are restored only when that earlier type was 企业.
        if (activity.lastLicenseExpire.equals("企业")) {
            activity.tv_license_validity.setText(TextUtils.isEmpty(activity.licenseExpire) ? "请选择" : activity.licenseExpire);
            activity.tv_unified_social_credit_code.setText(TextUtils.isEmpty(activity.socialCreditCode) ? "请输入统一社会信用代码" : activity.socialCreditCode);
            // An empty cached value leaves licenseBean unchanged, so a blank cache never
            // overwrites a field already in the bean.
            if (!TextUtils.isEmpty(activity.licenseExpire)) {
                activity.licenseBean.setLicense_expire(activity.licenseExpire);
            }
            if (!TextUtils.isEmpty(activity.socialCreditCode)) {
                activity.licenseBean.setSocial_credit_code(activity.socialCreditCode);
            }
        }
        if (!TextUtils.isEmpty(activity.pictureLicense)) {
            activity.licenseBean.setPicture_license(activity.pictureLicense);
        }
        activity.tv_business_license.setText(TextUtils.isEmpty(activity.pictureLicense) ? "请选择" : "已上传");
        // Maps the earlier type back to its picker position: 企业 becomes 0 and any other text
        // becomes 1. Re-applying that position reverses the selection the picker just made.
        int index = activity.lastLicenseExpire.equals("企业") ? 0 : 1;
        activity.selectMerchantTypeNext(index);
        dialog.dismiss();
    }
}
