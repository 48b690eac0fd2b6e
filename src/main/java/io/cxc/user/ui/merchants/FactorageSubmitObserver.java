/*
 * Handles the server reply to submitting the fee agreement. A loading indicator runs from
 * subscribe to completion, and on success the returned shop id is saved and the agreement bean
 * goes back to the caller with result code 1 before the screen closes.
 */
package io.cxc.user.ui.merchants;

import android.content.Intent;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.date.SpUtils;
import io.cxc.user.entity.merchants.ShopIdBean;
import io.cxc.user.net.BaseObserver;
import io.reactivex.disposables.Disposable;

class FactorageSubmitObserver extends BaseObserver<ShopIdBean> {
    final StoreFactorageActivity activity;

    FactorageSubmitObserver(StoreFactorageActivity activity, IBaseView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onNext(ShopIdBean requestSucceedBean) {
        // Later steps and the final submit go to the entry whose id the server answered.
        SpUtils.put(activity, "PURCHASE_SHOP_ID", requestSucceedBean.getShopId());
        Intent in = new Intent(activity, PurchaseActivity.class);
        // The caller receives the locally edited bean, not data from the reply; only the shop id
        // comes from the server.
        in.putExtra("factorageCode", activity.factorageBean);
        activity.setResult(1, in);
        activity.finish();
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
