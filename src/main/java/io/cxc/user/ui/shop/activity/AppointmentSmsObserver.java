/*
 * Handles the BaseResultBean for the appointment screen by writing getData().getContent() into
 * tvStoreSms. The progress indicator shows when the subscription starts and hides on completion.
 */
package io.cxc.user.ui.shop.activity;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.BaseResultBean;
import io.reactivex.disposables.Disposable;

class AppointmentSmsObserver extends BaseObserver<BaseResultBean> {

    final AppointmentActivity activity;

    AppointmentSmsObserver(AppointmentActivity activity, IBaseView baseView) {
        super(baseView);
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(2131558489);
    }

    @Override
    public void onNext(BaseResultBean data) {
        activity.tvStoreSms.setText(data.getData().getContent());
    }
}
