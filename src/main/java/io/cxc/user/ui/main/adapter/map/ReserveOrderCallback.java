/*
 * Handles the answer to a submitted reservation order. It shows the loading indicator on
 * subscribe. On success it dismisses the adapter's popup and resets its count to 1, then opens the
 * appointment screen for the returned order number.
 */
package io.cxc.user.ui.main.adapter.map;

import io.cxc.user.R;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.base.IBaseView;
import io.cxc.user.entity.responsebean.UserReserveOrderBean;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.ui.shop.activity.MyAppointmentActivity;
import io.reactivex.disposables.Disposable;

class ReserveOrderCallback extends BaseObserver<UserReserveOrderBean> {

    final MapShopViewPagerAdapter adapter;

    final BaseActivity activity;

    ReserveOrderCallback(MapShopViewPagerAdapter adapter, IBaseView view, BaseActivity activity) {
        super(view);
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onNext(UserReserveOrderBean userReserveOrderBean) {
        activity.hideProgress();
        // The count is reset only when an open popup is dismissed, so the next popup starts again
        // from 1.
        if (adapter.popupWindow != null && adapter.popupWindow.isShowing()) {
            adapter.popupWindow.dismiss();
            adapter.count = 1;
        }
        // getData() may be null. When present, its order number opens the appointment page.
        if (userReserveOrderBean != null && userReserveOrderBean.getData() != null) {
            MyAppointmentActivity.start(activity,userReserveOrderBean.getData().getOrder_osn());
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The indicator is hidden again in both onNext and onComplete.
        activity.showProgress(R.string.loading);
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }
}
