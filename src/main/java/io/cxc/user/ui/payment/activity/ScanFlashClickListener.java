/*
 * Toggles the camera flash on the scan screen, using ScanActivity.scanning as the state: when it
 * is true, the flash is enabled, the on icon selected and the off icon shown, then the flag flips.
 */
package io.cxc.user.ui.payment.activity;

import android.view.View;

import io.cxc.user.tool.click.NoDoubleClick;

class ScanFlashClickListener implements View.OnClickListener {

    final ScanActivity activity;

    ScanFlashClickListener(ScanActivity activity) {
        this.activity = activity;
    }


    @Override
    @NoDoubleClick
    public void onClick(View v) {
        activity.ivFlashOn.setSelected(activity.scanning);
        com.uuzuche.lib_zxing.activity.CodeUtils.isLightEnable(activity.scanning);

        if (activity.scanning) {
            activity.ivFlashOff.setVisibility(View.VISIBLE);
        } else {
            activity.ivFlashOff.setVisibility(View.GONE);
        }

        activity.scanning = !activity.scanning;
    }
}
