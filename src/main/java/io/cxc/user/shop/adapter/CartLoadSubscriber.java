/*
 * Takes a freshly loaded cart, updates the fragment's pack fee and summary, then puts the new
 * goods into the cart adapter and redraws it. Progress is shown on subscribe and hidden on
 * completion, and errors go to BaseObserver.
 */
package io.cxc.user.shop.adapter;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.bean.UsershopCartBean;
import io.reactivex.disposables.Disposable;

class CartLoadSubscriber extends BaseObserver<UsershopCartBean> {
    final CartAdapter cartAdapter;

    CartLoadSubscriber(CartAdapter cartAdapter, IBaseView iBaseView) {
        super(iBaseView);
        this.cartAdapter = cartAdapter;
    }

    @Override()
    public void onNext(UsershopCartBean detailBean) {
        // This check reads the freshly loaded cart. When that has
        // no goods, the pack fee label and value are blanked.
        if (detailBean.getData().getGoods().size() != 0) {
            cartAdapter.fragment.packFeeLabel.setText("包装费");
            cartAdapter.fragment.packFeeView.setText("￥" + detailBean.getData().getAll_pack_price());
        } else {
            cartAdapter.fragment.packFeeLabel.setText("");
            cartAdapter.fragment.packFeeView.setText("");
        }
        cartAdapter.fragment.updateCartSummary(detailBean);
        // The list is assigned directly here rather than through setCartData, with the same effect
        // of replacing the goods and redrawing.
        cartAdapter.goodsList = detailBean.getData().getGoods();
        cartAdapter.notifyDataSetChanged();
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
