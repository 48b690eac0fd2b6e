/*
 * Shows the number an SMS code went to and runs a 60-second countdown before a resend is allowed,
 * then checks the six-digit PinView entry. Everything in initView depends on a non-empty
 * "GET_PHONE_NUMBER" preference; without it no listener or timer is set and forgetFrom stays 0.
 * Submit maps forgetFrom 2 to type 1 and 4 to type 2 for UserApi.checkSmsCode, with
 * ResetPasswordNavObserver handling the reply. Once the countdown ends, tvTime becomes clickable
 * and requests a new code through sendSmsCode and SendCodeObserver.
 */
package io.cxc.user.ui.user.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chaos.view.PinView;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.date.SpUtils;

public class GetVerificationCadeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.pv_code)
    PinView pvCode;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    public String phoneNumber;
    private int forgetFrom;
    /**
     * Null when no phone number was stored, which is why onDestroy checks it before cancelling.
     */
    CodeCountDownTimer countDownTimer;

    public static void start(FragmentActivity fragmentActivity) {
        Intent intent = new Intent(fragmentActivity, GetVerificationCadeActivity.class);
        fragmentActivity.startActivity(intent);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_get_verification_cade;
    }

    @Override
    public void initView() {

        if (!TextUtils.isEmpty((String) SpUtils.get(this, "GET_PHONE_NUMBER", ""))) {
            phoneNumber = (String) SpUtils.get(this, "GET_PHONE_NUMBER", "");
            tvPhone.setText("验证码已发送至" + phoneNumber);
            tvPhone.setVisibility(View.VISIBLE);
            initTitle();
            tvTime.setOnClickListener(this);
            // The resend link stays disabled until CodeCountDownTimer.onFinish turns it back on.
            tvTime.setClickable(false);
            tvLogin.setOnClickListener(this);
            // Ticks every 1000 ms over 60000 ms; onTick turns the remaining milliseconds into
            // whole seconds.
            countDownTimer = new CodeCountDownTimer(60000, 1000);
            countDownTimer.start();
            forgetFrom = (int) SpUtils.get(this, "TAG_FORGET_FROME", -1);
            tvLogin.setText("下一步");
        }

    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick/onFinish calls from updating views of a destroyed
        // activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
                sendVerificationCode();
                break;
            case R.id.tv_login:
                // Requires exactly six characters, so a partly filled PinView is rejected before
                // any request.
                if (TextUtils.isEmpty(pvCode.getText()) || pvCode.getText().length() != 6) {
                    showModal(4, "验证码输入不完整");
                    return;
                }
                // Any other forgetFrom value, including the default 0, sends nothing.
                if (forgetFrom == 2) {
                    submitVerification(1);
                } else if (forgetFrom == 4) {
                    submitVerification(2);
                }
                break;
        }
    }


    class CodeCountDownTimer extends CountDownTimer {
        CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, e.g. 59999 ms shows as 59.
            String remainTime = millisUntilFinished / 1000 + "S后重新获取验证码";
            tvTime.setText(remainTime);
        }

        @Override
        public void onFinish() {
            // Hides the hint that sendVerificationCode shows and puts back the resend text and
            // click.
            tvHint.setVisibility(View.GONE);
            tvTime.setText("发送验证码");
            tvTime.setClickable(true);
        }
    }

    private void submitVerification(int type) {
        // phoneNumber is only assigned when the stored number was non-empty, so this guards the
        // case where initView skipped setup.
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(pvCode.getText())) {
            return;
        }
        startAsync(getService(UserApi.class, this).checkSmsCode(phoneNumber, pvCode.getText().toString()),
                new ResetPasswordNavObserver(GetVerificationCadeActivity.this, this, type));
    }

    private void sendVerificationCode() {
        // Shows the hint and disables the resend link before the request starts, so a repeat tap
        // cannot send a second request.
        tvHint.setVisibility(View.VISIBLE);
        tvTime.setText("");
        tvTime.setClickable(false);
        if (!TextUtils.isEmpty((String) SpUtils.get(this, "GET_PHONE_NUMBER", ""))) {
            phoneNumber = (String) SpUtils.get(this, "GET_PHONE_NUMBER", "");
            tvPhone.setText("验证码已发送至" + phoneNumber);
            tvPhone.setVisibility(View.VISIBLE);
            tvTime.setClickable(false);
            startAsync(getService(UserApi.class, this).sendSmsCode(phoneNumber),
                    new SendCodeObserver(GetVerificationCadeActivity.this, this));
        } else {
            // With no stored number, the destination line is hidden and a modal explains why
            // nothing was sent.
            tvPhone.setVisibility(View.GONE);
            showModal(4, "手机号码为空");
        }
    }

}
