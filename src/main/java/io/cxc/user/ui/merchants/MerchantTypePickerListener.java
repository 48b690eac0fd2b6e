/*
 * Responds to a choice in the merchant-type picker. Before applying the picked index, it records
 * the previously shown type in lastLicenseExpire so a later cancel can restore it.
 */
package io.cxc.user.ui.merchants;

import android.text.TextUtils;
import android.view.View;

final class MerchantTypePickerListener implements com.bigkoo.pickerview.listener.OnOptionsSelectListener {
    final MerchantLicenseInfoActivity activity;

    MerchantTypePickerListener(MerchantLicenseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        //返回的分别是三个级别的选中位置
        activity.lastLicenseExpire = activity.tv_merchant_type.getText().toString();
        // Picking the type already shown skips the reset and the confirmation. Either way, the
        // picked index is applied on the next line.
        if (!TextUtils.equals(activity.tv_merchant_type.getText().toString(), activity.merchantTypes.get(options1))) {
            activity.resetFields();
            activity.showClearConfirm();
        }
        activity.selectMerchantTypeNext(options1);
    }
}
