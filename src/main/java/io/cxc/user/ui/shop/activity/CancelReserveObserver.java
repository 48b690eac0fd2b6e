/*
 * Handles the reply to a cancel-reservation request for MyAppointmentActivity: a progress
 * indicator shows on subscribe and hides on completion, and on success a modal confirms the
 * cancellation before the reservation list is reloaded.
 */
package io.cxc.user.ui.shop.activity;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.entity.responsebean.BaseResultBean;
import io.cxc.user.net.BaseObserver;
import io.reactivex.disposables.Disposable;

class CancelReserveObserver extends BaseObserver<BaseResultBean> {
    final MyAppointmentActivity activity;

    CancelReserveObserver(MyAppointmentActivity activity, IBaseView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(R.string.orderLoading);
    }

    @Override
    public void onNext(BaseResultBean baseResultBean) {
        activity.showModal(4, "取消成功");
        // Reloading fetches the list again so the cancelled entry no longer appears.
        activity.loadReservation();
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }
}
