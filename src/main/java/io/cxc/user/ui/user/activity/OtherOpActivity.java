/*
 * Backs a settings screen with four tappable rows (clear cached data, check for an app upgrade,
 * log out, open the password change screen) and labels for the app version and the clearable cache
 * size. A row click goes from the Butter Knife binding to an onRlNClicked method. That method
 * builds an AspectJ join point from a static part set up in the static initializer and hands it to
 * the matching aroundRlNClicked method. There, NoDoubleClickAspect decides whether the row's
 * action runs. The static personalData set by start is later passed to the password screen, the
 * cacheSize field links the size label to clearCache, and password events posted on EventBus close
 * the screen.
 */
package io.cxc.user.ui.user.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIPackageHelper;
import com.tencent.bugly.beta.Beta;

import io.cxc.user.R;
import io.cxc.user.app.ActivityStack;
import io.cxc.user.app.CacheUtils;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.date.SpUtils;
import io.cxc.user.entity.event.NewLoginPwdEvent;
import io.cxc.user.entity.event.NewPayPwdEvent;
import io.cxc.user.entity.responsebean.NewPersonalDataBean;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;
import io.cxc.user.ui.login.activity.LoginActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherOpActivity extends BaseActivity{

    /**
     * Row views set by OtherOpActivity_ViewBinding; going by the actions their handlers reach,
     * rl_1 clears the cache, rl_2 checks for upgrades, rl_3 logs out and rl_4 opens the password
     * screen.
     */
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.rl_3)
    RelativeLayout rl3;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.rl_4)
    RelativeLayout rl4;

    /**
     * Last size string from computeCacheSize; clearCache compares it to "0kB" to decide whether
     * anything needs clearing, and recomputes it after a clear.
     */
    private String cacheSize;
    /**
     * Static, so every instance shares it and it keeps its value after the screen closes; it is
     * written only by start and read by gotoChangePsd, and is null until start has run once.
     */
    private static NewPersonalDataBean.DataBean personalData;

    @Override
    protected int getContentResId() {
        return R.layout.ui_other_op;
    }

    /**
     * Returns the size text from CacheUtils, or an empty string if that call throws; in that case
     * the label shows only its prefix, and clearCache still treats the cache as non-empty because
     * "" differs from "0kB".
     */
    private String computeCacheSize() {
        String cacheSize = "";
        try {
            cacheSize = CacheUtils.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheSize;
    }

    @Override
    public void initView() {
        // Registration lets the two onMessageEvent subscribers receive password events; EventBus
        // throws if the same object registers twice, so initView must run only once per instance.
        EventBus.getDefault().register(this);
        initTitle();
        setTitle("设置");
        String appVersion = QMUIPackageHelper.getAppVersion(this);
        // The version label is a fixed prefix followed by the version string QMUIPackageHelper
        // returns for this app.
        String versionName = "示例钱包v" + appVersion;
        tvVersion.setText(versionName);
        // The size is read here and read again only after a successful clear.
        cacheSize = computeCacheSize();
        String sizeText = "可清理" + cacheSize;
        tvSize.setText(sizeText);
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Delivered on the main thread; any NewLoginPwdEvent closes this screen, and the event's
     * content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewLoginPwdEvent event) {
        finish();
    }


    @OnClick(R.id.rl_1)
    public void onRl1Clicked() {
        // The join point carries this activity as both this and target and holds no arguments,
        // since onRl1Clicked takes none; aroundRl1Clicked then decides whether clearCache runs.
        JoinPoint joinPoint = Factory.makeJP(rl1Pointcut, this, this);
        aroundRl1Clicked(this, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * One static join point description per handler, filled by initPointcuts when the class loads,
     * so each is set before any click reaches Factory.makeJP.
     */
    private static JoinPoint.StaticPart rl1Pointcut;
    private static JoinPoint.StaticPart rl2Pointcut;
    private static JoinPoint.StaticPart rl3Pointcut;
    private static JoinPoint.StaticPart rl4Pointcut;
    static {
        initPointcuts();
    }

    // Join point descriptions for the click handlers woven with the NoDoubleClick aspect.
    private static void initPointcuts() {
        Factory factory = new Factory("OtherOpActivity.java", OtherOpActivity.class);
        // Each description gives a handler's name, declaring class, empty parameter lists and void
        // return; MethodSignature.getMethod later resolves it back to that handler to read its
        // NoDoubleClick annotation, so the name must match a real method.
        rl1Pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRl1Clicked", "io.cxc.user.ui.user.activity.OtherOpActivity", "", "", "", "void"), 98);
        rl2Pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRl2Clicked", "io.cxc.user.ui.user.activity.OtherOpActivity", "", "", "", "void"), 129);
        rl3Pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRl3Clicked", "io.cxc.user.ui.user.activity.OtherOpActivity", "", "", "", "void"), 134);
        rl4Pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRl4Clicked", "io.cxc.user.ui.user.activity.OtherOpActivity", "", "", "", "void"), 139);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewPayPwdEvent event) {
        finish();
    }

    @OnClick(R.id.rl_2)
    public void onRl2Clicked() {
        JoinPoint joinPoint = Factory.makeJP(rl2Pointcut, this, this);
        aroundRl2Clicked(this, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @OnClick(R.id.rl_3)
    public void onRl3Clicked() {
        JoinPoint joinPoint = Factory.makeJP(rl3Pointcut, this, this);
        aroundRl3Clicked(this, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @OnClick(R.id.rl_4)
    public void onRl4Clicked() {
        JoinPoint joinPoint = Factory.makeJP(rl4Pointcut, this, this);
        aroundRl4Clicked(this, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Inlined NoDoubleClick around-advice: runs the click body only when the aspect lets the click through.
    private final static void aroundRl1Clicked(OtherOpActivity host, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Any exception thrown in this block goes to the catch below, which calls clearCache
        // directly without the timing check.
        try {
            final MethodSignature invokeJp = (MethodSignature) proceedingJoinPoint.getSignature();
            final Method targetMethod = invokeJp.getMethod();
            boolean annotationPresent = false;
            if (targetMethod != null) {
                // A null method leaves annotationPresent false, so the default interval applies
                // and no exception ids are checked.
                annotationPresent = targetMethod.isAnnotationPresent(NoDoubleClick.class);
            }

            // Starts from the aspect's shared interval; a NoDoubleClick annotation on the handler
            // replaces it with value(). For example, an annotation value of 1000 gives an interval
            // of 1000 whatever getInterval returns.
            int interval = NoDoubleClickAspect.getInterval();
            if (annotationPresent) {
                NoDoubleClick annotation = targetMethod.getAnnotation(NoDoubleClick.class);
                interval = annotation.value();
            }
            // The view is looked up in the join point's arguments; these handlers take none, so
            // the result depends on getAvigatorViewId, and a null result leaves only the check
            // after this block.
            View targetView = aspect.getAvigatorViewId(proceedingJoinPoint.getArgs());
            if (targetView != null) {
                int targetViewId = targetView.getId();
                if (annotationPresent) {
                    NoDoubleClick annotation = targetMethod.getAnnotation(NoDoubleClick.class);
                    // A clicked view whose id is listed in except() skips the timing check: the
                    // click time is recorded and clearCache runs at once.
                    int[] extraIds = annotation.except();
                    for (int extraId : extraIds) {
                        if (extraId == targetViewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            clearCache(host, proceedingJoinPoint);
                            return;
                        }
                    }
                    String[] exceptIdName = annotation.exceptIdName();
                    Resources resources = targetView.getResources();
                    for (String str : exceptIdName) {
                        // Names in exceptIdName() are turned into ids within the app package at
                        // click time; getIdentifier returns 0 for an unknown name, which matches
                        // no view that has an assigned id.
                        int extraId = resources
                                .getIdentifier(str, "id", targetView.getContext().getPackageName());
                        if (extraId == targetViewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            clearCache(host, proceedingJoinPoint);
                            return;
                        }
                    }
                }
                // clearCache runs here only when isFastClick(interval) returns true; the click
                // time is stored first, so the next check measures from this click.
                if (aspect.isFastClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    clearCache(host, proceedingJoinPoint);
                    return;
                }
            }
            // Reached when no view was found or the check above returned false; isFastClick is
            // asked again, and its answer alone decides whether clearCache runs.
            if (aspect.isFastClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                clearCache(host, proceedingJoinPoint);
            }
        } catch (Exception e) {
            // The action still runs on failure, but the last click time is not updated.
            clearCache(host, proceedingJoinPoint);
        }
    }

    /**
     * Clears cached files and preferences, then shows a result modal and refreshes the size label;
     * it updates views and shows dialogs, so it must run on the main thread, as the click path
     * does.
     */
    private static void clearCache(OtherOpActivity host, JoinPoint joinPoint) {
        // The guard compares text, not a number: only the exact string "0kB" counts as empty, so
        // an empty string from a failed size read, or a zero written another way, still leads to a
        // clear.
        if (!"0kB".equals(host.cacheSize)) {
            CacheUtils.clearAllCache(host.getApplicationContext());
            // Token, login flag and phone are read before clear() wipes every key and are written
            // back afterward, so clearing the cache keeps the user logged in.
            String token = (String) SpUtils.get(host, "ASS_TOKEN", "");
            Object signedIn = SpUtils.get(host, "SUCCEED", false);
            String phone = (String) SpUtils.get(host, "PHONE", "");
            SpUtils.clear(host);
            SpUtils.put(host, "ASS_TOKEN", token);
            SpUtils.put(host, "SUCCEED", signedIn);
            SpUtils.put(host, "PHONE", phone);
            // After the clear these three keys are set to fixed values, whatever they held before.
            SpUtils.put(host, "NEED_HOME_ZHIDAO", false);
            SpUtils.put(host, "NEED_BILL_ZHIDAO", false);
            SpUtils.put(host, "IS_FIRSH_INTO_APP", true);
            // The modal is shown before the size is recomputed; the label then shows whatever
            // CacheUtils reports after clearAllCache.
            host.showModal(2, "缓存清理成功");
            host.cacheSize = host.computeCacheSize();
            String sizeText = "可清理" + host.cacheSize;
            host.tvSize.setText(sizeText);
        } else {
            // Nothing is deleted in this branch, and cacheSize and the label are left unchanged.
            host.showModal(4, "当前无缓存，无需清理");
        }
    }

    /**
     * Same gate as aroundRl1Clicked with logoutAdvice as the action; every passing check, and the
     * catch path, lead to the logout dialog.
     */
    private final static void aroundRl3Clicked(OtherOpActivity host, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            final MethodSignature invokeJp = (MethodSignature) proceedingJoinPoint.getSignature();
            final Method targetMethod = invokeJp.getMethod();
            boolean annotationPresent = false;
            if (targetMethod != null) {
                annotationPresent = targetMethod.isAnnotationPresent(NoDoubleClick.class);
            }

            int interval = NoDoubleClickAspect.getInterval();
            if (annotationPresent) {
                NoDoubleClick annotation = targetMethod.getAnnotation(NoDoubleClick.class);
                interval = annotation.value();
            }
            View targetView = aspect.getAvigatorViewId(proceedingJoinPoint.getArgs());
            if (targetView != null) {
                int targetViewId = targetView.getId();
                if (annotationPresent) {
                    NoDoubleClick annotation = targetMethod.getAnnotation(NoDoubleClick.class);
                    int[] extraIds = annotation.except();
                    for (int extraId : extraIds) {
                        if (extraId == targetViewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            logoutAdvice(host, proceedingJoinPoint);
                            return;
                        }
                    }
                    String[] exceptIdName = annotation.exceptIdName();
                    Resources resources = targetView.getResources();
                    for (String str : exceptIdName) {
                        int extraId = resources
                                .getIdentifier(str, "id", targetView.getContext().getPackageName());
                        if (extraId == targetViewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            logoutAdvice(host, proceedingJoinPoint);
                            return;
                        }
                    }
                }
                if (aspect.isFastClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    logoutAdvice(host, proceedingJoinPoint);
                    return;
                }
            }
            if (aspect.isFastClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                logoutAdvice(host, proceedingJoinPoint);
            }
        } catch (Exception e) {
            logoutAdvice(host, proceedingJoinPoint);
        }
    }

    /**
     * Only opens the confirmation dialog; preferences change and screens close only after the user
     * confirms.
     */
    private static void logoutAdvice(OtherOpActivity host, JoinPoint joinPoint) {
        host.showLogoutDialog();
    }

    /**
     * Same gate as aroundRl1Clicked, ending in gotoChangePsd.
     */
    private final static void aroundRl4Clicked(OtherOpActivity host, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            final MethodSignature invokeJp = (MethodSignature) proceedingJoinPoint.getSignature();
            final Method targetMethod = invokeJp.getMethod();
            boolean annotationPresent = false;
            if (targetMethod != null) {
                annotationPresent = targetMethod.isAnnotationPresent(NoDoubleClick.class);
            }

            int interval = NoDoubleClickAspect.getInterval();
            if (annotationPresent) {
                NoDoubleClick annotation = targetMethod.getAnnotation(NoDoubleClick.class);
                interval = annotation.value();
            }
            View targetView = aspect.getAvigatorViewId(proceedingJoinPoint.getArgs());
            if (targetView != null) {
                int targetViewId = targetView.getId();
                if (annotationPresent) {
                    NoDoubleClick annotation = targetMethod.getAnnotation(NoDoubleClick.class);
                    int[] extraIds = annotation.except();
                    for (int extraId : extraIds) {
                        if (extraId == targetViewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            gotoChangePsd(host, proceedingJoinPoint);
                            return;
                        }
                    }
                    String[] exceptIdName = annotation.exceptIdName();
                    Resources resources = targetView.getResources();
                    for (String str : exceptIdName) {
                        int extraId = resources
                                .getIdentifier(str, "id", targetView.getContext().getPackageName());
                        if (extraId == targetViewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            gotoChangePsd(host, proceedingJoinPoint);
                            return;
                        }
                    }
                }
                if (aspect.isFastClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    gotoChangePsd(host, proceedingJoinPoint);
                    return;
                }
            }
            if (aspect.isFastClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                gotoChangePsd(host, proceedingJoinPoint);
            }
        } catch (Exception e) {
            gotoChangePsd(host, proceedingJoinPoint);
        }
    }

    /**
     * Same gate as aroundRl1Clicked, ending in checkUpgrade.
     */
    private final static void aroundRl2Clicked(OtherOpActivity host, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            final MethodSignature invokeJp = (MethodSignature) proceedingJoinPoint.getSignature();
            final Method targetMethod = invokeJp.getMethod();
            boolean annotationPresent = false;
            if (targetMethod != null) {
                annotationPresent = targetMethod.isAnnotationPresent(NoDoubleClick.class);
            }

            int interval = NoDoubleClickAspect.getInterval();
            if (annotationPresent) {
                NoDoubleClick annotation = targetMethod.getAnnotation(NoDoubleClick.class);
                interval = annotation.value();
            }
            View targetView = aspect.getAvigatorViewId(proceedingJoinPoint.getArgs());
            if (targetView != null) {
                int targetViewId = targetView.getId();
                if (annotationPresent) {
                    NoDoubleClick annotation = targetMethod.getAnnotation(NoDoubleClick.class);
                    int[] extraIds = annotation.except();
                    for (int extraId : extraIds) {
                        if (extraId == targetViewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            checkUpgrade(host, proceedingJoinPoint);
                            return;
                        }
                    }
                    String[] exceptIdName = annotation.exceptIdName();
                    Resources resources = targetView.getResources();
                    for (String str : exceptIdName) {
                        int extraId = resources
                                .getIdentifier(str, "id", targetView.getContext().getPackageName());
                        if (extraId == targetViewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            checkUpgrade(host, proceedingJoinPoint);
                            return;
                        }
                    }
                }
                if (aspect.isFastClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    checkUpgrade(host, proceedingJoinPoint);
                    return;
                }
            }
            if (aspect.isFastClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                checkUpgrade(host, proceedingJoinPoint);
            }
        } catch (Exception e) {
            checkUpgrade(host, proceedingJoinPoint);
        }
    }

    /**
     * Hands the upgrade check to Bugly's Beta with the arguments true and false; host and
     * joinPoint are not used.
     */
    private static void checkUpgrade(OtherOpActivity host, JoinPoint joinPoint) {
        Beta.checkUpgrade(true,false);
    }


    /**
     * Passes on the static personalData set by start, which is null if start has never run.
     */
    private static void gotoChangePsd(OtherOpActivity host, JoinPoint joinPoint) {
        ChangePsdActivity.start(host, personalData);
    }

    /**
     * The data is stored statically before launch because the Intent carries no extras; each call
     * overwrites it, and it is read when the password row is tapped.
     */
    public static void start(Context context, NewPersonalDataBean.DataBean personalData) {
        OtherOpActivity.personalData = personalData;
        context.startActivity(new Intent(context, OtherOpActivity.class));
    }


    /**
     * Each call builds and shows a new two-button confirmation dialog; both button listeners are
     * given this activity.
     */
    public void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.about);
        builder.setTitle("您确定要退出登录吗？");
        builder.setPositiveButton("确定", new OtherOpDialogListener(this));
        builder.setNegativeButton("关闭", new OtherOpDismissListener(this));
        builder.show();
    }

    /**
     * On a confirmed logout the SUCCEED flag is set to false while the token and phone keys are
     * left as they are, the login screen is started and the dialog is dismissed.
     */
    final void onLogoutConfirmed(DialogInterface dialog) {
        SpUtils.put(this, "SUCCEED", false);
        startActivity(new Intent(this, LoginActivity.class));
        dialog.dismiss();
        // Called last, once LoginActivity has been started, and passes LoginActivity as the class
        // to keep.
        ActivityStack.getInstance().finishAllExcept(LoginActivity.class);
    }
}
