/*
 * Handles the pay-status response after a red packet is released. On success it posts a
 * RedPacketSuccessEvent on the default EventBus, shows a success modal and finishes the activity.
 * Progress is shown on subscribe and hidden on completion.
 */
package io.cxc.user.ui.red.activity;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.event.RedPacketSuccessEvent;
import io.cxc.user.entity.responsebean.UserPayStatusBean;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

class ReleasePayStatusObserver extends BaseObserver<UserPayStatusBean> {

    final ReleaseRpActivity activity;

    ReleasePayStatusObserver(ReleaseRpActivity activity, IBaseView baseView) {
        super(baseView);
        this.activity = activity;
    }

    @Override
    public void onNext(UserPayStatusBean value) {
        // The response content is not read; any delivered value counts as success.
        RedPacketSuccessEvent event = new RedPacketSuccessEvent();
        EventBus.getDefault().post(event);

        activity.showModal(2, "发布成功", new ReleaseSuccessDismissListener(this));
        activity.finish();
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(2131558489);
    }
}
