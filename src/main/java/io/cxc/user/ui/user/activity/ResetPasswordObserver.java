/*
 * For ResetPasswordNewActivity, shows progress while the request runs. On success it shows a toast
 * saying the payment password was reset and closes the screen, and it hides the progress on
 * completion.
 */
package io.cxc.user.ui.user.activity;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.BaseResultBean;
import io.reactivex.disposables.Disposable;

class ResetPasswordObserver extends BaseObserver<BaseResultBean> {

    final ResetPasswordNewActivity activity;

    ResetPasswordObserver(ResetPasswordNewActivity activity, IBaseView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onNext(BaseResultBean result) {
        activity.showToast("支付密码重置成功");
        activity.finish();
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
