/*
 * Lets a user attach a phone number to an account. The phone field and tv_send request an SMS
 * code, and the PinView collects it. Confirm checks the phone, the code and a password typed
 * twice, then sends them with the token taken from the launching Intent. On success the token is
 * saved under "TOKEN", and when the success dialog is dismissed MainActivity starts and this
 * screen finishes. After a code is sent, a CountDown relabels tv_send every second and re-enables
 * it when it ends; onDestroy cancels it.
 */
package io.cxc.user.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chaos.view.PinView;

import io.cxc.user.R;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.entity.BaseRequestBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;
import io.cxc.user.date.SpUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 绑定手机号
 */
public class BindPhoneActivity extends BaseActivity {
    /**
     * mPhone and mCode are set by the pin watcher below and read again from the fields when
     * confirm is clicked, before the bind request is sent.
     */
    private String mPhone;
    private String mCode;
    /**
     * Read from the launching Intent's "token" extra, so it is null if the extra is absent. It is
     * passed to the bind request and is what gets saved after a successful bind.
     */
    private String mBindToken;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.pv_code)
    PinView mPvCode;
    @BindView(R.id.et_new_password)
    EditText mEtNewPassword;
    @BindView(R.id.et_new_password_again)
    EditText mEtNewPasswordAgain;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    /**
     * Holds the latest timer so onDestroy can cancel it; stays null until a code request succeeds.
     */
    private CountDown mCountDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The timer exists only after a successful send, hence the null check; cancelling stops
        // onTick from writing to mTvSend after the screen is gone.
        if (mCountDown != null) {
            mCountDown.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        super.initData();
        mBindToken = getIntent().getStringExtra("token");
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        setTitle("绑定手机号");
        // Runs on every edit of the pin. It only records the phone and code into the fields and
        // never sends anything; submission happens only through the confirm button.
        mPvCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String code = s.toString();
                // Uses >= 4 rather than == 4, so typing the fourth digit of "1234" and any later
                // edit both capture the values.
                if (code.length() >= 4) {
                    String phone = mEtPhone.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        showModal(4, "请输入手机号");
                        return;
                    }
                    mPhone = phone;
                    mCode = code;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.tv_send, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                sendCode();
                break;
            case R.id.btn_confirm:
                bindingPhoneNumber();
                break;
            default:
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        // The text is trimmed, so a field holding only spaces counts as empty and no request is
        // made.
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showModal(4, "请输入手机号");
            return;
        }
        showLoading("发送中…");
        // Stops a second request from starting while this one is pending. Every failure branch
        // below makes it clickable again; on success it stays off until CountDown.onFinish.
        mTvSend.setClickable(false);
        Call<BaseRequestBean> call = mRetrofitService.sendCode(phone);
        addCallToCancelList(call);
        call.enqueue(new Callback<BaseRequestBean>() {
            @Override
            public void onResponse(@NonNull Call<BaseRequestBean> call, @NonNull Response<BaseRequestBean> response) {
                // Only status 200 counts as a reply; any other status, including other 2xx codes,
                // is treated as a network error.
                if (response.code() != 200) {
                    showNetErrorModal();
                    mTvSend.setClickable(true);
                    return;
                }
                BaseRequestBean baseBean = response.body();
                if (baseBean == null) {
                    showNetErrorModal();
                    mTvSend.setClickable(true);
                    return;
                }
                // A server code of 1 means success. A code of -2 hides the loading view and posts
                // TOKEN_FAILURE on the default EventBus. Any other code shows the server's msg.
                if (baseBean.getCode() != 1) {
                    if (baseBean.getCode() == -2) {
                        hideLoading();
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                        mTvSend.setClickable(true);
                        return;
                    }
                    showNetErrorModal(baseBean.getMsg());
                    mTvSend.setClickable(true);
                    return;
                }
                hideLoading();
                // 60000 ms with 1000 ms ticks gives about a 60-second wait before another code can
                // be requested.
                mCountDown = new CountDown(60000, 1000);
                mCountDown.start();
            }

            @Override
            public void onFailure(@NonNull Call<BaseRequestBean> call, @NonNull Throwable t) {
                showNetErrorModal();
                // Puts the button label back to its initial text along with making it clickable
                // again.
                mTvSend.setText("发送验证码");
                mTvSend.setClickable(true);
                t.printStackTrace();
            }
        });
    }

    /**
     * 绑定手机号接口
     */
    private void bindingPhoneNumber() {
        // Checks run in a fixed order: phone, code of at least 4 characters, password, repeat,
        // then equality. The first failing check shows a modal and returns without sending
        // anything.
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showModal(4, "请输入手机号");
            return;
        }
        String code = mPvCode.getText().toString();
        if (code.length() < 4) {
            showModal(4, "请输入验证码");
            return;
        }
        // Overwrites anything the pin watcher stored, so the request always uses the values
        // currently in the fields.
        mPhone = phone;
        mCode = code;
        String newPassword = mEtNewPassword.getText().toString();
        if (TextUtils.isEmpty(newPassword)) {
            showModal(4, "请输入新密码");
            return;
        }
        String newPasswordAgain = mEtNewPasswordAgain.getText().toString();
        if (TextUtils.isEmpty(newPasswordAgain)) {
            showModal(4, "请再次输入新密码");
            return;
        }
        // Passwords are not trimmed, so "abc" and "abc " count as different and stop the request.
        if (!TextUtils.equals(newPassword, newPasswordAgain)) {
            showModal(4, "两次密码输入不一致");
            return;
        }
        // Arguments go in this order: token, code, phone, new password.
        Call<BaseRequestBean> call = mRetrofitService.bindingPhoneNumber(mBindToken, mCode, mPhone, newPassword);
        addCallToCancelList(call);
        call.enqueue(new Callback<BaseRequestBean>() {
            @Override
            public void onResponse(@NonNull Call<BaseRequestBean> call, @NonNull Response<BaseRequestBean> response) {
                if (response.code() != 200) {
                    showNetErrorModal();
                    return;
                }
                BaseRequestBean baseBean = response.body();
                if (baseBean == null) {
                    showNetErrorModal();
                    return;
                }
                // Server codes are handled as in sendCode: 1 is success and -2 posts
                // TOKEN_FAILURE.
                if (baseBean.getCode() != 1) {
                    if (baseBean.getCode() == -2) {
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                        return;
                    }
                    showNetErrorModal(baseBean.getMsg());
                    return;
                }
                hideLoading();
                // Only a confirmed bind stores the token in preferences.
                SpUtils.put(BindPhoneActivity.this, "TOKEN", mBindToken);
                // Navigation waits for the dialog to be dismissed, so the success message is seen
                // before MainActivity opens.
                showModal(2, "绑定成功", new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        startActivity(new Intent(BindPhoneActivity.this, MainActivity.class));
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(@NonNull Call<BaseRequestBean> call, @NonNull Throwable t) {
                showNetErrorModal();
                Log.e(TAG, "bindingPhoneNumber: ", t);
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_bind_phone;
    }

    /**
     * A non-static inner class, so its callbacks can update this activity's mTvSend directly.
     */
    private class CountDown extends CountDownTimer {
        CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, e.g. 45800 ms left shows "45".
            String text = "重新发送(" + millisUntilFinished / 1000 + "秒)";
            mTvSend.setText(text);
        }

        @Override
        public void onFinish() {
            // Restores the label and the clickability that sendCode turned off.
            mTvSend.setText("发送验证码");
            mTvSend.setClickable(true);
        }
    }
}
