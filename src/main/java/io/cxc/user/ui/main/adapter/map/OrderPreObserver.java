/*
 * Fills MerchantListAdapter's booking popup from the preview reply and stores the merchant id,
 * order time and order number in the adapter for submitOrder. It shows the activity's progress
 * indicator on subscribe and hides it on a result or completion. It writes into the adapter's
 * popup view fields, so showOrderPopup must have assigned them first.
 */
package io.cxc.user.ui.main.adapter.map;

import io.cxc.user.R;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.base.IBaseView;
import io.cxc.user.date.ImagePicker;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.bean.UserReserveOrderPreBean;
import io.reactivex.disposables.Disposable;

class OrderPreObserver extends BaseObserver<UserReserveOrderPreBean> {
    final BaseActivity activity;
    final MerchantListAdapter adapter;

    OrderPreObserver(MerchantListAdapter adapter, IBaseView dataView, BaseActivity activity) {
        super(dataView);
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onNext(UserReserveOrderPreBean data) {
        activity.hideProgress();
        // A null reply or null data leaves the popup and the adapter's stored merchant fields as
        // they were, so submitOrder sees the earlier values, 0 at first.
        if (data != null && data.getData() != null) {
            UserReserveOrderPreBean.DataBean bean = data.getData();
            ImagePicker.loadImage(adapter.getAdapterContext(), bean.getMer_logo(), adapter.logoImage);
            adapter.addressText.setText(bean.getMer_address());
            adapter.timeText.setText(bean.getOrder_time());
            adapter.phoneText.setText(bean.getUser_phone());
            adapter.nameText.setText(bean.getMer_name());
            adapter.countText.setText(bean.getOrder_num() + "");

            adapter.merchantId = bean.getMer_id();
            adapter.orderTime = (bean.getOrder_time());
            adapter.orderNum = (bean.getOrder_num());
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
