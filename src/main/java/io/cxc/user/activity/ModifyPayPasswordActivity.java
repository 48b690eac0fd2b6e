/*
 * Walks the user through entering a six-digit pay password in up to three steps on one PinView:
 * old password, new password, then the new password again. checkPasswordStatus asks the server
 * whether a password already exists. Only when that call succeeds does it pick step 0 or step 1
 * and attach the text watcher that drives every later step. Step 0 advances only after
 * checkOldPassword is accepted. Step 2 compares against the stored new password, then sends a
 * modify or set request, or a reset request when a RESET_VERIFY_SUCCESS event has delivered reset
 * info. mStep, mOldPassword, mNewPassword and mResetInfo are shared by the watcher, the network
 * callbacks and the event handler.
 */
package io.cxc.user.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.chaos.view.PinView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import io.cxc.user.R;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.entity.BaseRequestBean;
import io.cxc.user.bean.PayPasswordStatusBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModifyPayPasswordActivity extends BaseActivity {
    /**
     * True when the status request returned a data value of 1. It decides the starting step and
     * whether the final request is modify or set.
     */
    private boolean mHavePassword;
    /**
     * 处于第一步则为旧密码，处于第二步则为新密码，处于第三步则为重复新密码
     */
    private int mStep = -1;
    private TextView mTvHint;
    private PinView mPvPassword;
    private TextView mTvForget;
    /**
     * Assigned only after the server accepts it in step 0, then sent with the new password in
     * modifyPayPassword.
     */
    private String mOldPassword;
    /**
     * Captured at step 1 and compared with the entry at step 2. Both new-password arguments of the
     * final request carry this value.
     */
    private String mNewPassword;
    /**
     * Null until a RESET_VERIFY_SUCCESS event supplies it. When set, step 2 calls
     * resetPayPassword, which reads its elements 0 and 1.
     */
    private ArrayList<String> mResetInfo;
    /**
     * 提示文字的数组
     */
    private int[] mHintTextArray = new int[]{
            R.string.pay_password_hint_0,
            R.string.pay_password_hint_1,
            R.string.pay_password_hint_2
    };

    @Override
    protected int initLayout() {
        return R.layout.activity_modify_pay_password;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStep, reached from this request's callback, uses mTvHint, mPvPassword and mTvForget,
        // so initView must have assigned them before the response is handled.
        checkPasswordStatus();
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        removeShadow();
        setTitle("修改支付密码");
        QMUILinearLayout qll_header = (QMUILinearLayout) findViewById(R.id.qll_header);
        qll_header.setRadiusAndShadow(0, 10, 0.3f);

        mTvHint = (TextView) findViewById(R.id.tv_hint);
        mPvPassword = (PinView) findViewById(R.id.pv_password);
        mTvForget = (TextView) findViewById(R.id.tv_forget);

        // JumpActivity
        mTvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ModifyPayPasswordActivity.this, ResetPasswordActivity.class);
                // Opens the reset screen with mode 2. This activity reacts to a later
                // RESET_VERIFY_SUCCESS event in onMessageEvent by restarting at step 1.
                intent.putExtra("OPEN_MODE", 2);
                startActivity(intent);
            }
        });
    }

    /**
     * Responses are checked in order: HTTP 200, a non-null body, then the business code. A code of
     * -2 posts TOKEN_FAILURE, and any other code except 1 shows the server message.
     */
    private void checkPasswordStatus() {
        showLoading("加载中…");
        Call<PayPasswordStatusBean> call = mRetrofitService.getPayPasswordStatus(mToken);
        addCallToCancelList(call);
        call.enqueue(new Callback<PayPasswordStatusBean>() {
            @Override
            public void onResponse(@NonNull Call<PayPasswordStatusBean> call, @NonNull Response<PayPasswordStatusBean> response) {
                if (response.code() != 200) {
                    showNetErrorModal();
                    return;
                }
                PayPasswordStatusBean bean = response.body();
                if (bean == null) {
                    showNetErrorModal();
                    return;
                }
                if (bean.getCode() != 1) {
                    if (bean.getCode() == -2) {
                        //token超时的返回码
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                        return;
                    }
                    showNetErrorModal(bean.getMsg());
                    return;
                }
                hideLoading();

                // A data value of 1 means a password exists, so the flow starts at step 0 for the
                // old password. Otherwise it goes straight to step 1 to set a first password.
                mHavePassword = bean.getData().getDatas() == 1;
                if (mHavePassword) {
                    mStep = 0;
                    setStep(mStep);
                } else {
                    mStep = 1;
                    setStep(mStep);
                }

                // Attached only after the status is known, so nothing typed earlier is acted on
                // while mStep is still -1.
                mPvPassword.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String password = s.toString();
                        // Acts only on a full six-character entry. setStep clears the PinView,
                        // which fires this callback again with an empty string; this check makes
                        // that call return without effect.
                        if (password.length() < 6) {
                            return;
                        }
                        switch (mStep) {
                            case 0:
                                // mStep is not changed here; it advances only in the server
                                // callback once the old password is accepted.
                                checkOldPassword(password);
                                break;
                            case 1:
                                mNewPassword = password;
                                // Moves to step 2 and clears the field for the repeat entry.
                                setStep(++mStep);
                                break;
                            case 2:
                                // With reset info present, the reset request is used and no old
                                // password is sent.
                                if (TextUtils.equals(mNewPassword, password)) {
                                    if (mResetInfo != null) {
                                        resetPayPassword();
                                    } else {
                                        modifyPayPassword();
                                    }
                                } else {
                                    showModal(4, "两次密码不一致");
                                    // On a mismatch the flow returns to step 1, so both entries
                                    // are typed again. mNewPassword is overwritten by the next
                                    // full entry.
                                    setStep(--mStep);
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }

            @Override
            public void onFailure(@NonNull Call<PayPasswordStatusBean> call, @NonNull Throwable t) {
                showNetErrorModal();
                t.printStackTrace();
            }
        });

    }


    /**
     * Verifies the old password by calling the modify endpoint with only the old password and null
     * for both new-password arguments. A code of 1 counts as acceptance.
     */
    private void checkOldPassword(final String oldPassword) {
        showLoading("验证中…");
        Call<BaseRequestBean> call = mRetrofitService.modifyPayPassword(mToken, oldPassword, null, null);
        addCallToCancelList(call);
        call.enqueue(new Callback<BaseRequestBean>() {
            @Override
            public void onResponse(@NonNull Call<BaseRequestBean> call, @NonNull Response<BaseRequestBean> response) {
                if (response.code() != 200) {
                    showNetErrorModal();
                    return;
                }
                BaseRequestBean bean = response.body();
                if (bean == null) {
                    showNetErrorModal();
                    return;
                }
                if (bean.getCode() != 1) {
                    if (bean.getCode() == -2) {
                        //token超时的返回码
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                        return;
                    }
                    showNetErrorModal(bean.getMsg());
                    return;
                }
                hideLoading();

                // Stored only at this point, so mOldPassword holds a value the server has
                // accepted.
                mOldPassword = oldPassword;
                // Step 0 becomes step 1, the new-password entry.
                setStep(++mStep);
            }

            @Override
            public void onFailure(@NonNull Call<BaseRequestBean> call, @NonNull Throwable t) {
                showNetErrorModal();
                t.printStackTrace();
            }
        });
    }

    /**
     * Final request for a normal change: modify with the old and new password when one exists,
     * otherwise set a first password. The new password fills both the value and its confirmation.
     */
    private void modifyPayPassword() {
        showLoading("设置中…");
        Call<BaseRequestBean> call;
        if (mHavePassword) {
            call = mRetrofitService.modifyPayPassword(mToken, mOldPassword, mNewPassword, mNewPassword);
        } else {
            call = mRetrofitService.setPayPassword(mToken, mNewPassword, mNewPassword);
        }
        addCallToCancelList(call);
        call.enqueue(new Callback<BaseRequestBean>() {
            @Override
            public void onResponse(@NonNull Call<BaseRequestBean> call, @NonNull Response<BaseRequestBean> response) {
                if (response.code() != 200) {
                    showNetErrorModal();
                    return;
                }
                BaseRequestBean bean = response.body();
                if (bean == null) {
                    showNetErrorModal();
                    return;
                }
                if (bean.getCode() != 1) {
                    if (bean.getCode() == -2) {
                        //token超时的返回码
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                        return;
                    }
                    showNetErrorModal(bean.getMsg());
                    return;
                }
                hideLoading();

                // Type 2 modal. When it is dismissed, SETTING_PAY_PASSWORD_SUCCESS is posted and
                // then this activity finishes.
                showModal(2, "设置成功", new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        EventBus.getDefault().post(new MessageEvent(EventConstants.SETTING_PAY_PASSWORD_SUCCESS));
                        ModifyPayPasswordActivity.this.finish();
                    }
                });
            }

            @Override
            public void onFailure(@NonNull Call<BaseRequestBean> call, @NonNull Throwable t) {
                showNetErrorModal();
                t.printStackTrace();
            }
        });
    }

    private void resetPayPassword() {
        showLoading("重置中…");
        // Sends the two reset-info strings, the new password twice and the flag 1. No token is
        // passed on this call.
        Call<BaseRequestBean> call = mRetrofitService.resetPayPassword(mResetInfo.get(0), mResetInfo.get(1), mNewPassword, mNewPassword, 1);
        addCallToCancelList(call);
        call.enqueue(new Callback<BaseRequestBean>() {
            @Override
            public void onResponse(@NonNull Call<BaseRequestBean> call, @NonNull Response<BaseRequestBean> response) {
                if (response.code() != 200) {
                    showNetErrorModal();
                    return;
                }
                BaseRequestBean bean = response.body();
                if (bean == null) {
                    showNetErrorModal();
                    return;
                }
                if (bean.getCode() != 1) {
                    if (bean.getCode() == -2) {
                        //token超时的返回码
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                        return;
                    }
                    showNetErrorModal(bean.getMsg());
                    return;
                }
                hideLoading();

                // Unlike modifyPayPassword, success here posts no event before finishing.
                showModal(2, "重置成功", new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ModifyPayPasswordActivity.this.finish();
                    }
                });
            }

            @Override
            public void onFailure(@NonNull Call<BaseRequestBean> call, @NonNull Throwable t) {
                showNetErrorModal();
                t.printStackTrace();
            }
        });
    }

    /**
     * Delivered on the main thread, so setStep can update views directly. Events with any other
     * flag are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getFlag() == EventConstants.RESET_VERIFY_SUCCESS) {
            // Unchecked cast: the event object must be an ArrayList holding at least two strings
            // for resetPayPassword to read.
            mResetInfo = (ArrayList<String>) messageEvent.getObject();
            // Restarts at step 1 even if step 0 was never passed, because the reset request does
            // not use an old password.
            mStep = 1;
            setStep(mStep);
        }
    }

    /**
     * step is 0, 1 or 2 and indexes mHintTextArray for the hint. The method also clears the
     * PinView and shows the forget link only on step 0, where the old password is asked for.
     */
    private void setStep(int step) {
        mTvHint.setText(mHintTextArray[step]);
        mPvPassword.setText("");
        mTvForget.setVisibility(step == 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
