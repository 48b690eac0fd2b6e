/*
 * Phone-number login screen. initData reads the cached phone and password from SpUtils, and
 * initView prefills both fields only when both values exist. A click on the login layout validates
 * the trimmed inputs and sends a login request. On success, the host LoginActivity saves the
 * account data, the token is stored under "TOKEN", MainActivity starts and the host activity
 * finishes. The register link is passed to the host's page switching, and the forget link opens
 * ResetPasswordActivity. The casts of mContext require the host to be a LoginActivity.
 */
package io.cxc.user.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import io.cxc.user.R;
import io.cxc.user.activity.LoginActivity;
import io.cxc.user.activity.MainActivity;
import io.cxc.user.activity.ResetPasswordActivity;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.bean.LoginBean;
import io.cxc.user.date.SpUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能描述: 手机号登录
 */
public class PhoneLoginFragment extends BaseFragment implements View.OnClickListener {
    private EditText mEtPhone;
    private EditText mEtPassword;
    /**
     * 手机号
     */
    private String mPhone;
    /**
     * 密码
     */
    private String mPassword;

    /**
     * initView prefills the fields from these two values, so they must be loaded before it runs;
     * missing keys yield "".
     */
    @Override
    protected void initData() {
        super.initData();
        //获取缓存中的手机号
        mPhone = (String) SpUtils.get(mContext, "PHONE", "");
        //获取缓存中的密码
        mPassword = (String) SpUtils.get(mContext, "PASSWORD", "");
    }

    @Override
    protected void initView() {
        super.initView();
        View contentView = getContentView();
        mEtPhone = (EditText) contentView.findViewById(R.id.et_phone);
        mEtPassword = (EditText) contentView.findViewById(R.id.et_password);
        // Prefills only when both values are cached, and puts the cursor at the end of the phone
        // number.
        if (!TextUtils.isEmpty(mPhone) && !TextUtils.isEmpty(mPassword)) {
            mEtPhone.setText(mPhone);
            mEtPassword.setText(mPassword);
            mEtPhone.setSelection(mPhone.length());
        }
        QMUILinearLayout loginView = (QMUILinearLayout) contentView.findViewById(R.id.qll_login);
        TextView tvRegister = (TextView) contentView.findViewById(R.id.tv_register);
        TextView tvForget = (TextView) contentView.findViewById(R.id.tv_forget);
        // Corner radius of 2dp, shadow elevation of 1dp and shadow alpha of 0.5.
        loginView.setRadiusAndShadow(QMUIDisplayHelper.dp2px(mContext, 2), QMUIDisplayHelper
                .dp2px(mContext, 1), 0.5f);
        // setFlags replaces every paint flag with the underline flag, which is why anti-aliasing
        // is switched back on right after.
        tvRegister.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvRegister.getPaint().setAntiAlias(true); //抗锯齿
        tvForget.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvForget.getPaint().setAntiAlias(true); //抗锯齿
        loginView.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForget.setOnClickListener(this);
    }

    /**
     * 登录
     */
    private void login() {
        // Trimming makes input that is only spaces count as empty, and the trimmed values are what
        // get sent and saved.
        mPhone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mPhone)) {
            showModal(4, "请输入手机号");
            return;
        }
        mPassword = mEtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(mPassword)) {
            showModal(4, "请输入密码");
            return;
        }
        // The loading dialog is hidden only on the success path, just before the screen changes.
        showLoading("登录中…");
        Call<LoginBean> loginCall = mRetrofitService.login(mPhone, mPassword, 1);
        addCallToCancelList(loginCall);
        loginCall.enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(@NonNull Call<LoginBean> call, @NonNull Response<LoginBean>
                    response) {
                // A non-200 status shows the generic network error, and the status code is logged.
                if (response.code() != 200) {
                    showNetErrorModal();
                    Log.e(TAG, "code=" + response.code());
                    return;
                }
                LoginBean loginBean = response.body();
                if (loginBean == null) {
                    showNetErrorModal();
                    return;
                }
                // Any code other than 1 is a login failure, and the server's message is shown.
                if (loginBean.getCode() != 1) {
                    showNetErrorModal(loginBean.getMsg());
                    return;
                }
                Log.d(TAG, "token received");
                // Throws ClassCastException if this fragment is hosted by any activity other than
                // LoginActivity.
                LoginActivity loginActivity = (LoginActivity) mContext;
                loginActivity.saveAccountData(loginBean.getData(), mPhone, mPassword);
                SpUtils.put(mContext, "TOKEN", loginBean.getData().getToken());
                hideLoading();
                // MainActivity starts and then the host finishes, so Back does not return to the
                // login screen.
                startActivity(new Intent(mContext, MainActivity.class));
                mContext.finish();

            }

            @Override
            public void onFailure(@NonNull Call<LoginBean> call, @NonNull Throwable t) {
                showNetErrorModal();
                t.printStackTrace();
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; this fragment is registered as the listener for all
        // three views in initView.
        switch (view.getId()) {
            case R.id.qll_login:
                login();
                break;
            case R.id.tv_register:
                LoginActivity loginActivity = (LoginActivity) mContext;
                // Asks the host LoginActivity to change page, passing false.
                loginActivity.nextPage(false);
                break;
            case R.id.tv_forget:
                startActivity(new Intent(mContext, ResetPasswordActivity.class));
                break;
        }
    }


    @Override
    protected int initLayout() {
        return R.layout.fragment_phone_login;
    }
}
