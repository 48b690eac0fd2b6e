package io.cxc.user.ui.shop.activity;

import io.cxc.user.base.IBaseView;
import io.cxc.user.entity.responsebean.UserReserveOrderBean;
import io.cxc.user.net.BaseObserver;
import io.reactivex.disposables.Disposable;

class AppointmentOrderSubscriber extends BaseObserver<UserReserveOrderBean> {
    final AppointmentActivity activity;

    AppointmentOrderSubscriber(AppointmentActivity activity, IBaseView mView) {
        super(mView);
        this.activity = activity;
    }



    /**
     * The order number, when the answer has one, opens the appointment page, then this activity
     * finishes, so back doesn't return to it.
     */
    @Override
    public void onNext(UserReserveOrderBean userReserveOrderBean) {
        if (userReserveOrderBean.getData() != null) {
            MyAppointmentActivity.start(activity, userReserveOrderBean.getData().getOrder_osn());
            activity.finish();
        }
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
