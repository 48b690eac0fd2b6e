/*
 * Observes the real-name request for ToBeAgentActivity: a progress view shows on subscribe and
 * hides on completion. On a response with a non-null msg, code 1 swaps the role icon and agent
 * button images. The observer then hides loading and posts RealnameSuccessEvent.
 */
package io.cxc.user.ui.user.activity;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.BaseRequestBean;
import io.cxc.user.entity.event.RealnameSuccessEvent;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

class RealnameObserver extends BaseObserver<BaseRequestBean> {
    final ToBeAgentActivity activity;

    RealnameObserver(ToBeAgentActivity activity, IBaseView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.activity.showProgress(2131558489);
    }

    @Override
    public void onNext(BaseRequestBean bean) {
        // A response with no msg is ignored: the images are untouched and no RealnameSuccessEvent
        // is posted.
        if(bean.getMsg() == null) {
            return;
        }
        // Only code 1 swaps the images; any other code still hides loading and posts the event.
        if(bean.getCode() == 1) {
            this.activity.roleIcon.setImageResource(2131427508);
            this.activity.agentButton.setImageResource(2131427462);
        }
        this.activity.hideLoading();
        EventBus.getDefault().post(new RealnameSuccessEvent());
    }

    @Override
    public void onComplete() {
        this.activity.hideProgress();
    }
}
