/*
 * Tracks a request that answers with a ShopIdBean and drives the activity around it. Subscribing
 * shows the loading indicator and completion hides it. On the answer, the returned shop id is
 * saved under PURCHASE_SHOP_ID, licenseBean is returned to the caller under LICENSE_INFO with
 * result code 5, and the activity finishes.
 */
package io.cxc.user.ui.merchants;

import android.content.Intent;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.date.SpUtils;
import io.cxc.user.entity.merchants.ShopIdBean;
import io.reactivex.disposables.Disposable;

final class MerchantLicenseInfoObserver extends BaseObserver<ShopIdBean> {
    final MerchantLicenseInfoActivity activity;


    MerchantLicenseInfoObserver(MerchantLicenseInfoActivity activity, IBaseView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onNext(ShopIdBean baseRequestBean) {
        // Later steps and the final submit go to the entry whose id the server answered.
        SpUtils.put(activity, "PURCHASE_SHOP_ID", baseRequestBean.getShopId());
        // The intent names PurchaseActivity, but setResult uses only its extras. The result goes
        // to whichever activity started this one for a result.
        Intent intent = new Intent(activity, PurchaseActivity.class);
        intent.putExtra("LICENSE_INFO", activity.licenseBean);
        activity.setResult(5, intent);
        activity.finish();
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        activity.showProgress(R.string.is_loading);
    }
}
