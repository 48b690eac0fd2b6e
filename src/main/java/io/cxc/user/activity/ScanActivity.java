/*
 * Asks for camera permission when created and, only once it is granted, puts a ZXing
 * CaptureFragment into fl_my_container to read a QR code. A non-empty result starting with "xcf"
 * is passed as the "UUID" extra to XiaoChengPayActivity, and this screen closes. An empty or other
 * result, or a failed analysis, shows a dialog whose dismissal rebuilds the scanner through
 * initScanView. If permission is denied, a dialog closes the screen when dismissed. A tap on the
 * flash row toggles the torch through mIsOpen.
 */
package io.cxc.user.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import io.cxc.user.R;
import io.cxc.user.base.BaseActivity;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ScanActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private static final int REQUEST_CAMERA_CODE = 1;

    private ImageView mIvFlash;
    /**
     * Holds the value the next tap will apply, not the current torch state: the first tap passes
     * true and flips it to false, the second passes false and flips it back.
     */
    private boolean   mIsOpen = true;
    private String    mUuid;

    @Override
    protected int initLayout() {
        return R.layout.activity_scan;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String[] perms = {Manifest.permission.CAMERA};
        // The result comes back through onRequestPermissionsResult, which hands it to
        // EasyPermissions; scanning starts only in onPermissionsGranted.
        EasyPermissions.requestPermissions(this, "扫描二维码需使用相机权限", REQUEST_CAMERA_CODE, perms);

        findViewById(R.id.ll_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon's selected state mirrors the torch value passed on the same tap.
                mIvFlash.setSelected(mIsOpen);
                CodeUtils.isLightEnable(mIsOpen);
                mIsOpen = !mIsOpen;
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle();
        mIvFlash = findViewById(R.id.iv_flash);
    }

    private void setTitle() {
        initTitle();
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        // setStatusBarColor exists only from Lollipop on, so older devices keep their default
        // status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // 指定颜色
            window.setStatusBarColor(getResources().getColor(R.color.color_primary));
        }
        setTitle("小诚付");
        setTitleBackground(getResources().getColor(R.color.color_primary));
        setTitleColor(getResources().getColor(R.color.color_white));
        setLeftIcon(R.drawable.ic_back_white_24dp);
    }

    private void initScanView() {
        CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                Log.d(TAG, "onAnalyzeSuccess:" + result);
                // Only a result with the "xcf" prefix leads to payment; an empty result is checked
                // first, so startsWith is never called on an empty string.
                mUuid = result;
                if (TextUtils.isEmpty(mUuid)) {
                    // Each error dialog calls initScanView when dismissed, which installs a fresh
                    // capture fragment to restart scanning.
                    showModal(3, "扫描失败，请重试", dialog -> initScanView());
                } else if (!mUuid.startsWith("xcf")) {
                    showModal(3, "请扫描小诚付商户二维码进行支付", dialog -> initScanView());
                } else {
                    Intent intent = new Intent(ScanActivity.this, XiaoChengPayActivity.class);
                    intent.putExtra("UUID", mUuid);
                    startActivity(intent);
                    finish();
                }

            }

            @Override
            public void onAnalyzeFailed() {
                showModal(3, "扫描失败，请重试", dialog -> initScanView());
                Log.d(TAG, "onAnalyzeFailed:");
            }
        };
        /**
         * 替换我们的扫描控件
         */
        CaptureFragment captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);

        // replace rather than add, so calling initScanView again after an error still leaves one
        // capture fragment in the container.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_my_container, captureFragment)
                .commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what leads to onPermissionsGranted or
        // onPermissionsDenied being called on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Log.d(TAG, "onPermissionsGranted: ");
        initScanView();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        showModal(3, "权限不足,无法支付", dialog -> finish());
    }

}
