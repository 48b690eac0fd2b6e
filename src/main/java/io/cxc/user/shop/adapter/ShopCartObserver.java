/*
 * Receives a UsershopCartBean from a subscribed request, showing the loading progress on subscribe
 * and hiding it on completion. Each result is stored in the adapter's cartBean, passed to the
 * fragment's updateCartSummary and followed by notifyDataSetChanged so that the rows redraw.
 */
package io.cxc.user.shop.adapter;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.entity.bean.UsershopCartBean;
import io.cxc.user.net.BaseObserver;
import io.reactivex.disposables.Disposable;

class ShopCartObserver extends BaseObserver<UsershopCartBean> {
    final ShopFoodAdapter presenter;

    ShopCartObserver(ShopFoodAdapter presenter, IBaseView baseView) {
        super(baseView);
        this.presenter = presenter;
    }

    @Override
    public void onNext(UsershopCartBean bean) {
        presenter.cartBean = bean;
        presenter.fragment.updateCartSummary(presenter.cartBean);
        presenter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable throwable) {
        // Error handling is left entirely to BaseObserver, and this class does not hide the
        // progress here.
        super.onError(throwable);
    }

    @Override
    public void onComplete() {
        presenter.activity.hideProgress();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        presenter.activity.showProgress(R.string.loading);
    }
}
