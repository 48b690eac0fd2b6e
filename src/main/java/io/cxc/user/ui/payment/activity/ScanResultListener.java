/*
 * Handles the decode result from the QR scanner on ScanActivity: a code made of the prefix xcf
 * followed by digits opens CommonPayActivity with the digits and closes the scanner, while empty,
 * failed or other codes show a modal whose callback reopens the scan fragment.
 */
package io.cxc.user.ui.payment.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.uuzuche.lib_zxing.activity.CodeUtils;

import io.cxc.user.date.AppUtils;
import io.cxc.user.ui.common.activity.CommonPayActivity;

class ScanResultListener implements CodeUtils.AnalyzeCallback {

    final ScanActivity activity;

    ScanResultListener(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnalyzeSuccess(Bitmap bitmap, String s) {
        activity.scanResult = s;
        if (TextUtils.isEmpty(activity.scanResult)) {
            activity.showModal(3, "扫描失败，请重试", di -> activity.showScanFragment());
        } else {
            // For example, "xcf1024" passes and starts payment with "1024", while "xcf12a" or
            // "abc123" fall to the invalid-code modal.
            if (activity.scanResult.startsWith("xcf") &&
                    AppUtils.isDigitsOnly(activity.scanResult.substring(3))) {
                // 去掉付款码前缀，只保留后面的编号
                if (activity.scanResult.startsWith("xcf")) {
                    activity.scanResult = activity.scanResult.substring(3);
                }
                CommonPayActivity.startWithOrderOsn(activity, activity.scanResult, 2);
                activity.finish();
            } else {
                activity.showModal(3, "此为无效付款码！\n请扫描演示钱包商户二维码进行支付", di -> activity.showScanFragment());
            }
        }
    }


    @Override
    public void onAnalyzeFailed() {
        activity.showModal(3, "扫描失败，请重试", di -> activity.showScanFragment());
    }
}
