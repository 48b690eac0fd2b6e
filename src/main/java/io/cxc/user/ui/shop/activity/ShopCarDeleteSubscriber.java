/*
 * Observes a cart delete request: a progress dialog shows on subscribe and hides on complete, and
 * errors pass unchanged to BaseObserver.
 */
package io.cxc.user.ui.shop.activity;

import io.cxc.user.base.IBaseView;
import io.cxc.user.entity.RequestSucceedBean;
import io.cxc.user.net.BaseObserver;
import io.reactivex.disposables.Disposable;

class ShopCarDeleteSubscriber extends BaseObserver<RequestSucceedBean> {
    final ShopCarActivity activity;

    ShopCarDeleteSubscriber(ShopCarActivity activity, IBaseView mView) {
        super(mView);
        this.activity = activity;
    }



    @Override
    public void onComplete() {
        activity.hideProgress();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

    /**
     * After a successful delete, edit mode is toggled and cart data is reloaded.
     */
    @Override
    public void onNext(RequestSucceedBean value) {
        activity.toggleEditMode();
        // The false argument is the same value ShopCarRefreshListener.onRefresh passes when it
        // reloads the cart.
        activity.loadCartData(false);
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(2131558489);
    }
}
