/*
 * For SetPasswordActivity, shows the server's content text on success, then opens LoginActivity
 * and finishes every other activity through ActivityStack. Progress shows on subscribe and hides
 * on completion.
 */
package io.cxc.user.ui.user.activity;

import android.content.Intent;

import io.cxc.user.R;
import io.cxc.user.app.ActivityStack;
import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.BaseResultBean;
import io.cxc.user.ui.login.activity.LoginActivity;
import io.reactivex.disposables.Disposable;

class SetPasswordLoginObserver extends BaseObserver<BaseResultBean> {

    final SetPasswordActivity activity;

    SetPasswordLoginObserver(SetPasswordActivity activity, IBaseView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onNext(BaseResultBean result) {
        activity.showModal(2, result.getData().getContent());
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        activity.startActivity(intent);
        // The modal is shown on the activity that is about to be finished, so it appears right
        // before the stack is cleared.
        ActivityStack.getInstance().finishAllExcept(LoginActivity.class);
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(R.string.waiting_modify);
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }

}
