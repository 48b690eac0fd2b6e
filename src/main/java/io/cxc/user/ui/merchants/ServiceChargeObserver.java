/*
 * Loads the fee rate options for the fee agreement screen and stores them on the activity, where
 * FactoragePickListener reads them by picker index. A loading indicator covers the request.
 */
package io.cxc.user.ui.merchants;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.entity.merchants.MerchantServiceChargeBean;
import io.cxc.user.net.BaseObserver;
import io.reactivex.disposables.Disposable;

class ServiceChargeObserver extends BaseObserver<MerchantServiceChargeBean> {
    final StoreFactorageActivity activity;

    ServiceChargeObserver(StoreFactorageActivity activity, IBaseView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onNext(MerchantServiceChargeBean serviceChargeBean) {
        // Replaces any list loaded before.
        activity.factorageList = serviceChargeBean.getData();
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
