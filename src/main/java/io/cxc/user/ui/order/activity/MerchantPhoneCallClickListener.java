/*
 * Dials the merchant phone number from an order detail bean, using the activity held by the
 * OrderDetailObserver as the context.
 */
package io.cxc.user.ui.order.activity;

import android.view.View;

import io.cxc.user.date.AppUtils;
import io.cxc.user.entity.responsebean.UserMyOrderDetailBean;

/**
 * <p>describe：商家电话点击监听<p>
 */
class MerchantPhoneCallClickListener implements View.OnClickListener {
    final UserMyOrderDetailBean bean;
    final OrderDetailObserver holder;

    MerchantPhoneCallClickListener(OrderDetailObserver holder, UserMyOrderDetailBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The bean is fixed when the listener is built, so a later response does not change the
        // number dialed.
        AppUtils.callPhone(holder.activity, bean.getData().getMer_phone());
    }
}
