/*
 * Lets the user enter a merchant's name, registered name and short name, then returns them to the
 * calling screen. A StroeNameBean passed in the intent pre-fills the bound layout, and each row
 * opens an edit dialog. The short name is checked again when the dialog posts its DialogEvent.
 * Every click first passes through onClickAspect, which applies the double-click interval and then
 * hands the click to handleClick. Save succeeds only when no field still shows its hint, and it
 * finishes with result code 2 and the bean under STORE_NAME.
 */
package io.cxc.user.ui.merchants;

import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import io.cxc.user.R;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.date.DialogUtil;
import io.cxc.user.entity.event.DialogEvent;
import io.cxc.user.entity.merchants.StroeNameBean;
import io.cxc.user.storeinfo.ActivityBinding;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InutContentActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Data-binding object for the layout. onCreate creates it, and every view access in this class
     * goes through it.
     */
    private ActivityBinding binding;

    @Override
    protected int getContentResId() {
        return R.layout.activity_inut_content;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // onMessageEvent checks the short name after its dialog; BaseActivity unregisters.
        EventBus.getDefault().register(this);
        initTitle();
        setTitle("商户名");
        bindClickListeners();

        // Pre-fill is optional. When the extra is absent, the layout keeps its hint texts, and
        // save stays blocked until all three rows are edited.
        if (getIntent().getSerializableExtra("INUTCONTENTACTIVITY") != null) {
            StroeNameBean stroeNameBean = (StroeNameBean) getIntent().getSerializableExtra("INUTCONTENTACTIVITY");
            binding.setBean(stroeNameBean);
        }
    }

    private void bindClickListeners() {
        binding.rlMailName.setOnClickListener(this);
        binding.rlStoreJC.setOnClickListener(this);
        binding.rlStoreName.setOnClickListener(this);
        binding.tvSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Builds the runtime join point for this click from the static part prepared in
        // initJoinPoint, and passes it to onClickAspect, which decides whether handleClick runs.
        org.aspectj.lang.JoinPoint joinPoint_2 = org.aspectj.runtime.reflect.Factory.makeJP(onClickJoinPoint, this, this, v);
        onClickAspect(this, v, joinPoint_2, NoDoubleClickAspect.getInstance(), (org.aspectj.lang.ProceedingJoinPoint) joinPoint_2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The binding is assigned before super.onCreate, because initView and bindClickListeners
        // read binding and would fail on a null field.
        binding = DataBindingUtil.setContentView(this, getContentResId());

        setBinding(true);
        super.onCreate(savedInstanceState);
    }

    /**
     * The declaration with its null initializer sits above the static block, so the block's
     * assignment runs last and the field is never left null when onClick runs.
     */
    private static org.aspectj.lang.JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("InutContentActivity.java", InutContentActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.merchants.InutContentActivity", "android.view.View", "v", "", "void"),
                60);
    }

    /**
     * 防重复点击：注解排除的控件或超过点击间隔时才执行点击
     */
    private static final void onClickAspect(InutContentActivity activity, View view, org.aspectj.lang.JoinPoint joinPoint,
            NoDoubleClickAspect aspect, org.aspectj.lang.ProceedingJoinPoint proceedingJoinPoint) {
        try {
            //获取注解
            Method method = ((org.aspectj.lang.reflect.MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
            // onClick here has no NoDoubleClick annotation, so this stays false and the default
            // interval applies.
            boolean isExceptAnnotation = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            int interval = NoDoubleClickAspect.getInterval();
            if (isExceptAnnotation) {
                interval = method.getAnnotation(NoDoubleClick.class).value();
            }

            // When the clicked view is found and is not excepted, the interval check decides. If
            // that check fails, the same check runs once more below.
            View targetView = aspect.findClickedView(proceedingJoinPoint.getArgs());
            if (targetView != null) {
                int id = targetView.getId();
                if (isExceptAnnotation) {
                    NoDoubleClick methodAnnotation = method.getAnnotation(NoDoubleClick.class);
                    int[] excepts = methodAnnotation.except();
                    for (int exceptId : excepts) {
                        if (exceptId == id) {
                            // Excepted views bypass the interval but still record the click time,
                            // so the next non-excepted click is measured from this one.
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            handleClick(activity, view, proceedingJoinPoint);
                            return;
                        }
                    }

                    String[] exceptIdNames = methodAnnotation.exceptIdName();
                    Resources res = targetView.getResources();
                    for (String idName : exceptIdNames) {
                        if (res.getIdentifier(idName, "id", targetView.getContext().getPackageName()) == id) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            handleClick(activity, view, proceedingJoinPoint);
                            return;
                        }
                    }
                }
                if (aspect.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    handleClick(activity, view, proceedingJoinPoint);
                    return;
                }
            }
            if (aspect.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                handleClick(activity, view, proceedingJoinPoint);
            }
        } catch (Exception e) {
            // Any failure while reading the annotation or checking the interval still performs the
            // click, so a fault in the guard never swallows a tap.
            handleClick(activity, view, proceedingJoinPoint);
        }
    }

    private static final void handleClick(final InutContentActivity activity, final View v, final org.aspectj.lang.JoinPoint proceedingJoinPoint) {
        StroeNameBean stroeNameBean = null;
        switch (v.getId()) {
            case R.id.tv_save:

                // Spaces are stripped before comparing with the hint, so a field still showing its
                // placeholder, even with spaces, counts as empty. All three must differ from their
                // hints to save.
                if (!TextUtils.equals(activity.binding.tvStoreName.getText().toString().replace(" ", ""), activity.getResources().getString(R.string.enter_hint))
                        && !TextUtils.equals(activity.binding.tvStoreJC.getText().toString().replace(" ", ""), activity.getResources().getString(R.string.enter_aoc_hint))
                        && !TextUtils.equals(activity.binding.tvMailName.getText().toString().replace(" ", ""), activity.getResources().getString(R.string.enter_yyzz_hint))) {
                    // The constructor takes store name, registered name, then short name. This is
                    // not the order of the checks above.
                    stroeNameBean = new StroeNameBean(activity.binding.tvStoreName.getText().toString().replace(" ", ""),
                            activity.binding.tvMailName.getText().toString().replace(" ", ""),
                            activity.binding.tvStoreJC.getText().toString().replace(" ", ""));
                    Intent intent = new Intent(activity, StoreInfoActivity.class);
                    intent.putExtra("STORE_NAME", stroeNameBean);
                    // Result code 2 is how the caller gets the bean. The intent's target class
                    // does not affect delivery of a result.
                    activity.setResult(2, intent);
                    activity.finish();
                } else {
                    activity.showModal(4, "信息填写不完整");
                }
                break;
            case R.id.rlStoreName:
                DialogUtil.showEditTextDialog(activity, activity.binding.tvStoreName, "商户名", activity.getResources().getString(R.string.enter_hint), false, "STORE_MAIL", 18);
                break;
            case R.id.rlMailName:
                DialogUtil.showEditTextDialog(activity, activity.binding.tvMailName, "注册名称", "与营业执照保持一致", false, "STORE_MAIL", 18);
                break;
            case R.id.rlStoreJC:
                // Unlike the other two rows, the short-name dialog uses tag STORE_JC.
                // onMessageEvent reacts only to that tag.
                DialogUtil.showEditTextDialog(activity, activity.binding.tvStoreJC, "商户简称", activity.getResources().getString(R.string.enter_aoc_hint), true, "STORE_JC", 5);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DialogEvent dialogEvent) {
        if (dialogEvent.getTag() == "STORE_JC") {
            // Resets the short name when its spaceless length exceeds 5. For example, "ABCDEF" (6)
            // is reset to the hint and shows aoc_error, while "AB CDE" strips to 5 and is kept.
            if (!TextUtils.equals(binding.tvStoreJC.getText().toString().replace(" ", ""), getResources().getString(R.string.enter_aoc_hint)) &&
                    binding.tvStoreJC.getText().toString().replace(" ", "").length() > 5) {
                binding.tvStoreJC.setText(getResources().getString(R.string.enter_aoc_hint));
                binding.tvStoreJC.setTextColor(getResources().getColor(R.color.noInput));
                showModal(3, getResources().getString(R.string.aoc_error));
            }

        }

    }
}
