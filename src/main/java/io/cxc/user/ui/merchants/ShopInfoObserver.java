/*
 * Fills the purchase screen from a stored entry. It shows the hint when present, records
 * merchantId as the shop id, and keeps the license, fee agreement and account parts on the
 * activity. It then hands the base info to fillStoreInfo.
 */
package io.cxc.user.ui.merchants;

import android.text.TextUtils;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.date.SpUtils;
import io.cxc.user.entity.merchants.EnterShopInfosBean;
import io.cxc.user.net.BaseObserver;
import io.reactivex.disposables.Disposable;

class ShopInfoObserver extends BaseObserver<EnterShopInfosBean> {
    final PurchaseActivity activity;

    ShopInfoObserver(PurchaseActivity activity, IBaseView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onNext(EnterShopInfosBean enterShopInfosBean) {

        // An empty or missing hint leaves the hint view's current text unchanged.
        if (!TextUtils.isEmpty(enterShopInfosBean.getData().getHintinfo())) {
            activity.tvHint.setText(enterShopInfosBean.getData().getHintinfo());
        }
        // Stores the static merchantId rather than a value from the reply, so later step submits
        // go to the loaded entry.
        SpUtils.put(activity, "PURCHASE_SHOP_ID", PurchaseActivity.merchantId);

        EnterShopInfosBean.DataBean.BaseinfoBean container = enterShopInfosBean.getData().getBaseinfo();

        // These parts are assigned before fillStoreInfo is called, so they are already set when it
        // runs.
        activity.licenseBean = enterShopInfosBean.getData().getLicenseinfo();
        activity.factorageBean = enterShopInfosBean.getData().getProtocolinfo();
        activity.settlementBean = enterShopInfosBean.getData().getAccountinfo();

        activity.fillStoreInfo(container);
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
