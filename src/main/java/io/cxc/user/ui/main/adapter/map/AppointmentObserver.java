/*
 * Handles the reply to a reserve-order submission sent by MerchantListAdapter. It shows the
 * activity's progress indicator on subscribe and hides it when a result or completion arrives. On
 * a result it closes the adapter's order popup and opens the appointment screen.
 */
package io.cxc.user.ui.main.adapter.map;

import io.cxc.user.R;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.UserReserveOrderBean;
import io.cxc.user.ui.shop.activity.MyAppointmentActivity;
import io.reactivex.disposables.Disposable;

class AppointmentObserver extends BaseObserver<UserReserveOrderBean> {
	final BaseActivity activity;
	final MerchantListAdapter adapter;

	AppointmentObserver(MerchantListAdapter adapter, IBaseView dataView, BaseActivity activity) {
		super(dataView);
		this.adapter = adapter;
		this.activity = activity;
	}

	@Override
	public void onNext(UserReserveOrderBean data) {
		activity.hideProgress();
		// Setting count back to 1 returns the adapter's counter to its start value for the next
		// popup.
		if (adapter.popup != null && adapter.popup.isShowing()) {
			adapter.popup.dismiss();
			adapter.count = 1;
		}
		// Opens the appointment screen with the order serial number from the response, if any.
		if (data.getData() != null) {
			MyAppointmentActivity.start(activity, data.getData().getOrder_osn());
		}
	}

	@Override
	public void onComplete() {
		activity.hideProgress();
	}

	@Override
	public void onSubscribe(Disposable d) {
		activity.showProgress(R.string.loading);
	}
}
