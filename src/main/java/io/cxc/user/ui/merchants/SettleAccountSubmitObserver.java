/*
 * Handles the reply to submitting settlement account data. It saves the shop id the server
 * returns, hands the activity's settlement info back with result code 3, and closes the screen.
 */
package io.cxc.user.ui.merchants;

import android.content.Intent;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.date.SpUtils;
import io.cxc.user.entity.merchants.ShopIdBean;
import io.cxc.user.net.BaseObserver;
import io.reactivex.disposables.Disposable;

class SettleAccountSubmitObserver extends BaseObserver<ShopIdBean> {
    final MerchantSettleAccountActivity activity;

    SettleAccountSubmitObserver(MerchantSettleAccountActivity activity, IBaseView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onNext(ShopIdBean requestSucceedBean) {
        // Later steps and the final submit go to the entry whose id the server answered.
        SpUtils.put(activity, "PURCHASE_SHOP_ID", requestSucceedBean.getShopId());

        Intent in = new Intent(activity, PurchaseActivity.class);
        // The caller receives the settlement info that the bank, province, city and type pick
        // listeners filled in.
        in.putExtra("INFOBEAN", activity.settlementInfo);
        activity.setResult(3, in);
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
