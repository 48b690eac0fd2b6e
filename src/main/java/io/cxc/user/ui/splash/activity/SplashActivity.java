/*
 * Decides where the app goes after launch. initView reads the stored ASS_TOKEN and then checks the
 * location and storage permissions. If all are granted it goes on to checkLoginState; otherwise it
 * asks for them through EasyPermissions with request code 1. The results come back through
 * onRequestPermissionsResult, which forwards them to EasyPermissions so that it calls
 * onPermissionsGranted or onPermissionsDenied. A denial shows a modal whose dismissal finishes the
 * activity.
 */
package io.cxc.user.ui.splash.activity;

import android.Manifest;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import io.cxc.user.base.BaseActivity;
import io.cxc.user.date.SpUtils;
import io.cxc.user.ui.login.activity.LoginActivity;
import io.cxc.user.ui.main.activity.MainActivity;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public class SplashActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Read in initView; an empty or null token sends the user to login.
     */
    protected String authToken;

    private String[] requiredPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Finishes after starting the next screen, so Back does not return to the splash.
     */
    private void navigateAfterSplash(boolean loggedIn) {
        if (loggedIn) {
            MainActivity.start(this);
        } else {
            LoginActivity.start(this);
        }
        finish();
    }

    private void checkPermissions() {
        if (EasyPermissions.hasPermissions(this, requiredPermissions)) {
            proceedAfterPermission();
        } else {
            PermissionRequest.Builder dialogBuilder = new PermissionRequest.Builder(
                    this, 1, requiredPermissions);
            dialogBuilder.setPositiveButtonText("确定");
            dialogBuilder.setNegativeButtonText("");
            dialogBuilder.setRationale("应用需要以下权限才能正常使用");
            dialogBuilder.setTheme(2131624237);
            EasyPermissions.requestPermissions(dialogBuilder.build());
        }
    }

    private void checkLoginState() {
        if (TextUtils.isEmpty(authToken)) {
            navigateAfterSplash(false);
        }else if (SpUtils.get(this, "SUCCEED", false) != null) {
            if ((boolean) SpUtils.get(this, "SUCCEED", false)) {
                navigateAfterSplash(true);
                return;
            }
            navigateAfterSplash(false);
        }
    }

    private void proceedAfterPermission() {
        checkLoginState();
    }

    @Override
    public void initView() {
        authToken = (String) SpUtils.get(this, "ASS_TOKEN", "");
        checkPermissions();
    }

    @Override
    protected int getContentResId() {
        return 2131361876;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions work out which requested permissions were granted and
        // call onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Dismissing this modal finishes the activity through ExitOnDismissListener.
        showModal(4, "应用权限不足，无法使用应用", new ExitOnDismissListener(this));
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The granted callback may report only part of the set, so this goes on only once all
        // three permissions are held.
        if (EasyPermissions.hasPermissions(this, requiredPermissions)) {
            proceedAfterPermission();
        }
    }
}
