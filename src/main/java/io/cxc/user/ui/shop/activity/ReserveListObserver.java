/*
 * Receives the user's reservation list for MyAppointmentActivity, showing a progress indicator
 * from subscription until completion and passing the response data to showReservation for display.
 */
package io.cxc.user.ui.shop.activity;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.entity.responsebean.UserMyReserveBean;
import io.cxc.user.net.BaseObserver;
import io.reactivex.disposables.Disposable;

class ReserveListObserver extends BaseObserver<UserMyReserveBean> {
    final MyAppointmentActivity activity;

    ReserveListObserver(MyAppointmentActivity activity, IBaseView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(R.string.orderLoading);
    }

    @Override
    public void onNext(UserMyReserveBean userMyReserveBean) {
        // Only the data part of the response is handed on; the wrapper bean is not kept.
        activity.showReservation(userMyReserveBean.getData());
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }
}
