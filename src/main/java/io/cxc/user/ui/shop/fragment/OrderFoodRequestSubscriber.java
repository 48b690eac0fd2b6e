/*
 * Handles the reply to a cart-changing request. onNext ignores the reply body, sets pending and
 * calls loadCart, so OrderCartSubscriber routes the following cart response into its
 * refresh-and-close branch. Progress is shown on subscribe and hidden on completion.
 */
package io.cxc.user.ui.shop.fragment;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.RequestSucceedBean;
import io.reactivex.disposables.Disposable;

    class OrderFoodRequestSubscriber extends BaseObserver<RequestSucceedBean> {
        final NewViewPagerOrderFoodeFragment orderFragment;

        OrderFoodRequestSubscriber(NewViewPagerOrderFoodeFragment newViewPagerOrderFoodeFragment, IBaseView iBaseView) {
            super(iBaseView);
            this.orderFragment = newViewPagerOrderFoodeFragment;
        }

        @Override
        public void onComplete() {
            this.orderFragment.hideProgress();
        }

        @Override
        public void onError(Throwable th) {
            super.onError(th);
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            this.orderFragment.showProgress(R.string.net);
        }

        @Override
        public void onNext(RequestSucceedBean requestSucceedBean) {
            // pending must be set before loadCart, so the flag is already true when that cart
            // response arrives.
            this.orderFragment.pending = true;
            this.orderFragment.loadCart();
        }
    }
