/*
 * Shows a result page for one of three outcomes chosen by resultType: a submitted report (1), a
 * completed payment to a store (2), or a withdrawal with its status, amount and account (3).
 * Callers launch the page through start or startWithStatus. Those methods write the static fields
 * before starting the Intent, because initView reads them through showResultState. The tvNext
 * button closes the page through the same debounce logic used by the click listeners.
 */
package io.cxc.user.ui.common.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.cxc.user.R;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.date.DimenUtils;
import io.cxc.user.date.SpUtils;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * 向平台发起特定请求结果页面
 */
public class RequestResultActivity extends BaseActivity {


    @BindView(R.id.titleOne)
    TextView titleOne;
    @BindView(R.id.titleTwo)
    TextView titleTwo;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.textView5)
    TextView num;
    @BindView(R.id.textView6)
    TextView name;
    @BindView(R.id.withdrawLayout)
    RelativeLayout withdrawLayout;
    private static int resultType;
    private static double amount;
    private static int withdrawStatus;
    private static String accountName;
    private static JoinPoint.StaticPart viewClickedStaticPart;

    // Join point metadata for the click debounce aspect
    static {
        Factory factory = new Factory("RequestResultActivity.java", RequestResultActivity.class);
        // The join point is recorded as a method-execution of onViewClicked with no parameters,
        // matching the argument-free join point built in onViewClicked.
        viewClickedStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1", "onViewClicked", "io.cxc.user.ui.common.activity.RequestResultActivity",
                        "", "", "", "void"), 84);
    }

    @Override
    protected int getContentResId() {
        return 2131361867;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        initTitle();
        showResultState();
    }

    private void showResultState() {
        // Any other resultType leaves every view as the layout inflated it.
        switch (resultType) {
            case 1:
                tvMoney.setVisibility(View.GONE);
                titleOne.setText("举报成功");
                titleTwo.setText("感谢您的反馈，我们会在24小时内处理此问题");
                withdrawLayout.setVisibility(View.GONE);
                break;
            case 2:
                setTitle("结果详情");
                titleOne.setText("支付成功");
                tvNext.setVisibility(View.GONE);
                // The value from DimenUtils.dpToPx is applied as pixels through COMPLEX_UNIT_PX.
                titleOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.dpToPx(this, 19.0F));
                titleOne.setTextColor(getResources().getColor(2131034228));
                // STORE_NAME and STORE_PAY_MONEY are read from SpUtils with an empty default; an
                // empty or missing value hides the matching view rather than showing blank text.
                if (!TextUtils.isEmpty((String) SpUtils.get(this, "STORE_NAME", ""))) {
                    String name = (String) SpUtils.get(this, "STORE_NAME", "");
                    titleTwo.setText(name + "已收到您的转账");
                } else {
                    titleTwo.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty((String) SpUtils.get(this, "STORE_PAY_MONEY", ""))) {
                    String payMoney = (String) SpUtils.get(this, "STORE_PAY_MONEY", "");
                    // The stored amount string is shown as it is, with no currency formatting.
                    tvMoney.setText(payMoney);
                    tvMoney.setVisibility(View.VISIBLE);
                } else {
                    tvMoney.setVisibility(View.GONE);
                }
                withdrawLayout.setVisibility(View.GONE);
                break;
            case 3:
                setTitle("结果详情");
                // withdrawStatus 2 shows the failure title and 1 the success title. Any other
                // value, including the default 0 when startWithStatus was never called, shows the
                // in-progress title. All three branches fill the same amount and account rows.
                if (withdrawStatus==2){
                    titleOne.setText("提现失败");
                    // amount is a double concatenated directly, so 12.5 shows as ￥12.5 and 100 as
                    // ￥100.0.
                    num.setText("￥" + amount);
                    name.setText(accountName);
                    tvMoney.setVisibility(View.GONE);
                    titleTwo.setVisibility(View.GONE);
                    withdrawLayout.setVisibility(View.VISIBLE);
                }else if (withdrawStatus==1) {
                    titleOne.setText("提现成功");
                    num.setText("￥" + amount);
                    name.setText(accountName);
                    tvMoney.setVisibility(View.GONE);
                    titleTwo.setVisibility(View.GONE);
                    withdrawLayout.setVisibility(View.VISIBLE);
                }else {
                    titleOne.setText("客服处理中");
                    num.setText("￥" + amount);
                    name.setText(accountName);
                    tvMoney.setVisibility(View.GONE);
                    titleTwo.setVisibility(View.GONE);
                    withdrawLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Builds a join point with no arguments and hands it to debounceClick; the page itself closes
     * in closePage.
     */
    @OnClick(R.id.tvNext)
    public void onViewClicked() {
        JoinPoint aspectjJoinPoint = Factory.makeJP(viewClickedStaticPart, this, this);
        debounceClick(this, aspectjJoinPoint, NoDoubleClickAspect.getInstance(),
                (ProceedingJoinPoint) aspectjJoinPoint);
    }

    private static final void closePage(RequestResultActivity activity, JoinPoint aspectjJoinPoint) {
        activity.finish();
    }

    // Runs the click body only when the debounce aspect lets the click through
    private static final void debounceClick(RequestResultActivity activity, JoinPoint aspectjJoinPoint, NoDoubleClickAspect aspectOf, ProceedingJoinPoint joinPoint) {
        // interval comes from the aspect's default unless @NoDoubleClick overrides it. Exempt view
        // ids pass at once, and other clicks need shouldAllowClick. The join point here carries no
        // arguments for findClickedView to search.
        try {
            Signature signature = joinPoint.getSignature();
            Method method = ((MethodSignature) signature).getMethod();
            boolean hasAnnotation = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            int interval = NoDoubleClickAspect.getInterval();
            if (hasAnnotation) {
                interval = method.getAnnotation(NoDoubleClick.class).value();
            }
            View clickedView = aspectOf.findClickedView(joinPoint.getArgs());
            if (clickedView != null) {
                int viewId = clickedView.getId();
                boolean allowClick = false;
                if (hasAnnotation) {
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                    int[] exceptIds = annotation.except();
                    for (int exceptId : exceptIds) {
                        if (exceptId == viewId) {
                            allowClick = true;
                            break;
                        }
                    }
                    String[] exceptIdNames = annotation.exceptIdName();
                    if (!allowClick) {
                        Resources resources = clickedView.getResources();
                        for (String e : exceptIdNames) {
                            if (resources.getIdentifier(e, "id", clickedView.getContext().getPackageName()) == viewId) {
                                allowClick = true;
                                break;
                            }
                        }
                    }
                }
                if (allowClick) {
                    // The click time is recorded before closePage runs, so later checks measure
                    // from this click.
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    closePage(activity, joinPoint);
                    return;
                }
                if (aspectOf.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    closePage(activity, joinPoint);
                    return;
                }
            }
            if (aspectOf.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                closePage(activity, joinPoint);
            }
        } catch (Exception e) {
            // An exception in the checks, or in closePage itself, still leads to a closePage call.
            closePage(activity, joinPoint);
        }
    }

    /**
     * Only resultType is written; amount, withdrawStatus and accountName keep the values from any
     * earlier startWithStatus call, which matters only for type 3.
     */
    public static void start(Context context, int type) {
        resultType = type;
        Intent intent = new Intent(context, RequestResultActivity.class);
        context.startActivity(intent);
    }

    /**
     * All four statics are written before the activity starts. For example, (ctx, 3, 50.0, 1,
     * name) shows the success title with ￥50.0 and the given account name.
     */
    public static void startWithStatus(Context context, int type, double money, int status, String bank) {
        resultType = type;
        amount = money;
        withdrawStatus = status;
        accountName = bank;

        Intent intent = new Intent(context, RequestResultActivity.class);
        context.startActivity(intent);
    }
}
