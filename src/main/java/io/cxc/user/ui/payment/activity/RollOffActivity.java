/*
 * Moves an amount from earnings into the balance. start puts two amounts into the intent; initView
 * reads them into fields and shows them. Both click handlers go through the same no-double-click
 * wrapper before their bodies run. The fill link copies the available amount into the input. The
 * submit button checks the typed amount against that amount, then requestWithdraw sends the text
 * through UserApi.getEarningsBalance, with RollOffObserver handling the reply.
 */
package io.cxc.user.ui.payment.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.aspectj.runtime.reflect.Factory;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;
import io.cxc.user.widget.TowPointNumberEditText;

import java.lang.reflect.Method;

import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.lang.JoinPoint;

public class RollOffActivity extends BaseActivity {
    /**
     * One join point description per throttled click method, both created once in the static
     * initializer before any click can arrive.
     */
    private static JoinPoint.StaticPart tvAllWithdrawStaticPart = null;
    private static JoinPoint.StaticPart btnWithdrawStaticPart = null;
    @BindView(R.id.etMoney)
    TowPointNumberEditText etMoney;
    @BindView(R.id.tvAllWithdraw)
    TextView tvAllWithdraw;
    @BindView(R.id.btnWithdraw)
    Button btnWithdraw;
    @BindView(R.id.residual)
    TextView residual;
    /**
     * Upper bound for a transfer and the value the fill link copies. It is 0 when the intent has
     * no "residual" extra.
     */
    private double residualAmount;
    /**
     * Only displayed; none of the checks read it.
     */
    private double profitAmount;
    @BindView(R.id.profit)
    TextView profit;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("RollOffActivity.java", RollOffActivity.class);
        tvAllWithdrawStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onTvAllWithdrawClicked", "io.cxc.user.ui.payment.activity.RollOffActivity", "", "", "",
                "void"), 86);
        btnWithdrawStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onBtnWithdrawClicked", "io.cxc.user.ui.payment.activity.RollOffActivity", "", "", "", "void"),
                97);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_roll_off;
    }

    @Override
    public void initView() {
        initTitle();
        setTitle("转入余额");
        // setRight is called twice: first with the label text, then with the listener for that
        // label.
        setRight("转入记录");
        setRight(new OpenAccountingRecordsClickListener(this));
        // The keys must match those written by start. A missing extra gives 0, which makes the
        // fill link show a modal and any positive amount fail the upper-bound check.
        residualAmount = getIntent().getDoubleExtra("residual", 0);
        profitAmount = getIntent().getDoubleExtra("profit", 0);
        residual.setText("当前累积收益:" + profitAmount);
        profit.setText("当前可提现收益金额:" + residualAmount);
    }

    @Override
    public void initPresenter() {
    }

    /**
     * The only place the "residual" and "profit" extras are written; initView reads them back.
     */
    public static void start(Context context, double residualAmount, double profitAmount) {
        Intent intent = new Intent(context, RollOffActivity.class);
        intent.putExtra("residual", residualAmount);
        intent.putExtra("profit", profitAmount);
        context.startActivity(intent);
    }

    /**
     * Reached through the generated binding's click listener. The method has no parameters, so its
     * join point is built with only the target and this.
     */
    @OnClick(R.id.tvAllWithdraw)
    public void onTvAllWithdrawClicked() {
        JoinPoint joinPoint = Factory.makeJP(tvAllWithdrawStaticPart, this, this);
        onTvAllWithdrawClickedAround(this, joinPoint, NoDoubleClickAspect.getInstance(),
                (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
    }

    @OnClick(R.id.btnWithdraw)
    public void onBtnWithdrawClicked() {
        JoinPoint joinPoint = Factory.makeJP(btnWithdrawStaticPart, this, this);
        onBtnWithdrawClickedAround(this, joinPoint, NoDoubleClickAspect.getInstance(),
                (org.aspectj.lang.ProceedingJoinPoint) joinPoint);
    }

    // Runs the click only when it is not a repeated click within the interval, unless the view is exempted.
    private static final void onTvAllWithdrawClickedAround(RollOffActivity activity, JoinPoint joinPoint,
            NoDoubleClickAspect aspect, org.aspectj.lang.ProceedingJoinPoint proceedingJoinPoint) {
        try {
            Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
            // Counter for the exceptIdNames loop, declared before it.
            int index = 0;
            boolean annotated = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            int interval = NoDoubleClickAspect.getDefaultInterval();
            if (annotated) {
                interval = method.getAnnotation(NoDoubleClick.class).value();
            }
            // These click methods take no arguments, so the argument array handed to
            // findClickedView is empty.
            View view = aspect.findClickedView(proceedingJoinPoint.getArgs());
            if (view != null) {
                int id = view.getId();
                if (annotated) {
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                    int[] exceptIds = annotation.except();
                    for (int exceptId : exceptIds) {
                        // An exempted id skips the interval check but still records the click
                        // time.
                        if (exceptId == id) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onTvAllWithdrawClickedBody(activity, proceedingJoinPoint);
                            return;
                        }
                    }
                    String[] exceptIdNames = annotation.exceptIdName();
                    Resources resources = view.getResources();
                    int length = exceptIdNames.length;
                    for (; index < length; index++) {
                        // An exempt name that does not exist in the app package resolves to 0 and
                        // can only match a view with id 0.
                        if (resources.getIdentifier(exceptIdNames[index], "id", view.getContext().getPackageName()) == id) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onTvAllWithdrawClickedBody(activity, proceedingJoinPoint);
                            return;
                        }
                    }
                }
                if (aspect.isClickAllowed(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    onTvAllWithdrawClickedBody(activity, proceedingJoinPoint);
                    return;
                }
            }
            // Reached when no view was found or the check above refused the click, so in that
            // second case isClickAllowed is asked again.
            if (aspect.isClickAllowed(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                onTvAllWithdrawClickedBody(activity, proceedingJoinPoint);
            }
        } catch (Exception ex) {
            onTvAllWithdrawClickedBody(activity, proceedingJoinPoint);
        }
    }

    // Runs the click only when it is not a repeated click within the interval, unless the view is exempted.
    private static final void onBtnWithdrawClickedAround(RollOffActivity activity, JoinPoint joinPoint,
            NoDoubleClickAspect aspect, org.aspectj.lang.ProceedingJoinPoint proceedingJoinPoint) {
        try {
            Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
            int index = 0;
            boolean annotated = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            int interval = NoDoubleClickAspect.getDefaultInterval();
            if (annotated) {
                interval = method.getAnnotation(NoDoubleClick.class).value();
            }
            View view = aspect.findClickedView(proceedingJoinPoint.getArgs());
            if (view != null) {
                int id = view.getId();
                if (annotated) {
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                    int[] exceptIds = annotation.except();
                    for (int exceptId : exceptIds) {
                        if (exceptId == id) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onBtnWithdrawClickedBody(activity, proceedingJoinPoint);
                            return;
                        }
                    }
                    String[] exceptIdNames = annotation.exceptIdName();
                    Resources resources = view.getResources();
                    int length = exceptIdNames.length;
                    for (; index < length; index++) {
                        if (resources.getIdentifier(exceptIdNames[index], "id", view.getContext().getPackageName()) == id) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onBtnWithdrawClickedBody(activity, proceedingJoinPoint);
                            return;
                        }
                    }
                }
                if (aspect.isClickAllowed(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    onBtnWithdrawClickedBody(activity, proceedingJoinPoint);
                    return;
                }
            }
            if (aspect.isClickAllowed(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                onBtnWithdrawClickedBody(activity, proceedingJoinPoint);
            }
        } catch (Exception ex) {
            // As in the other wrapper, an exception while checking still lets the submit body run.
            onBtnWithdrawClickedBody(activity, proceedingJoinPoint);
        }
    }

    /**
     * Copies the full available amount into the input and puts the cursor at its end. For example,
     * residualAmount 12.5 gives the text "12.5" and the selection index 4. With 0 available, a
     * modal is shown instead and the input is untouched.
     */
    private static final void onTvAllWithdrawClickedBody(RollOffActivity activity, JoinPoint joinPoint) {
        if (activity.residualAmount != 0) {
            activity.etMoney.setText(String.valueOf(activity.residualAmount));
            activity.etMoney.setSelection(String.valueOf(activity.residualAmount).length());
        }else{
            activity.showModal(4,"当前没有余额可以转出");
        }
    }

    private static final void onBtnWithdrawClickedBody(RollOffActivity activity, JoinPoint joinPoint) {
        // The checks run in order and each stops at the first failure: empty text, then an amount
        // of 0 or less, then an amount above residualAmount. With 50 available, "0" fails the
        // second check, "80" fails the third, and "30" reaches requestWithdraw. The text is parsed
        // again for each check.
        if (TextUtils.isEmpty(activity.etMoney.getText().toString())) {
            activity.showModal(4, "请填写金额");
            return;
        }
        if (Double.parseDouble(activity.etMoney.getText().toString()) <= 0) {
            activity.showModal(4, "金额不能为0");
            return;
        }
        if (Double.parseDouble(activity.etMoney.getText().toString()) > activity.residualAmount) {
            activity.showModal(4, "金额不能大于可转入余额");
            return;
        }
        activity.requestWithdraw();
    }

    /**
     * Sends the input's raw text, not the parsed number, and passes this activity for both
     * RollOffObserver constructor arguments.
     */
    private void requestWithdraw() {
        startAsync(getService(UserApi.class, this).getEarningsBalance(etMoney.getText().toString()), new RollOffObserver(this, this));
    }
}
