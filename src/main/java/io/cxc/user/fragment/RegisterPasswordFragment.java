/*
 * Second registration step: the user enters a password twice, and registration goes out with the
 * phone number and verification code that the verify step posts as REGISTER_VERIFY_SUCCESS on
 * EventBus. onMessageEvent stores that pair in mRegisterInfo, so it has to arrive before the
 * register button is pressed. register checks the inputs locally, then sends the request. On
 * success it saves the account data through LoginActivity, and once the success dialog is
 * dismissed it opens MainActivity.
 */
package io.cxc.user.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import io.cxc.user.R;
import io.cxc.user.activity.LoginActivity;
import io.cxc.user.activity.MainActivity;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.bean.LoginBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterPasswordFragment extends BaseFragment implements View.OnClickListener {

    private EditText mEtPassword;
    private EditText mEtPasswordAgain;
    /**
     * Index 0 holds the phone number and index 1 the verification code, in the order
     * RegisterVerifyFragment builds the list.
     */
    private ArrayList<String> mRegisterInfo;

    @Override
    protected int initLayout() {
        return R.layout.fragment_register_password;
    }

    @Override
    protected void initView() {
        super.initView();
        View contentView = getContentView();
        mEtPassword = contentView.findViewById(R.id.et_password);
        mEtPasswordAgain = contentView.findViewById(R.id.et_password_again);

        QMUILinearLayout registerLayout = contentView.findViewById(R.id.qll_register);
        // Corner radius of 2dp, shadow elevation of 1dp and shadow alpha of 0.5.
        registerLayout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(mContext,2),
                QMUIDisplayHelper.dp2px(mContext,1), 0.5f);
        registerLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.qll_register) {
            register();
        }
    }

    /**
     * 注册验证通过，进行注册请求
     */
    private void register() {
        // Both fields are trimmed, so input made only of spaces counts as empty and leading or
        // trailing spaces are not part of the password.
        String password = mEtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            showModal(4, "请输入密码");
            return;
        }
        String password2 = mEtPasswordAgain.getText().toString().trim();
        if (TextUtils.isEmpty(password2)) {
            showModal(4, "请再次输入密码");
            return;
        }
        // The two passwords are compared after trimming.
        if (!TextUtils.equals(password, password2)) {
            showModal(4, "两次密码不一致");
            return;
        }
        showLoading("注册中…");
        // Arguments go in the order phone, password, password again, verification code.
        Call<LoginBean> registerCall = mRetrofitService.register(mRegisterInfo.get(0), password, password2, mRegisterInfo.get(1));
        addCallToCancelList(registerCall);
        registerCall.enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(@NonNull Call<LoginBean> call, @NonNull Response<LoginBean> response) {
                // A non-200 status is shown as a network error.
                if (response.code() != 200) {
                    showNetErrorModal();
                    return;
                }
                LoginBean loginBean = response.body();
                if (loginBean == null) {
                    showNetErrorModal();
                    return;
                }
                // Any code other than 1 shows the server's message.
                if (loginBean.getCode() != 1) {
                    showNetErrorModal(loginBean.getMsg());
                    return;
                }
                Log.d(TAG, "token received");
                // 登录成功，返回数据，保存登录密码等
                ((LoginActivity) mContext).saveAccountData(loginBean.getData(),
                        mRegisterInfo.get(0), password);
                // The loading indicator is hidden only after the account data has been saved
                // through the hosting LoginActivity.
                hideLoading();
                // MainActivity starts only when the success dialog is dismissed, and the hosting
                // activity is then finished so Back does not return to registration.
                showModal(2, "注册成功", new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        startActivity(new Intent(mContext, MainActivity.class));
                        mContext.finish();
                    }
                });
            }

            @Override
            public void onFailure(@NonNull Call<LoginBean> call, @NonNull Throwable t) {
                showNetErrorModal();
                t.printStackTrace();
            }
        });
    }

    /**
     * 接收EventBus传递的消息
     *
     * @param event 消息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only REGISTER_VERIFY_SUCCESS is handled; it runs on the main thread, the same thread as
        // the click that reads the field.
        if (event.getFlag() == EventConstants.REGISTER_VERIFY_SUCCESS) {
            mRegisterInfo = (ArrayList<String>) event.getObject();
        }
    }
}
