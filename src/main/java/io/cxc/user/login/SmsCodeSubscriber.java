/*
 * Reports the outcome of LoginPresenter.sendCode to the ICodeView. Any emitted reply, whatever its
 * contents, triggers onCodeSent.
 */
package io.cxc.user.login;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.MessageCodeBean;
import io.cxc.user.view.ICodeView;

class SmsCodeSubscriber extends BaseObserver<MessageCodeBean> {

    private final LoginPresenter presenter;
    private final ICodeView view;


    SmsCodeSubscriber(LoginPresenter presenter, IBaseView view , ICodeView v) {
        super(view);
        this.presenter = presenter;
        this.view = v;
    }


    @Override
    public void onNext(MessageCodeBean result) {

            view.onCodeSent();

    }
    @Override
    public void onError(Throwable e) {
        // The base error handling runs first, and only then is the view told that sending failed.
        super.onError(e);

      view.onCodeFailed();
    }
}
