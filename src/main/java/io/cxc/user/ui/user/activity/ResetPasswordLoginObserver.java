/*
 * Handles a successful password reset from ResetPasswordNewActivity. It shows a toast, stores the
 * password and phone under "INPUT_PASSWORD" and "INPUT_PHONE", opens LoginActivity and asks
 * ActivityStack to finish every other activity. Progress is shown on subscribe and hidden on
 * completion.
 */
package io.cxc.user.ui.user.activity;

import android.content.Intent;
import android.widget.Toast;

import io.cxc.user.R;
import io.cxc.user.app.ActivityStack;
import io.cxc.user.base.IBaseView;
import io.cxc.user.date.SpUtils;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.BaseResultBean;
import io.cxc.user.ui.login.activity.LoginActivity;
import io.reactivex.disposables.Disposable;

class ResetPasswordLoginObserver extends BaseObserver<BaseResultBean> {

    final ResetPasswordNewActivity activity;

    ResetPasswordLoginObserver(ResetPasswordNewActivity activity, IBaseView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onNext(BaseResultBean result) {
        Toast.makeText(activity, "密码重置成功", Toast.LENGTH_SHORT).show();
        // The password comes from the activity instance, while phone is read from a static field
        // of ResetPasswordNewActivity.
        SpUtils.put(activity, "INPUT_PASSWORD", activity.password);
        SpUtils.put(activity, "INPUT_PHONE", ResetPasswordNewActivity.phone);
        Intent intent = new Intent();
        intent.setClass(activity, LoginActivity.class);
        activity.startActivity(intent);
        // LoginActivity is started before the stack is cleared, so a login screen remains when the
        // others close.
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
