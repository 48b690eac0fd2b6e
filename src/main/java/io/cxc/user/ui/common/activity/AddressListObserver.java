/*
 * Refreshes the address list screen from a list response. It replaces the contents of the shared
 * addresses list, gives that list to the adapter, and shows the empty notice only when the
 * response held no entries. A progress dialog is shown on subscribe and hidden on completion.
 */
package io.cxc.user.ui.common.activity;

import android.view.View;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.GetAddressListBean;
import io.reactivex.disposables.Disposable;

class AddressListObserver extends BaseObserver<GetAddressListBean> {
    final AdressManageActivity activity;

    AddressListObserver(AdressManageActivity activity, IBaseView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onNext(GetAddressListBean getAddressListBean) {
        activity.notice.setVisibility(View.GONE);
        // Clearing first means a null data field leaves an empty list rather than stale rows.
        activity.addresses.clear();
        if (getAddressListBean.getData() != null) {
            activity.addresses.addAll(getAddressListBean.getData());
        }
        activity.adapter.setNewData(activity.addresses);
        if (getAddressListBean.getData() != null && !getAddressListBean.getData().isEmpty()) {
            activity.notice.setVisibility(View.GONE);
        } else {
            activity.notice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        activity.showProgress(2131558489);
    }
}
