/*
 * Verification-code page of the login flow. On init, and each time it becomes visible, it reads
 * the flow type and the saved phone number from preferences and asks the presenter to send a code
 * right away. A successful send starts a 60-second countdown on the resend label. A failed send
 * re-enables resend and posts an event that returns to page 0. The action button checks for a
 * six-character code, then calls presenter.register to bind a WeChat account (type 3) or
 * presenter.bindPhone to log in (type 1).
 */
package io.cxc.user.ui.login.fragment;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chaos.view.PinView;

import io.cxc.user.R;
import io.cxc.user.base.BaseApplication;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.date.AppUtils;
import io.cxc.user.date.SpUtils;
import io.cxc.user.entity.event.LoginFragmentChangeEvent;
import io.cxc.user.entity.responsebean.WeChatLoginBean;
import io.cxc.user.login.LoginPresenter;
import io.cxc.user.view.ICodeView;
import io.cxc.user.tool.click.NoDoubleClick;

import org.greenrobot.eventbus.EventBus;

public class GetVerificationCodeFragment extends BaseFragment implements ICodeView, View.OnClickListener {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.pv_code)
    PinView pvCode;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.ll_back)
    LinearLayout llBack;

    LoginPresenter presenter;

    /**
     * Filled from preferences by loadSavedPhone and used by every later request.
     */
    public String phone;
    /**
     * 3 selects WeChat binding, 1 selects phone login, and -1 means unset. Any other value leaves
     * the action button doing nothing.
     */
    private int fromType;
    private SmsCountDownTimer countDownTimer;
    /**
     * When true, the next onHiddenChanged only clears the flag and skips the reload.
     */
    private boolean hiddenHandled;

    public static GetVerificationCodeFragment newInstance() {
        return new GetVerificationCodeFragment();
    }


    public void sendVerificationCode(String phone) {
        presenter.sendCode(phone, this);
    }

    @Override
    public void onCodeSent() {
        tvPhone.setText("验证码已发送至" + phone);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new SmsCountDownTimer(60000, 1000);
        countDownTimer.start();
    }

    @Override
    public void onCodeFailed() {
        tvTime.setText("发送验证码");
        tvTime.setClickable(true);
        EventBus.getDefault().post(new LoginFragmentChangeEvent(0));
    }

    @Override
    public void initPresenter() {
        presenter = new LoginPresenter(getActivity());
    }

    @Override
    public void initView() {
        llBack.setOnClickListener(new VerificationCodeClickListener(this));
        tvTime.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        // With the default of -1, neither branch runs and no code is sent.
        fromType = (int) SpUtils.get(getActivity(), "TAG_FORGET_FROME", -1);
        if (fromType == 3) {
            tvLogin.setText("确认绑定");
            // Loading the phone also requests the code, so opening this page sends a code without
            // a tap.
            loadSavedPhone();
        } else if (fromType == 1) {
            tvLogin.setText("登录");
            loadSavedPhone();
        }
    }

    @NoDoubleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // tv_time is clickable only after the countdown ends or a send fails. A tap re-reads
            // the phone and requests a new code.
            case R.id.tv_time:
                loadSavedPhone();
                break;
            case R.id.tv_login:
                // Exactly 6 characters are required. For example, "12345" shows the
                // incomplete-code modal and nothing is sent.
                if (TextUtils.isEmpty(pvCode.getText()) || pvCode.getText().length() != 6) {
                    showModal(4, "验证码输入不完整");
                    return;
                }
                if (fromType == 3) {
                    bindWeChat();
                } else if (fromType == 1) {
                    bindPhoneLogin();
                }
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Log.e("VisibleHint", "--------Fragment 不在最前端显示");
            if (hiddenHandled) {
                hiddenHandled = false;
                return;
            }

        } else {
            Log.e("VisibleHint", "--------Fragment 重新显示到最前端");
            if (hiddenHandled) {
                hiddenHandled = false;
                return;
            }
            // Re-reading the flow type here lets the same instance serve whichever flow routed to
            // it, and each reshow sends a fresh code.
            fromType = (int) SpUtils.get(getActivity(), "TAG_FORGET_FROME", -1);
            if (fromType == 3) {
                tvLogin.setText("确认绑定");
                loadSavedPhone();
            } else if (fromType == 1) {
                tvLogin.setText("登录");
                loadSavedPhone();
            }
        }
    }

    private void bindWeChat() {
        // Both request paths need the Android ID. If it is empty, the user gets a modal and no
        // request is made.
        if (TextUtils.isEmpty(AppUtils.getAndroidId(getActivity()))) {
            showModal(4, "设备号获取失败");
            return;
        }
        // Binding needs the WeChat login result held by BaseApplication, a phone number and a
        // non-empty code. The openid, nickname and portrait come from that result.
        if (BaseApplication.getInstance().getWeChatLoginBean() != null && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pvCode.getText().toString())) {
            String androidId = AppUtils.getAndroidId(getActivity());
            WeChatLoginBean.DataBean bean = BaseApplication.getInstance().getWeChatLoginBean().getData();
            String verificationCode = pvCode.getText().toString();
            submitWeChatBind(phone, verificationCode, bean.getOpenid(), bean.getNickname(), bean.getPortrait(), androidId);
        } else {
            showModal(4, "绑定失败");
        }
    }

    public void submitWeChatBind(String phone, String verificationCode, String openid, String nickname, String portrait, String androidId) {
        presenter.register(phone, verificationCode, openid, nickname, portrait, androidId, this);
    }

    private void bindPhoneLogin() {
        if (TextUtils.isEmpty(phone)) {
            showModal(4, "手机号为空");
        } else if (TextUtils.isEmpty(pvCode.getText())) {
            showModal(4, "验证码为空");
        } else {
            String pwd = pvCode.getText().toString();
            if (TextUtils.isEmpty(AppUtils.getAndroidId(getActivity()))) {
                showModal(4, "设备号获取失败");
                return;
            }
            String androidId = AppUtils.getAndroidId(getActivity());
            // The entered code goes to bindPhone as its verificationCode argument, with type 2.
            requestLogin(2, phone, pwd, androidId);
        }
    }

    public void requestLogin(int type, String phone, String verificationCode, String androidId) {
        presenter.bindPhone(type, phone, verificationCode, androidId, this);
    }

    private void loadSavedPhone() {
        // An empty saved number hides the phone line and shows a modal instead of sending.
        if (!TextUtils.isEmpty((String) SpUtils.get(getActivity(), "GET_PHONE_NUMBER", ""))) {
            phone = (String) SpUtils.get(getActivity(), "GET_PHONE_NUMBER", "");
            tvPhone.setText("验证码已发送至" + phone);
            tvPhone.setVisibility(View.VISIBLE);
            // Resend stays disabled until the countdown finishes or onCodeFailed re-enables it.
            tvTime.setClickable(false);
            sendVerificationCode(phone);
        } else {
            tvPhone.setVisibility(View.GONE);
            showModal(4, "手机号码为空");
        }
    }

    private class SmsCountDownTimer extends CountDownTimer {

        SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvHint.setVisibility(View.GONE);
            tvTime.setText("发送验证码");
            tvTime.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time, so 45300 ms shows "45S后重新获取验证码".
            String time = millisUntilFinished / 1000 + "S后重新获取验证码";
            tvTime.setText(time);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling before the views go away stops ticks from writing to views that are being
        // torn down.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_get_verification_code;
    }

}
