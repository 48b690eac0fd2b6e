/*
 * Runs a full-screen QR scanning screen. The status bar is made transparent over the layout, the
 * back image goes through the no-double-click throttle, and the flash area gets its own listener
 * in onCreate. The CaptureFragment reports its results to ScanResultListener. The back click
 * follows the same join point path as the other throttled handlers: onClick builds the join point,
 * onClickAround decides, and onClickBody acts.
 */
package io.cxc.user.ui.payment.activity;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import org.aspectj.runtime.reflect.Factory;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import io.cxc.user.R;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;
import java.util.List;

import org.aspectj.lang.JoinPoint;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Scan screen. The camera permission is requested in onCreate, and the scanner fragment is added
 * only from onPermissionsGranted. onPermissionsDenied closes the screen after a modal.
 */
public class ScanActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, View.OnClickListener {
    /**
     * Description of onClick with its View parameter, built once by the static initializer.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    ImageView ivFlashOff, ivFlashOn;
    boolean scanning = true;
    String scanResult;

    private ImageView ivBack;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("ScanActivity.java", ScanActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.payment.activity.ScanActivity", "android.view.View", "v", "",
                "void"), 169);
    }

    /**
     * Dark status bar mode is set on every API level. Only on Lollipop and later is the layout
     * extended under the status bar and the bar colour made transparent.
     */
    private void setupStatusBar() {
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void initView() {
        setupStatusBar();
        ivFlashOn = findViewById(R.id.iv_flash_on);
        ivFlashOff = findViewById(R.id.iv_flash_off);
        ivBack = findViewById(R.id.iv_back);
        // The back image is the only view given this listener, so onClickBody needs to check only
        // for iv_back.
        ivBack.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The clicked view goes into the join point's arguments, so findClickedView can find it
        // and read its id for the exemption lists.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        onClickAround(this, v, joinPoint, NoDoubleClickAspect.getInstance(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
    }

    // Runs the click only when it is not a repeated click within the interval, unless the view is exempted.
    private static final void onClickAround(ScanActivity activity, View v, JoinPoint joinPoint, NoDoubleClickAspect aspect,
            org.aspectj.lang.ProceedingJoinPoint proceedingJoinPoint) {
        try {
            Method method = ((org.aspectj.lang.reflect.MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
            int index = 0;
            boolean annotated = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            // The default interval is used unless a NoDoubleClick annotation on onClick supplies
            // its own value.
            int interval = NoDoubleClickAspect.getDefaultInterval();
            if (annotated) {
                interval = method.getAnnotation(NoDoubleClick.class).value();
            }
            View clickedView = aspect.findClickedView(proceedingJoinPoint.getArgs());
            if (clickedView != null) {
                int id = clickedView.getId();
                if (annotated) {
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                    int[] exceptIds = annotation.except();
                    for (int exceptId : exceptIds) {
                        // An exempted id runs the body without the interval check but still
                        // records the click time.
                        if (exceptId == id) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onClickBody(activity, v, proceedingJoinPoint);
                            return;
                        }
                    }
                    String[] exceptIdNames = annotation.exceptIdName();
                    Resources resources = clickedView.getResources();
                    int length = exceptIdNames.length;
                    for (; index < length; index++) {
                        if (resources.getIdentifier(exceptIdNames[index], "id", clickedView.getContext().getPackageName()) == id) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onClickBody(activity, v, proceedingJoinPoint);
                            return;
                        }
                    }
                }
                if (aspect.isClickAllowed(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    onClickBody(activity, v, proceedingJoinPoint);
                    return;
                }
            }
            // Reached when no view was found or the check above refused the click; isClickAllowed
            // is then asked again.
            if (aspect.isClickAllowed(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                onClickBody(activity, v, proceedingJoinPoint);
            }
        } catch (Exception ex) {
            // A failure inside the check still runs the body.
            onClickBody(activity, v, proceedingJoinPoint);
        }
    }

    private static final void onClickBody(ScanActivity activity, View v, JoinPoint joinPoint) {
        // Clicks from any other view are ignored.
        if (v.getId() == R.id.iv_back) activity.finish();
    }

    @Override
    public void initPresenter() {


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The results are passed on after super, together with this activity, which implements the
        // callbacks onPermissionsGranted and onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Creates a new fragment on each call. Because of replace, a repeated call swaps out the
     * fragment in the container instead of adding a second one. The layout arguments and the
     * callback are set before the transaction is committed.
     */
    final void showScanFragment() {
        ScanResultListener listener = new ScanResultListener(this);
        CaptureFragment fragment = new CaptureFragment();
        CodeUtils.setFragmentArgs(fragment, R.layout.qr_scan_layout);
        fragment.setAnalyzeCallback(listener);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Request code 1 is the only code requested here; the callbacks below do not check it.
        EasyPermissions.requestPermissions(this, "扫描二维码需使用相机权限",
                1, new String[]{"android.permission.CAMERA"});
        // This flash listener is attached directly and does not pass through the NoDoubleClick
        // wrapper.
        findViewById(R.id.ll_flash).setOnClickListener(new ScanFlashClickListener(this));
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_scan;
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        showScanFragment();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The screen is closed from the callback passed to showModal, not right away.
        showModal(3,  "权限不足,无法支付",
                dialog -> finish());
    }
}
