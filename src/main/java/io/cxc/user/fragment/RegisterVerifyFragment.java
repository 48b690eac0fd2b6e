/*
 * First registration step: it sends a verification code to the entered phone number and checks the
 * code automatically once the pin field holds four characters. A successful send disables the send
 * button and starts a 60-second countdown that re-enables it when it finishes. A successful check
 * posts the phone and code as REGISTER_VERIFY_SUCCESS, which RegisterPasswordFragment reads, and
 * then asks LoginActivity to move to the next page. onDestroy cancels any running countdown.
 */
package io.cxc.user.fragment;

import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chaos.view.PinView;

import io.cxc.user.R;
import io.cxc.user.activity.LoginActivity;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.entity.BaseRequestBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Package io.cxc.user.fragment
 * @Description: 注册页面-验证
 */
public class RegisterVerifyFragment extends BaseFragment implements View.OnClickListener{

    private EditText mEtPhone;
    private TextView mTvSend;
    /**
     * Timer for the current resend countdown; a new one is created after each successful send and
     * cancelled in onDestroy.
     */
    private CountDown mCountDown;

    @Override
    protected int initLayout() {
        return R.layout.fragment_register_verify;
    }

    @Override
    protected void initView() {
        super.initView();
        View contentView = getContentView();
        mEtPhone = contentView.findViewById(R.id.et_phone);
        mTvSend = contentView.findViewById(R.id.tv_send);
        PinView pinView = contentView.findViewById(R.id.pv_code);

        mTvSend.setOnClickListener(this);

        pinView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String code = s.toString();

                // The check fires whenever the text has four or more characters, so every further
                // edit at that length sends another check.
                if (code.length() >= 4) {
                    String phone = mEtPhone.getText().toString().trim();
                    // 手机号码为空
                    if (TextUtils.isEmpty(phone)) {
                        showModal(4, "请输入手机号");
                        return;
                    }
                    // 验证验证码是否正确
                    checkPhoneCode(phone, code);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 验证手机验证码
     *
     * @param phone 手机号
     * @param code  验证码
     */
    private void checkPhoneCode(String phone, String code) {
        showLoading();
        final Call<BaseRequestBean> checkPhoneCodeCall = mRetrofitService.checkPhoneCode(phone, code);
        // Registers the call with the base fragment's cancel list.
        addCallToCancelList(checkPhoneCodeCall);
        checkPhoneCodeCall.enqueue(new Callback<BaseRequestBean>() {
            @Override
            public void onResponse(@NonNull Call<BaseRequestBean> call, @NonNull Response<BaseRequestBean> response) {
                // 网络响应错误
                if (response.code() != 200) {
                    showNetErrorModal();
                    return;
                }
                BaseRequestBean baseBean = response.body();
                if (baseBean == null) {
                    showNetErrorModal();
                    return;
                }
                // token 过期
                if (baseBean.getCode() == -2) {
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    return;
                }
                // 验证码验证错误
                if (baseBean.getCode() != 1) {
                    showNetErrorModal(baseBean.getMsg());
                    return;
                }

                hideLoading();
                // 验证码验证通过
                ArrayList<String> registerInfo = new ArrayList<>();
                registerInfo.add(phone);
                registerInfo.add(code);
                // Posted before the page switch, so the password page receives the phone and code
                // before it is used.
                EventBus.getDefault().post(new MessageEvent(EventConstants.REGISTER_VERIFY_SUCCESS, registerInfo));
                ((LoginActivity) mContext).nextPage(true);
            }

            @Override
            public void onFailure(@NonNull Call<BaseRequestBean> call, @NonNull Throwable t) {
                showNetErrorModal();
                t.printStackTrace();
            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        final String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showModal(4, "请输入手机号");
            return;
        }
        showLoading("发送中…");
        // The send button stays disabled while the request runs; the error paths below and the
        // countdown's onFinish turn it back on.
        mTvSend.setClickable(false);
        final Call<BaseRequestBean> sendPhoneCodeCall = mRetrofitService.sendCode(phone);
        addCallToCancelList(sendPhoneCodeCall);
        sendPhoneCodeCall.enqueue(new Callback<BaseRequestBean>() {
            @Override
            public void onResponse(@NonNull Call<BaseRequestBean> call, @NonNull Response<BaseRequestBean> response) {
                // 网络响应错误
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
                // token 过期
                if (baseBean.getCode() == -2) {
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    return;
                }
                // 接口返回错误信息
                if (baseBean.getCode() != 1) {
                    showNetErrorModal(baseBean.getMsg());
                    mTvSend.setClickable(true);
                    return;
                }

                // 成功发送验证码
                hideLoading();
                // 开始倒计时
                mCountDown = new CountDown(60000, 1000);
                mCountDown.start();
            }

            @Override
            public void onFailure(@NonNull Call<BaseRequestBean> call, @NonNull Throwable t) {
                showNetErrorModal();
                // The label is also reset here, in case it still shows countdown text.
                mTvSend.setText("发送验证码");
                mTvSend.setClickable(true);
                t.printStackTrace();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the timer from writing to mTvSend after the fragment is destroyed.
        if (mCountDown != null) {
            mCountDown.cancel();
            mCountDown = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_send) {
            sendCode();
        }
    }

    /**
     * 倒计时定时器
     */
    private class CountDown extends CountDownTimer {

        /**
         * @param millisInFuture    倒计时毫秒数
         * @param countDownInterval 倒计时间隔
         */
        CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, e.g. 45800 ms left shows 45 seconds.
            String second = "重新发送(" + millisUntilFinished / 1000 + "秒)";
            mTvSend.setText(second);
        }

        @Override
        public void onFinish() {
            // Restores the original label and allows another send.
            mTvSend.setText("发送验证码");
            mTvSend.setClickable(true);
        }
    }
}
