/*
 * Shows two rows for the login and payment passwords and labels each as "set" or "change" from the
 * profile data that start() stores in a static field. A click on a row opens SetPasswordActivity
 * with a mode picked from that same data. Row clicks first pass a guard that can refuse repeats
 * within an interval, and only then reach dispatchClick. The screen is registered on EventBus from
 * initView until onDestroy, so events from the password screens can relabel the rows. start() must
 * run first: without the static data the rows keep their layout text and clicks do nothing.
 */
package io.cxc.user.ui.user.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.aspectj.runtime.reflect.Factory;

import io.cxc.user.R;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.entity.event.NewLoginPwdEvent;
import io.cxc.user.entity.event.NewPayPwdEvent;
import io.cxc.user.entity.responsebean.NewPersonalDataBean;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class ChangePsdActivity extends BaseActivity {

    @BindView(R.id.tvTradePassword)
    TextView tvTradePassword;
    @BindView(R.id.tvPassword)
    TextView tvPassword;
    /**
     * The data travels through a static field, not the Intent, so it holds whatever the most
     * recent start() call passed, including null.
     */
    private static NewPersonalDataBean.DataBean personalData;

    public static void start(Context context, NewPersonalDataBean.DataBean data) {
        // Stored before launching so that initView and dispatchClick, which run later in the new
        // activity, can read it.
        personalData = data;
        Intent intent = new Intent(context, ChangePsdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentResId() {
        return 2131361827;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // This registration is paired with the checked unregister in onDestroy, and both
        // onMessageEvent handlers depend on it.
        EventBus.getDefault().register(this);
        initTitle();
        setTitle("修改密码");
        // Window.setStatusBarColor exists only from API 21, so older devices keep the theme's bar
        // color.
        if (Build.VERSION.SDK_INT >= 21) {
            this.getWindow().setStatusBarColor(ContextCompat.getColor(this, 2131034241));
        }
        if (personalData == null) {
            return;
        }
        // "0" marks a password that was never set, so the row offers to set it; any other value,
        // such as the "1" written by the payment event, offers a change.
        if (personalData.getTrade_password().equals("0")) {
            tvTradePassword.setText("设置支付密码");
        } else {
            tvTradePassword.setText("修改支付密码");
        }
        if (personalData.getPassword().equals("0")) {
            tvPassword.setText("设置登录密码");
        } else {
            tvPassword.setText("修改登录密码");
        }
    }

    /**
     * Static description of the onViewClicked execution, built once in the static block and
     * wrapped in a new join point on every click.
     */
    private static JoinPoint.StaticPart pointcut = null;

    static {
        initPointcut();
    }

    private static void initPointcut() {
        Factory factory = new Factory("ChangePsdActivity.java", ChangePsdActivity.class);
        pointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onViewClicked", "io.cxc.user.ui.user.activity.ChangePsdActivity", "android.view.View", "view", "", "void"), 78);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check skips unregister when this instance was never registered, for example if
        // initView did not run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewLoginPwdEvent bean) {
        // Only the label changes here; the stored login password flag is not touched.
        tvPassword.setText("修改登录密码");
    }

    @OnClick({R.id.ll_login_pwd, R.id.ll_payment_pwd})
    public void onViewClicked(View view) {
        // The join point carries this activity and the clicked view, so the advice can read the
        // method's annotation and its arguments.
        JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, view);
        onViewClickedAdvice(this, view, joinPoint, NoDoubleClickAspect.getInstance(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewPayPwdEvent bean) {
        // Once a payment password has been saved, the row offers and opens a change instead of a
        // first set.
        tvTradePassword.setText("修改支付密码");
        personalData.setTrade_password("1");
    }

    // Double-click guard woven around the click; on any failure the click still runs.
    private static final void onViewClickedAdvice(ChangePsdActivity activity, View view, JoinPoint joinPoint, NoDoubleClickAspect clickAspect, org.aspectj.lang.ProceedingJoinPoint proceedingJoinPoint) {
        try {
            Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
            boolean methodAnnotationPresent = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            // The interval starts at the aspect-wide default and is replaced by the @NoDoubleClick
            // value when onViewClicked carries that annotation.
            int value = NoDoubleClickAspect.getInterval();
            if (methodAnnotationPresent) {
                value = method.getAnnotation(NoDoubleClick.class).value();
            }
            View findClickedView = clickAspect.findClickedView(proceedingJoinPoint.getArgs());
            if (findClickedView != null) {
                int id = findClickedView.getId();
                if (methodAnnotationPresent) {
                    NoDoubleClick noDoubleClick = method.getAnnotation(NoDoubleClick.class);
                    // Views listed in except, by id here or by resource name below, skip the
                    // interval check but still stamp the last click time.
                    int[] except = noDoubleClick.except();
                    int length = except.length;
                    for (int i = 0; i < length; i++) {
                        if (except[i] == id) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            dispatchClick(activity, view, proceedingJoinPoint);
                            return;
                        }
                    }
                    String[] exceptIdName = noDoubleClick.exceptIdName();
                    Resources resources = findClickedView.getResources();
                    length = exceptIdName.length;
                    for (int i2 = 0; i2 < length; i2++) {
                        String str = exceptIdName[i2];
                        // getIdentifier returns 0 for an unknown name, so such a name can only
                        // match a view whose id is 0.
                        if (resources.getIdentifier(str, "id", findClickedView.getContext().getPackageName()) == id) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            dispatchClick(activity, view, proceedingJoinPoint);
                            return;
                        }
                    }
                }
                // Any other view runs only if shouldAllowClick accepts it for the chosen interval,
                // and each dispatched click records the current time.
                if (clickAspect.shouldAllowClick(value)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    dispatchClick(activity, view, proceedingJoinPoint);
                    return;
                }
            }
            // Reached when no view is found among the arguments, or after a refusal above, in
            // which case shouldAllowClick is asked again with the same interval.
            if (clickAspect.shouldAllowClick(value)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                dispatchClick(activity, view, proceedingJoinPoint);
            }
        } catch (Exception unused) {
            dispatchClick(activity, view, proceedingJoinPoint);
        }
    }

    private static final void dispatchClick(ChangePsdActivity activity, View view, JoinPoint joinPoint) {
        // Mode passed to SetPasswordActivity: 3 when no login password exists, else 1. For the
        // payment password it is 4 when none exists, else 2.
        // Without data the mode cannot be chosen, so the click does nothing.
        if (personalData == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_login_pwd:
                if (personalData.getPassword().equals("0")) {
                    SetPasswordActivity.start(activity, 3);
                    // Only the login branch closes this screen. After the payment branch the user
                    // comes back here, and the NewPayPwdEvent handler updates that row.
                    activity.finish();
                } else {
                    SetPasswordActivity.start(activity, 1);
                    activity.finish();
                }
                break;
            case R.id.ll_payment_pwd:
                if (personalData.getTrade_password().equals("0")) {
                    SetPasswordActivity.start(activity, 4);
                } else {
                    SetPasswordActivity.start(activity, 2);
                }
                break;

        }

    }
}
