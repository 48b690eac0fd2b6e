/*
 * Waits for a cart change request to succeed, then reloads the cart so the list shows the server's
 * counts.
 */
package io.cxc.user.shop.adapter;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.RequestSucceedBean;
import io.reactivex.disposables.Disposable;

class CartUpdateSubscriber extends BaseObserver<RequestSucceedBean> {
    final CartAdapter cartAdapter;

    CartUpdateSubscriber(CartAdapter cartAdapter, IBaseView iBaseView) {
        super(iBaseView);
        this.cartAdapter = cartAdapter;
    }

    @Override()
    public void onNext(RequestSucceedBean detailBean) {
        // The reply body is not read; any success triggers a full reload through loadCart.
        cartAdapter.loadCart();
    }

    @Override()
    public void onComplete() {
        cartAdapter.activity.hideProgress();
    }

    @Override()
    public void onError(Throwable e) {
        super.onError(e);
    }

    @Override()
    public void onSubscribe(Disposable d) {
        cartAdapter.activity.showProgress(R.string.loading_data);
    }
}
