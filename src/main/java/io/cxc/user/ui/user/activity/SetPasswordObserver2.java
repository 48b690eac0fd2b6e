/*
 * Observes the set-password request for SetPasswordActivity, showing progress on subscribe and
 * hiding it on completion. On a response it posts NewLoginPwdEvent, shows a modal with the
 * returned content, opens LoginActivity and finishes every stacked activity except LoginActivity,
 * which leaves the user on the login screen.
 */
package io.cxc.user.ui.user.activity;

import android.content.Intent;

import io.cxc.user.app.ActivityStack;
import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.event.NewLoginPwdEvent;
import io.cxc.user.entity.responsebean.BaseResultBean;
import io.cxc.user.ui.login.activity.LoginActivity;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

class SetPasswordObserver2 extends BaseObserver<BaseResultBean> {
    final SetPasswordActivity activity;

    SetPasswordObserver2(SetPasswordActivity activity, IBaseView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.activity.showProgress(2131558489);
    }

    @Override
    public void onNext(BaseResultBean bean) {
        EventBus.getDefault().post(new NewLoginPwdEvent());
        // bean.getData() must be non-null here, or this line throws before the login screen is
        // opened.
        this.activity.showModal(2, bean.getData().getContent());
        Intent intent = new Intent();
        intent.setClass(this.activity, LoginActivity.class);
        this.activity.startActivity(intent);
        ActivityStack.getInstance().finishAllExcept(LoginActivity.class);
    }

    @Override
    public void onComplete() {
        this.activity.hideProgress();
    }
}
