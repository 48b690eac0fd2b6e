/*
 * Receives the reservation preview requested by showReservePopup. It copies the merchant, time,
 * phone and quantity into the adapter's popup views, and stores the values that submitReserve
 * later sends.
 */
package io.cxc.user.ui.main.adapter.map;

import io.cxc.user.R;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.base.IBaseView;
import io.cxc.user.date.ImagePicker;
import io.cxc.user.entity.bean.UserReserveOrderPreBean;
import io.cxc.user.net.BaseObserver;
import io.reactivex.disposables.Disposable;

class ReserveOrderPreCallback extends BaseObserver<UserReserveOrderPreBean> {

    final MapShopViewPagerAdapter adapter;

    final BaseActivity activity;

    ReserveOrderPreCallback(MapShopViewPagerAdapter adapter,IBaseView view, BaseActivity activity) {
        super(view);
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onNext(UserReserveOrderPreBean userReserveOrderPreBean) {

        activity.hideProgress();
        // With no data nothing is touched, so merId keeps its earlier value (0 if never set) and
        // submitReserve then refuses to send.
        if (userReserveOrderPreBean != null && userReserveOrderPreBean.getData() != null) {
            UserReserveOrderPreBean.DataBean dataBean = userReserveOrderPreBean.getData();
            // showReservePopup binds these popup views before it starts the request, so they are
            // already in place here.
            ImagePicker.loadImage(adapter.context,dataBean.getMer_logo(),adapter.logoImage);
            adapter.addressText.setText(dataBean.getMer_address());
            adapter.orderTimeText.setText(dataBean.getOrder_time());
            adapter.phoneText.setText(dataBean.getUser_phone());
            adapter.nameText.setText(dataBean.getMer_name());
            // countText shows the preview quantity, while count is left unchanged, so the next
            // plus or minus works from count.
            adapter.countText.setText(dataBean.getOrder_num() +"");
            // merId allows the order to be sent, and orderNum is used when countText is empty.
            adapter.merId = dataBean.getMer_id();
            adapter.orderTime = dataBean.getOrder_time();
            adapter.orderNum = dataBean.getOrder_num();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The indicator is hidden in onNext and again in onComplete.
        activity.showProgress(R.string.loading);
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }
}
