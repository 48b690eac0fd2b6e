/*
 * Callbacks that SmsCodeSubscriber uses to report sending the SMS code.
 */
package io.cxc.user.view;

import io.cxc.user.base.IBaseView;

public interface ICodeView extends IBaseView {


    /**
     * 验证码发送成功
     */
    void onCodeSent();


    /**
     * 验证码发送失败
     */
    void onCodeFailed();

}
