/*
 * For SetPasswordActivity, shows a fixed payment-password-changed message on success and finishes
 * the activity. Unlike PayPasswordObserver, it posts no event. Progress shows on subscribe and
 * hides on completion.
 */
package io.cxc.user.ui.user.activity;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.BaseResultBean;
import io.reactivex.disposables.Disposable;

class SetPasswordObserver extends BaseObserver<BaseResultBean> {

    final SetPasswordActivity activity;

    SetPasswordObserver(SetPasswordActivity activity, IBaseView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onNext(BaseResultBean result) {
        activity.showModal(2, "支付密码修改成功");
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
