/*
 * Applies a cart response to NewViewPagerOrderFoodeFragment in one of three ways, chosen by two
 * fragment flags. updateCartSummary runs first in every case. If pending was set by
 * OrderFoodRequestSubscriber after a cart change, the popup's list is refreshed and the popup
 * closed. Otherwise, while initialized is false, a cart with a non-zero total opens the popup; if
 * initialized is true, the flag is cleared and nothing is shown.
 */
package io.cxc.user.ui.shop.fragment;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.bean.UsershopCartBean;
import io.reactivex.disposables.Disposable;

    class OrderCartSubscriber extends BaseObserver<UsershopCartBean> {
        final NewViewPagerOrderFoodeFragment orderFragment;

        OrderCartSubscriber(NewViewPagerOrderFoodeFragment newViewPagerOrderFoodeFragment, IBaseView iBaseView) {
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
        public void onNext(UsershopCartBean usershopCartBean) {

            this.orderFragment.updateCartSummary(usershopCartBean);

            if (orderFragment.pending) {
                // pending is cleared at once, so the next cart load goes to the other branches.
                orderFragment.pending = false;
                orderFragment.cartListAdapter.setCartData(usershopCartBean);
                orderFragment.packFeeLabel.setText("");
                orderFragment.packFeeView.setText("");
                // 自动收起购物车弹窗
                orderFragment.cartPopup.dismiss();
                // Closing the popup and dropping confirmDialog are the same two steps
                // OrderFoodDismissClickListener takes.
                orderFragment.confirmDialog = null;
            } else if (!orderFragment.initialized) {
                // getData() is read without a check here. A total of 0 (empty cart) opens no
                // cart popup.
                if (usershopCartBean.getData().getAllprice() != 0) {
                    orderFragment.showCartPopup(usershopCartBean.getData());
                }
            } else {
                // A load with initialized set only clears the flag: that load shows no popup, and
                // the next one can.
                orderFragment.initialized = false;
            }
        }
    }
