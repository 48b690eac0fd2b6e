/*
 * Handles WeChat sign-in for the login screen. A tap on the login button sends a SendAuth request
 * through the IWXAPI built in onViewCreated. The returned code arrives as a WXLoginSuccessEvent on
 * the main thread; login exchanges it for a token, and isBindPhone then decides where to go. With
 * a bound phone, the token is stored under "TOKEN" and MainActivity replaces the login activity.
 * Otherwise BindPhoneActivity receives the token as an extra and the login screen stays open. The
 * other button asks the hosting LoginActivity to switch pages.
 */
package io.cxc.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.cxc.user.R;
import io.cxc.user.activity.BindPhoneActivity;
import io.cxc.user.activity.LoginActivity;
import io.cxc.user.activity.MainActivity;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.bean.HasBindPhoneBean;
import io.cxc.user.bean.LoginBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.constant.WxConstants;
import io.cxc.user.eventbus.MessageEvent;
import io.cxc.user.entity.event.WXLoginSuccessEvent;
import io.cxc.user.date.SpUtils;
import io.cxc.user.util.SingleToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WeChatLoginFragment extends BaseFragment implements View.OnClickListener, WxConstants {

    /**
     * Created in onViewCreated, which must run before wxLogin uses it.
     */
    private IWXAPI api;

    @Override
    protected int initLayout() {
        return R.layout.fragment_we_chat_login;
    }

    @Override
    protected void initView() {
        super.initView();
        View rootView = getContentView();
        QMUIRelativeLayout qmuiLinearLayout = rootView.findViewById(R.id.qll_login);
        qmuiLinearLayout.setOnClickListener(this);

        rootView.findViewById(R.id.ll_phone_login).setOnClickListener(this);

        // Corner radius of 2 dp and shadow elevation of 1 dp, both converted to pixels, with a
        // shadow alpha of 0.5.
        qmuiLinearLayout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(mContext, 2),
                QMUIDisplayHelper.dp2px(mContext, 1), 0.5F);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The final true makes the SDK check the app signature; registerApp must run before
        // sendReq is used.
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");


    }


    private void wxLogin(){

        SendAuth.Req req = new SendAuth.Req();
        // The requested scope is sent with the auth request, and state is returned unchanged in
        // WeChat's auth response.
        req.scope = "snsapi_userinfo";
        req.state = "小诚付微信登录";
        api.sendReq(req);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.qll_login:
                wxLogin();
                break;
            case R.id.ll_phone_login:
                ((LoginActivity)mContext).nextPage(false);
                break;
        }
    }

    /**
     * Runs on the main thread because login opens a loading dialog and later starts activities.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(WXLoginSuccessEvent event){
        Log.d(TAG, "onMessage: "+ event.getCode());
        login(event.getCode());
    }

    private void login(String code) {
            showLoading("登录中...");
        // The WeChat code is sent together with the fixed value 1.
        Call<LoginBean> call = mRetrofitService.login( code, 1);
        addCallToCancelList(call);
        call.enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                if (response.code() != 200) {
                    hideLoading();
                    SingleToast.showToast(mContext, "网络错误");
                    Log.e(TAG, "code=" + response.code());
                    return;
                }
                LoginBean loginBean = response.body();
                if (loginBean==null){
                    hideLoading();
                    SingleToast.showToast(mContext, "网络错误");
                    return;
                }
                // Unlike the other requests here, login reports failures as toasts and has no -2
                // branch.
                if (loginBean.getCode() != 1) {
                    hideLoading();
                    SingleToast.showToast(mContext, loginBean.getMsg());
                    return;
                }

                // The loading dialog closes before the bind check starts, so that second request
                // runs without one.
                hideLoading();
                Log.d(TAG, "LoginBean: code=" + loginBean.getCode());
                String token = loginBean.getData().getToken();
                // The token is only passed on at this point; it is saved only after the bind check
                // reports a bound phone.
                isBindPhone(token);

            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                hideLoading();
                t.printStackTrace();
                // A cancelled call fails silently; only other failures show the error modal.
                if (!call.isCanceled()) {
                    showNetErrorModal();
                }
            }
        });
    }

    private void isBindPhone(String token) {
        Log.d(TAG, "isBindPhone: ");
        Call<HasBindPhoneBean> call = mRetrofitService.isBindPhone(token);
        addCallToCancelList(call);
        call.enqueue(new Callback<HasBindPhoneBean>() {
            @Override
            public void onResponse(Call<HasBindPhoneBean> call, Response<HasBindPhoneBean> response) {
                // The HTTP status is not checked first: a missing body counts as a network error,
                // and the status is only logged.
                HasBindPhoneBean body = response.body();
                if (body==null){
                    showNetErrorModal();
                    Log.e(TAG, "isBindPhone: code= "+response.code());
                    return;
                }

                Log.d(TAG, "isBindPhone: "+ body.toString());
                if (body.getCode()!=1){
                    if (body.getCode() == -2){
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                        return;
                    }
                    showNetErrorModal(body.getMsg());
                    return;
                }

                // Here getDatas returns an int status; 1 leads to the main screen, and any other
                // value leads to phone binding.
                int bindStatus = body.getData().getDatas();
                Log.d(TAG, "isBind: "+bindStatus);
                if (bindStatus==1){
                    SpUtils.put(mContext, "TOKEN", token);
                    Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                    // Closes the hosting activity, so Back does not return to the login screen.
                    finish();
                }else {
                    Intent intent = new Intent(mContext, BindPhoneActivity.class);
                    intent.putExtra("token", token);
                    // In this branch the login activity stays open under the binding screen.
                    startActivity(intent);

                }



            }

            @Override
            public void onFailure(Call<HasBindPhoneBean> call, Throwable t) {
                t.printStackTrace();
                if (!call.isCanceled()) {
                    showNetErrorModal();
                }
            }
        });
    }

    private void finish() {
        getActivity().finish();
    }


}
