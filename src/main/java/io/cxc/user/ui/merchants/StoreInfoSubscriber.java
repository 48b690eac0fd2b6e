/*
 * Handles the reply to the store-info submit: onSubscribe shows a progress message, and onNext
 * saves the returned shop id and returns the activity's storeInfo with result code 2 before
 * finishing it. onComplete hides the progress.
 */
package io.cxc.user.ui.merchants;

import android.content.Intent;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.date.SpUtils;
import io.cxc.user.entity.merchants.ShopIdBean;
import io.cxc.user.net.BaseObserver;
import io.reactivex.disposables.Disposable;

class StoreInfoSubscriber extends BaseObserver<ShopIdBean> {
    final StoreInfoActivity activity;


    StoreInfoSubscriber(final StoreInfoActivity activity, IBaseView iBaseView) {
        super(iBaseView);
        this.activity = activity;
    }

    @Override
    public void onNext(ShopIdBean result) {
        // Later steps and the final submit go to the entry whose id the server answered.
        SpUtils.put(activity, "PURCHASE_SHOP_ID", result.getShopId());
        Intent intent = new Intent(activity, PurchaseActivity.class);

        // The caller gets the activity's own storeInfo back under STOREINFOBEAN, not data from the
        // reply.
        intent.putExtra("STOREINFOBEAN",activity.storeInfo);

        activity.setResult(2, intent);

        activity.finish();

    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(R.string.processBeing);
    }
}
