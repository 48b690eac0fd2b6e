/*
 * Reacts to the reply for SetPasswordActivity: it shows a progress message on subscribe. On
 * success it shows the server's content text, posts a NewPayPwdEvent on the default EventBus and
 * finishes the activity, and hides the progress on completion.
 */
package io.cxc.user.ui.user.activity;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.event.NewPayPwdEvent;
import io.cxc.user.entity.responsebean.BaseResultBean;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

class PayPasswordObserver extends BaseObserver<BaseResultBean> {

    final SetPasswordActivity activity;

    PayPasswordObserver(SetPasswordActivity activity, IBaseView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onNext(BaseResultBean result) {
        activity.showModal(2, result.getData().getContent());
        // Posted before finish, so subscribers are told of the new payment password while this
        // screen still exists.
        EventBus.getDefault().post(new NewPayPwdEvent());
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
