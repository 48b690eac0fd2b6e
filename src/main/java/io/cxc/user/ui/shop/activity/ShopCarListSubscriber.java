/*
 * Receives the cart list from a load request, shows and hides the progress dialog, ends the
 * pull-to-refresh animation, and rebuilds the cart from each response.
 */
package io.cxc.user.ui.shop.activity;

import io.cxc.user.base.IBaseView;
import io.cxc.user.entity.bean.ShopCartBean;
import io.cxc.user.net.BaseObserver;
import io.reactivex.disposables.Disposable;

class ShopCarListSubscriber extends BaseObserver<ShopCartBean> {
    final ShopCarActivity activity;
    final boolean refresh;

    ShopCarListSubscriber(ShopCarActivity activity, IBaseView mView, boolean refresh) {
        super(mView);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
        activity.springView.onFinishFreshAndLoad();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

    /**
     * A first load, as set by ShopCarRefreshListener.onRefresh, resets isChecked and clears the
     * cart regardless of refresh or data. Later loads clear only when refresh is true, and a null
     * or empty list sets isChecked and shows a no-more toast. Each branch ends the refresh
     * animation, then convertCartData and refreshCartView run on the response.
     */
    @Override
    public void onNext(ShopCartBean value) {
        if (activity.isFirstLoad) {
            activity.isFirstLoad = false;
            activity.isChecked = false;
            activity.shoppingCarts.clear();
            activity.springView.onFinishFreshAndLoad();
        } else {
            if (refresh) {
                activity.shoppingCarts.clear();
            }
            if (value.getData() == null || value.getData().isEmpty()) {
                activity.isChecked = true;
                activity.showToast("没有更多");
                activity.springView.onFinishFreshAndLoad();
            } else {
                activity.springView.onFinishFreshAndLoad();
            }

        }
        activity.convertCartData(value);
        activity.refreshCartView();
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(2131558489);
    }
}
