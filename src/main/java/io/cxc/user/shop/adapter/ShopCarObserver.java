/*
 * Follows one cart update request. Subscribing shows a progress indicator with the
 * submitting-order text, a successful response makes the activity reload the cart with false, and
 * completion hides the indicator. Errors go to BaseObserver's handling unchanged.
 */
package io.cxc.user.shop.adapter;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.entity.RequestSucceedBean;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.ui.shop.activity.ShopCarActivity;
import io.reactivex.disposables.Disposable;

class ShopCarObserver extends BaseObserver<RequestSucceedBean> {
    final CartExpandableAdapter adapter;
    final ShopCarActivity activity;

    ShopCarObserver(CartExpandableAdapter adapter, IBaseView view, ShopCarActivity activity) {
        super(view);
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onNext(RequestSucceedBean bean) {
        // The response body is not read; any successful response triggers the reload.
        this.activity.loadCartData(false);
    }

    @Override
    public void onComplete() {
        this.activity.hideProgress();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.activity.showProgress(R.string.submiting_order);
    }
}
