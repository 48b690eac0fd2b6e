/*
 * Runs a phone-verification screen in one of three modes, chosen by the "OPEN_MODE" intent extra:
 * change the login password, bind a phone number, or verify for a pay-password reset. The user
 * enters a phone number and calls sendCode, which locks the send control and starts a 60-second
 * CountDown that relabels the control and unlocks it at the end. When the PinView holds four or
 * more characters, checkPhoneCode verifies phone and code with the server. In login and binding
 * modes it stores them in mPhone and mCode and swaps the phone panel for the password panel. In
 * pay mode it posts them on EventBus and closes. The confirm button then sends the new password
 * with the stored pair through resetPassword or bindingPhoneNumber, and every request treats HTTP
 * 200 with body code 1 as success and code -2 as token failure.
 */
package io.cxc.user.activity;

import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaos.view.PinView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import io.cxc.user.R;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.entity.BaseRequestBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText                     mEtPhone;
    private TextView                     mTvSend;
    private TextView                     mEtNewPassword;
    private TextView                     mEtNewPasswordAgain;
    /**
     * Set once in initData from the intent; read by initView, onClick and the checkPhoneCode
     * callback to pick titles, actions and the post-verification path.
     */
    private int                          mOpenMode;
    /**
     * Accepted values of mOpenMode; any other value leaves the title and confirm label unchanged,
     * makes confirm do nothing and skips both success branches of checkPhoneCode.
     */
    public  static final int             MODE_LOGIN_PASSWORD = 0x01;
    public  static final int             MODE_PAY_PASSWORD   = 0x02;
    public  static final int             MODE_BINDING_PHONE  = 0x03;
    private LinearLayout                 mLlPhoneInput;
    private LinearLayout                 mLlPassword;
    /**
     * mPhone and mCode stay null until checkPhoneCode succeeds in login or binding mode;
     * resetPassword and bindingPhoneNumber send whatever they hold at that moment.
     */
    private String                       mPhone;
    private String                       mCode;
    private Button                       mBtnConfirm;
    private TextView                     mTvHint;
    /**
     * Replaced with a new timer on each successful send; onDestroy cancels the latest one.
     */
    private CountDown                    mCountDown;

    @Override
    protected void initData() {
        super.initData();
        // A missing extra defaults to 1, which equals MODE_LOGIN_PASSWORD.
        mOpenMode = getIntent().getIntExtra("OPEN_MODE", 1);
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        removeShadow();

        QMUILinearLayout qllHeader = findViewById(R.id.qll_header);
        qllHeader.setRadiusAndShadow(0, 10, 0.3f);


        mTvHint = findViewById(R.id.tv_hint);
        mLlPhoneInput = findViewById(R.id.ll_phone_input);
        mLlPassword = findViewById(R.id.ll_password);
        mEtPhone = findViewById(R.id.et_phone);
        mTvSend = findViewById(R.id.tv_send);
        PinView pinView = findViewById(R.id.pv_code);
        mEtNewPassword = findViewById(R.id.et_new_password);
        mEtNewPasswordAgain = findViewById(R.id.et_new_password_again);
        mTvSend.setOnClickListener(this);
        mBtnConfirm = findViewById(R.id.btn_confirm);
        mBtnConfirm.setOnClickListener(this);
        // Pay mode sets only the title and keeps the layout's confirm label, because that mode
        // finishes right after verification.
        switch (mOpenMode) {
            case MODE_BINDING_PHONE:
                setTitle("绑定手机号");
                mBtnConfirm.setText("完成绑定");
                break;
            case MODE_LOGIN_PASSWORD:
                setTitle("修改登录密码");
                mBtnConfirm.setText("完成修改");
                break;
            case MODE_PAY_PASSWORD:

                setTitle("重置支付密码");
                break;
            default:
                break;
        }

        // Verification is started by text changes in the PinView rather than by a button press.
        pinView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // Each change that leaves four or more characters sends a new verification, so
                // deleting from five characters back to four also calls checkPhoneCode again.
                if (text.length() >= 4) {
                    // The phone is read and trimmed at the moment the code is complete; an empty
                    // field shows a prompt and sends no request.
                    String phone = mEtPhone.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        showModal(4, "请输入手机号");
                    } else {
                        checkPhoneCode(phone, text);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, so the timer no longer writes to
        // mTvSend once the activity is being destroyed.
        if (mCountDown != null) {
            mCountDown.cancel();
        }
        super.onDestroy();
    }


    /**
     * Posts phone and code for verification; on code 1 the next step depends on mOpenMode, and on
     * code -2 the failure is broadcast instead of being handled here.
     */
    private void checkPhoneCode(String phone, String code) {
        showLoading();
        Call<BaseRequestBean> call = mRetrofitService.checkPhoneCode(phone, code);
        addCallToCancelList(call);
        call.enqueue(new Callback<BaseRequestBean>() {
            @Override
            public void onResponse(@NonNull Call<BaseRequestBean> call, @NonNull Response<BaseRequestBean> response) {
                // A non-200 status and a null body take the same error path and leave every field
                // and panel unchanged.
                if (response.code() != 200) {
                    showNetErrorModal();
                    return;
                }

                BaseRequestBean body = response.body();
                if (body == null) {
                    showNetErrorModal();
                    return;
                }

                if (body.getCode() == 1) {
                    hideLoading();
                    // The verified pair is kept so the later confirm request can prove ownership
                    // without asking again; INVISIBLE hides the phone panel but keeps the space it
                    // takes in the layout.
                    if (mOpenMode == MODE_LOGIN_PASSWORD || mOpenMode == MODE_BINDING_PHONE) {
                        mPhone = phone;
                        mCode = code;
                        mLlPhoneInput.setVisibility(View.INVISIBLE);
                        mLlPassword.setVisibility(View.VISIBLE);
                        switch (mOpenMode) {
                            case MODE_BINDING_PHONE:
                                mTvHint.setText(R.string.password_create_hint_1);
                                break;
                            case MODE_LOGIN_PASSWORD:
                                mTvHint.setText(R.string.password_hint_1);
                                break;
                        }

                    } else if (mOpenMode == MODE_PAY_PASSWORD) {
                        // The event payload holds the phone at index 0 and the code at index 1.
                        ArrayList<String> list = new ArrayList<>();
                        list.add(phone);
                        list.add(code);
                        // finish runs right after posting, so this screen never shows the password
                        // panel in pay mode.
                        EventBus.getDefault().post(new MessageEvent(EventConstants.RESET_VERIFY_SUCCESS, list));
                        finish();
                    }

                } else if (body.getCode() == -2) {
                    hideLoading();
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                } else {
                    showNetErrorModal(body.getMsg());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseRequestBean> call, @NonNull Throwable t) {
                showNetErrorModal();
                t.printStackTrace();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                sendCode();
                break;
            case R.id.btn_confirm:
                // The confirm action depends on the mode; login and binding modes reuse the same
                // two password fields.
                switch (mOpenMode) {
                    case MODE_BINDING_PHONE:
                        bindingPhoneNumber();
                        break;
                    case MODE_LOGIN_PASSWORD:
                        resetPassword();
                        break;
                    case MODE_PAY_PASSWORD:
                        break;
                }

                break;
        }
    }

    private void sendCode() {
        // An empty trimmed phone stops here, before the send control is disabled.
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showModal(4, "请输入手机号");
            return;
        }
        showLoading("发送中…");
        // The send control stays disabled while the request is in flight; every failure branch
        // below re-enables it, while success leaves it disabled until CountDown.onFinish.
        mTvSend.setClickable(false);
        Call<BaseRequestBean> call = mRetrofitService.sendCode(phone);
        addCallToCancelList(call);
        call.enqueue(new Callback<BaseRequestBean>() {
            @Override
            public void onResponse(@NonNull Call<BaseRequestBean> call, @NonNull Response<BaseRequestBean> response) {
                if (response.code() != 200) {
                    showNetErrorModal();
                    mTvSend.setClickable(true);
                    return;
                }

                BaseRequestBean body = response.body();
                if (body == null) {
                    showNetErrorModal();
                    mTvSend.setClickable(true);
                    return;
                }

                if (body.getCode() == 1) {
                    hideLoading();
                    // 60 * 1000 = 60000 ms in total with one onTick per 1000 ms, so the label
                    // counts down in whole seconds.
                    mCountDown = new CountDown(60 * 1000, 1000);
                    mCountDown.start();
                } else if (body.getCode() == -2) {
                    hideLoading();
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    mTvSend.setClickable(true);
                } else {
                    showNetErrorModal(body.getMsg());
                    mTvSend.setClickable(true);
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseRequestBean> call, @NonNull Throwable t) {
                showNetErrorModal();
                // Only the transport-failure path also restores the label text, in case a previous
                // countdown had changed it.
                mTvSend.setText("发送验证码");
                mTvSend.setClickable(true);
                t.printStackTrace();
            }
        });

    }

    private void resetPassword() {
        // Both fields must be non-empty and equal before anything is sent; for example "abc" and
        // "abd" stop at the mismatch check with no request made.
        String p = mEtNewPassword.getText().toString();
        if (TextUtils.isEmpty(p)) {
            showModal(4, "请输入新密码");
            return;
        }
        String p2 = mEtNewPasswordAgain.getText().toString();
        if (TextUtils.isEmpty(p2)) {
            showModal(4, "请再次输入新密码");
            return;
        }
        if (!TextUtils.equals(p, p2)) {
            showModal(4, "两次密码输入不一致");
            return;
        }
        showLoading("修改中…");
        // Sends the phone and code stored by checkPhoneCode, both password copies and the fixed
        // argument 1.
        Call<BaseRequestBean> call = mRetrofitService.resetLoginPassword(mPhone, mCode, p, p2, 1);
        addCallToCancelList(call);
        call.enqueue(new Callback<BaseRequestBean>() {
            @Override
            public void onResponse(@NonNull Call<BaseRequestBean> call, @NonNull Response<BaseRequestBean> response) {
                if (response.code() != 200) {
                    showNetErrorModal();
                    return;
                }

                BaseRequestBean body = response.body();
                if (body == null) {
                    showNetErrorModal();
                    return;
                }

                if (body.getCode() == 1) {
                    hideLoading();
                    // finish is deferred to the dialog's dismissal so the user sees the
                    // confirmation first.
                    showModal(2, "修改完成", new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
                } else if (body.getCode() == -2) {
                    hideLoading();
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                } else {
                    showNetErrorModal(body.getMsg());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseRequestBean> call, @NonNull Throwable t) {
                showNetErrorModal();
                t.printStackTrace();
            }
        });
    }

    private void bindingPhoneNumber() {
        // The checks match resetPassword, but the request below carries mToken and only one
        // password copy.
        String p = mEtNewPassword.getText().toString();
        if (TextUtils.isEmpty(p)) {
            showModal(4, "请输入新密码");
            return;
        }
        String p2 = mEtNewPasswordAgain.getText().toString();
        if (TextUtils.isEmpty(p2)) {
            showModal(4, "请再次输入新密码");
            return;
        }
        if (!TextUtils.equals(p, p2)) {
            showModal(4, "两次密码输入不一致");
            return;
        }


        // The argument order here is token, code, phone, password, unlike resetPassword, which
        // puts the phone before the code.
        Call<BaseRequestBean> call = mRetrofitService.bindingPhoneNumber(mToken, mCode, mPhone, p);
        addCallToCancelList(call);
        call.enqueue(new Callback<BaseRequestBean>() {
            @Override
            public void onResponse(@NonNull Call<BaseRequestBean> call, @NonNull Response<BaseRequestBean> response) {
                if (response.code() != 200) {
                    showNetErrorModal();
                    return;
                }

                BaseRequestBean body = response.body();
                if (body == null) {
                    showNetErrorModal();
                    return;
                }

                if (body.getCode() == 1) {
                    hideLoading();
                    // The success event is posted before the dialog appears, so subscribers get it
                    // even if the dialog is never dismissed.
                    EventBus.getDefault().post(new MessageEvent(EventConstants.BINDING_PHONE_SUCCESS));
                    showModal(2, "绑定成功", new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
                } else if (body.getCode() == -2) {
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                } else {
                    showNetErrorModal(body.getMsg());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseRequestBean> call, @NonNull Throwable t) {
                showNetErrorModal();
                Log.e(TAG, "bindingPhoneNumber: ", t);
            }
        });
    }

    /**
     * An inner, non-static class, so its callbacks write straight to the activity's mTvSend.
     */
    private class CountDown extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        CountDown(long millisInFuture,
                  long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59600 ms left shows as 59 seconds.
            String text = "重新发送(" + millisUntilFinished / 1000 + "秒)";
            mTvSend.setText(text);
        }

        @Override
        public void onFinish() {
            // After a successful send, this is the only place that makes the send control
            // clickable again.
            mTvSend.setText("发送验证码");
            mTvSend.setClickable(true);
        }
    }
}
