/*
 * Drives the phone-number login screen, which has a password mode and a verification-code mode and
 * also offers WeChat login. initView loads any saved phone and password, binds the views, sets
 * their first state and attaches listeners. Every click goes through onClick into filterFastClick,
 * which applies NoDoubleClickAspect's interval and exception rules before handleClick runs the
 * action. The text of loginTypeText is the shared state that picks between calling login and
 * moving to the code flow; toggleLoginMode and onResume keep it in step with switchModeText.
 * WeChat results come back as a WXLoginSuccessEvent, whose code is passed to the presenter.
 */
package io.cxc.user.ui.login.fragment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.cxc.user.R;
import io.cxc.user.app.Listener;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.date.AppUtils;
import io.cxc.user.date.SpUtils;
import io.cxc.user.entity.event.LoginFragmentChangeEvent;
import io.cxc.user.entity.event.WXLoginSuccessEvent;
import io.cxc.user.login.LoginPresenter;
import io.cxc.user.view.ILoginView;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;
import io.cxc.user.ui.common.activity.WebActivity;

import java.lang.reflect.Method;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手机登陆界面
 */
public class PhoneLoginFragment extends BaseFragment implements ILoginView, View.OnClickListener, Listener {

    private RelativeLayout rootLayout;
    private RelativeLayout passwordLayout;
    private LinearLayout privacyLayout;
    /**
     * Package-private so that the static handleClick and the text watchers created in
     * bindListeners can reach it through a fragment reference.
     */
    EditText phoneEdit;
    private EditText passwordEdit;
    private TextView switchModeText;
    ImageView clearPhoneIcon;
    private TextView loginTypeText;
    ImageView clearPasswordIcon;
    private LinearLayout wxLoginLayout;
    private QMUILinearLayout loginButton;
    /**
     * Holds the saved phone number after initView, then is replaced by the typed number, with
     * spaces removed, whenever the login button is handled.
     */
    String phone;
    private String password;
    private TextView tipText;
    private IWXAPI wxApi;
    /**
     * Created in initPresenter and used by both login and wxLogin; the fragment passes itself as
     * the ILoginView to receive results.
     */
    LoginPresenter presenter;


    /**
     * The visibility of passwordLayout is the current mode: visible means password login, so a
     * toggle from there goes to code mode, and otherwise the password field is shown and the
     * action label becomes "登录" (log in).
     */
    private void toggleLoginMode() {
        if (passwordLayout.getVisibility() == View.VISIBLE) {
            showPasswordLoginMode();
        } else {
            passwordLayout.setVisibility(View.VISIBLE);
            tipText.setVisibility(View.GONE);
            switchModeText.setText("切换验证码登录");
            loginTypeText.setText("登录");
        }
    }



    /**
     * Must run before initViewState and bindListeners, because both use the fields assigned here.
     */
    private void bindViews() {
        rootLayout = mLayoutView.findViewById(R.id.login_root);
        loginTypeText = mLayoutView.findViewById(R.id.text_login_type);
        wxLoginLayout = mLayoutView.findViewById(R.id.layout_wx_login);
        passwordLayout = mLayoutView.findViewById(R.id.relativeLayouts1);
        switchModeText = mLayoutView.findViewById(R.id.text_switch_mode);
        clearPhoneIcon = mLayoutView.findViewById(R.id.clear_phone_icon);
        clearPasswordIcon = mLayoutView.findViewById(R.id.clear_password_icon);
        phoneEdit = mLayoutView.findViewById(R.id.edit_phone);
        passwordEdit = mLayoutView.findViewById(R.id.edit_password);
        loginButton = mLayoutView.findViewById(R.id.button_login);
        tipText = mLayoutView.findViewById(R.id.text_tip);
        privacyLayout = mLayoutView.findViewById(R.id.layout_privacy);
    }



    /**
     * The saved credentials are filled in only when both are non-empty, so a stored phone with no
     * stored password leaves the fields blank at this point.
     */
    private void initViewState() {
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
            phoneEdit.setText(phone);
            passwordEdit.setText(password);
            phoneEdit.setSelection(phone.length());
        }


        // Underlines the tip text by drawing it through its Paint flags rather than through styled
        // text.
        tipText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tipText.getPaint().setAntiAlias(true);


