package io.cxc.user.login;

import android.content.Context;

import io.cxc.user.api.UserApi;
import io.cxc.user.base.BasePresenter;
import io.cxc.user.view.ICodeView;
import io.cxc.user.view.ILoginView;

/**
 * All subscribers in this package read the context through currentContext; constructing any
 * presenter replaces it for every one of them.
 */
public class LoginPresenter extends BasePresenter {

    UserApi apiService;

    public LoginPresenter(Context context) {
        // Must precede initService, which builds apiService from this static context.
        BasePresenter.context = context;
        initService();
    }


    /**
     * 供同包的订阅者读取共享的上下文
     */
    static Context currentContext() {
        return BasePresenter.context;
    }


    /**
     * 初始化网络请求接口
     */
    @Override
    protected void initService() {
        apiService = getService(UserApi.class, BasePresenter.context);
    }

    /**
     * 手机号登录
     *
     * @param mobile  手机号
     * @param code   验证码
     * @param invite_code   邀请码
     */
    public void loginByPhone(String mobile, String code, String invite_code, int is_phone, ILoginView iLoginView) {
        // mobile is saved as PHONE on success; the same view serves the base observer and receives
        // close.
        subscribe(iLoginView, apiService.loginByPassword(mobile, code, invite_code,is_phone), new WeChatBindSubscriber(this, iLoginView, mobile, iLoginView));
    }


    /**
     * 微信登录
     *
     * @param type  登陆类型
     * @param code   验证码
     * @param invite_code   邀请码
     */
    public void loginByWeChat(int type, String code , String invite_code, ILoginView iCodeView) {
        // No phone is saved here; a non-zero state leads to the bind step instead of MainActivity.
        subscribe(iCodeView, apiService.loginByCode(type, code, invite_code), new WeChatLoginSubscriber(this, iCodeView, iCodeView));
    }


    /**
     * 发送验证码
     *
     * @param mobile 手机号
     */
    public void sendCode(String mobile, ICodeView iCodeView) {
        // The view receives onCodeSent on a response or onCodeFailed on an error.
        subscribe(iCodeView, apiService.sendSmsCode(mobile), new SmsCodeSubscriber(this, iCodeView, iCodeView));
    }


    /**
     * 验证码登录
     *
     * @param mobile 手机号,
     * @param code 验证码,
     * @param invite_code 邀请码,
     */
    public void bindPhone(int type, String mobile, String code, String invite_code, ICodeView iCodeView) {

        // mobile is saved as PHONE on success; type is passed to the request unchanged.
        subscribe(iCodeView, apiService.loginByPhoneSms(type, mobile, code, invite_code), new PhoneLoginSubscriber(this, iCodeView, mobile, iCodeView));
    }


    /**
     * 账号注册
     *
     * @param mobile   手机号
     * @param codeMsg   验证码
     * @param password  密码
     */
    public void register(String mobile, String codeMsg, String password , String invite_code,  String type , String openid ,ICodeView iCodeView) {
        // On success this finishes the login like bindPhone, saving mobile as PHONE and opening
        // MainActivity.
        subscribe(iCodeView, apiService.bindPhone(mobile, codeMsg,password , invite_code, type ,openid),
                new PhoneBindSubscriber(this, iCodeView, mobile, iCodeView));
    }




}