        // The clear icons start hidden for empty fields; after this, their visibility depends on
        // the watchers attached in bindListeners.
        if (TextUtils.isEmpty(passwordEdit.getText())) {
            clearPasswordIcon.setVisibility(View.GONE);
        } else {
            clearPasswordIcon.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(phoneEdit.getText())) {
            clearPhoneIcon.setVisibility(View.GONE);
        } else {
            clearPhoneIcon.setVisibility(View.VISIBLE);
        }
    }



    /**
     * One listener, this fragment, handles all seven clickable views, so every click is sent to
     * onClick and routed by view id.
     */
    private void bindListeners() {
        loginButton.setOnClickListener(this);
        tipText.setOnClickListener(this);
        wxLoginLayout.setOnClickListener(this);
        switchModeText.setOnClickListener(this);
        clearPhoneIcon.setOnClickListener(this);
        clearPasswordIcon.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);

        phoneEdit.addTextChangedListener(new PhoneNumberWatcher(this));
        passwordEdit.addTextChangedListener(new ButtonStateWatcher(this));
    }

    /**
     * Hides the password row and sets the action label to "获取验证码" (get code); handleClick reads
     * that label later to choose the code flow.
     */
    private void showPasswordLoginMode() {
        passwordLayout.setVisibility(View.GONE);
        switchModeText.setText("切换密码登录");
        loginTypeText.setText("获取验证码");
        tipText.setVisibility(View.GONE);
    }

    public static PhoneLoginFragment newInstance() {
        return new PhoneLoginFragment();
    }


    @Override
    public void initPresenter() {
        presenter = new LoginPresenter(getActivity());
    }

    @Override
    public void initView() {
        // Registers with EventBus so onMessageEvent can receive the WeChat authorization code.
        EventBus.getDefault().register(this);
        // Both values fall back to an empty string, which initViewState treats as absent.
        phone = (String) SpUtils.get(getActivity(), "PHONE", "");
        password = (String) SpUtils.get(getActivity(), "PASSWORD", "");
        bindViews();
        initViewState();
        bindListeners();
    }


    /**
     * Static description of the onClick execution, built once in the static initializer and reused
     * by every onClick call to make a join point.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;

    static {
        initStaticPart();  // 静态初始化
    }

    private static void initStaticPart() {
        Factory factory = new Factory("PhoneLoginFragment.java", PhoneLoginFragment.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "io.cxc.user.ui.login.fragment.PhoneLoginFragment", "android.view.View", "v", "", "void"), 215);
    }



    //接收微信登录成功传来的code
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WXLoginSuccessEvent event) {
       // The code from WeChat is sent with login type 3 and the Android id as the device value;
       // onMessageEvent runs on the main thread.
       wxLogin(3, AppUtils.getAndroidId(getActivity()), event.getCode());
    }

    @Override
    public void onResume() {
        super.onResume();
        rootLayout.setVisibility(View.VISIBLE);
        // Sets the action label again from the switch text, so the label matches the mode the
        // screen was left in: "切换验证码登录" means password mode is showing.
        if (TextUtils.equals(switchModeText.getText().toString(), "切换验证码登录")) {
            loginTypeText.setText("登录");
        } else {
            loginTypeText.setText("获取验证码");
        }
        // INPUT_PHONE is restored only when INPUT_PASSWORD is also stored; a non-empty PHONE below
        // then overrides it, so PHONE wins when both exist.
        if (!TextUtils.isEmpty((String) SpUtils.get(getActivity(), "INPUT_PHONE", "")) && !TextUtils.isEmpty((String) SpUtils.get(getActivity(), "INPUT_PASSWORD", ""))) {
            phoneEdit.setText((String) SpUtils.get(getActivity(), "INPUT_PHONE", ""));
        }
        if (SpUtils.get(getActivity(), "PHONE", "") != null && !TextUtils.isEmpty((String) SpUtils.get(getActivity(), "PHONE", ""))) {
            phoneEdit.setText((String) SpUtils.get(getActivity(), "PHONE", ""));
        }

        // Places the cursor after the last character of whichever number ended up in the field.
        String phoneInput = phoneEdit.getText().toString();
        if (!TextUtils.isEmpty(phoneInput)) {
            phoneEdit.setSelection(phoneInput.length());
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_phone_login;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //微信登录初始化
        String wx_log = "YOUR_WECHAT_APP_ID";
        // The app id is registered with the WeChat API here; handleClick later uses wxApi to send
        // the login request.
        wxApi = WXAPIFactory.createWXAPI(getActivity(), wx_log, true);
        wxApi.registerApp(wx_log);
    }

    @Override
    public void onClick(View v) {
        // 点击经 NoDoubleClickAspect 过滤快速点击后再处理
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
        // The same join point object is passed both as a plain JoinPoint and as the
        // ProceedingJoinPoint that filterFastClick reads the method and arguments from.
        filterFastClick(this, v, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Runs handleClick at most once per call. The threshold starts at the aspect's default
     * interval and is replaced by the value of a NoDoubleClick annotation when the method has one.
     * Views listed in the annotation's except ids or exceptIdName names skip the time check but
     * still record the click time. Any exception makes the click run with no check.
     */
    private static final void filterFastClick(PhoneLoginFragment target, View v, JoinPoint joinPoint, NoDoubleClickAspect aspectOf, ProceedingJoinPoint linkClosureAndJoinPoint) {
        try {
            Method method = ((MethodSignature) linkClosureAndJoinPoint.getSignature()).getMethod();

            boolean isHasNoDoubleClickAnno = false;
            // 方法是否带有 NoDoubleClick 注解
            if (method != null) {
                isHasNoDoubleClickAnno = method.isAnnotationPresent(NoDoubleClick.class);
            }

            // Interval passed to shouldAllowClick; for example, an annotation value of 1000
            // replaces the default with 1000.
            int current = NoDoubleClickAspect.getInterval();

            if (isHasNoDoubleClickAnno) {
                current = method.getAnnotation(NoDoubleClick.class).value();
            }

            // 从参数中找出被点击的 View
            View button = aspectOf.findClickedView(linkClosureAndJoinPoint.getArgs());

            // When no clicked view is found among the arguments, the id exceptions cannot be
            // checked, so only the time check below decides.
            if (button != null) {
                // 拿到当前 View 的 id
                int buttonId = button.getId();
                if (isHasNoDoubleClickAnno) {
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                    int[] except = annotation.except();
                    for (int viewId : except) {
                        if (viewId == buttonId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            handleClick(target, v, linkClosureAndJoinPoint);
                            return;
                        }
                    }

                    // 如果方法存在这个注解,并且包含此 View,则重新设置
                    String[] exceptIdName = annotation.exceptIdName();
                    // 如果包含此View,则重新设置
                    Resources resources = button.getResources();
                    for (String idName : exceptIdName) {
                        // Turns each resource name into an id within the app's own package, so an
                        // exception can be written as a layout id name.
                        int id = resources.getIdentifier(idName, "id", button.getContext().getPackageName());
                        if (id == buttonId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            handleClick(target, v, linkClosureAndJoinPoint);
                            return;
                        }
                    }
                }


                // 如果校验通过,非快速点击
                if (aspectOf.shouldAllowClick(current)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    handleClick(target, v, linkClosureAndJoinPoint);
                    return;
                }
            }
            // 时间校验
            if (aspectOf.shouldAllowClick(current)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                handleClick(target, v, linkClosureAndJoinPoint);
            }

        } catch (Exception e) {
            // 异常就相信了吧,始终执行
            handleClick(target, v, linkClosureAndJoinPoint);
        }
    }


    private static final void handleClick(PhoneLoginFragment target, View v, JoinPoint linkClosureAndJoinPoint) {

        switch (v.getId()) {
            // Clearing the phone also clears the password; clearing the password leaves the phone
            // as it is.
            case R.id.clear_phone_icon:
                target.phoneEdit.setText("");
                target.passwordEdit.setText("");
                break;
            case R.id.clear_password_icon:
                target.passwordEdit.setText("");
                break;
            case R.id.layout_privacy:
                WebActivity.start(target.getActivity(), "http://admin.example/app/agreement/read?id=2 ", "示例付隐私政策");
                break;
            case R.id.text_switch_mode:
                target.toggleLoginMode();
                break;
            case R.id.button_login:
                // Spaces are removed before validation, so "138 0000 0000" is checked as
                // "13800000000".
                target.phone = target.phoneEdit.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(target.phone)) {
                    target.showModal(4, "请输入手机号");
                } else if (!AppUtils.isPhoneNumber(target.phone)) {
                    target.showModal(4, "请输入正确的手机号");
                } else {
                    // The label decides the flow: "登录" starts a password login with type 1, and
                    // any other label saves the phone, sets TAG_FORGET_FROME to 1 and posts
                    // LoginFragmentChangeEvent(2) to switch pages.
                    if (target.loginTypeText.getText().equals("登录")) {
                        target.login(target.phone, target.password, AppUtils.getAndroidId(target.getActivity()), 1);

                    } else {
                        SpUtils.put(target.getActivity(), "GET_PHONE_NUMBER", target.phone);
                        SpUtils.put(target.getActivity(), "TAG_FORGET_FROME", 1); //忘记密码
                        EventBus.getDefault().post(new LoginFragmentChangeEvent(2));
                    }
                }
                break;
            case R.id.layout_wx_login:
                //发起微信登录
                if (!target.isWeChatInstalled(target.getContext())) {
                    target.showModal(3, "未检测到微信应用,请安装");
                }
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "示例付微信登录";
                target.wxApi.sendReq(req);

                break;
            default:
                break;
        }
    }


    /**
     * The password used is read again from passwordEdit with spaces removed, and it is stored in
     * the field. It must be non-empty and pass isValidPassword (the message states 8–16 letters
     * and digits), and the Android id must be non-empty, before the presenter is called.
     */
    public void login(String phone, String password, String deviceType, int type) {
        this.password = this.passwordEdit.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(this.password)) {
            showModal(4, "密码不能为空");
        } else if (!AppUtils.isValidPassword(this.password)) {
            showModal(4, "密码规则：8-16位字母和数字组合");
        } else {
            if (TextUtils.isEmpty(AppUtils.getAndroidId(getActivity()))) {
                showModal(4, "设备号获取失败");
            } else {
                presenter.loginByPhone(phone, this.password, deviceType, type, this);
            }
        }
    }

    /**
     * Passes its arguments straight to the presenter and does no checks of its own.
     */
    public void wxLogin(int type, String deviceType, String code) {
        presenter.loginByWeChat(type, deviceType, code, this);
    }

    /**
     * Returns true only if an installed package is named "com.tencent.mm"; a null package list
     * gives false.
     */
    public boolean isWeChatInstalled(Context context) {

        PackageManager pm = context.getPackageManager();

        boolean installed = false;
        //获取所有已安装程序的包信息

        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);

        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;

                if (packageName.equals("com.tencent.mm")) {
                    installed = true;
                    break;
                }
            }
        }
        return installed;
    }


}
