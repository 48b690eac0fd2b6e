/*
 * Fills MerchantDetailFragment from a BookShopBean response. bindShop receives the shop data, then
 * bindItems receives its show_infos list when that list is present. Progress is shown on subscribe
 * and hidden on complete or error, and both of those also finish the SpringView animation.
 */
package io.cxc.user.ui.shop.fragment;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.bean.BookShopBean;
import io.reactivex.disposables.Disposable;

class MerchantDetailSubscriber extends BaseObserver<BookShopBean> {
    final MerchantDetailFragment merchantFragment;

    MerchantDetailSubscriber(MerchantDetailFragment merchantDetailFragment, IBaseView iBaseView) {
        super(iBaseView);
        this.merchantFragment = merchantDetailFragment;
    }

    @Override
    public void onComplete() {
        merchantFragment.hideProgress();
        merchantFragment.springView.onFinishFreshAndLoad();
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        merchantFragment.hideProgress();
        merchantFragment.springView.onFinishFreshAndLoad();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        merchantFragment.showProgress(R.string.net);
    }

    @Override
    public void onNext(BookShopBean bookShopBean) {
        // A null response or null data skips all binding, so the screen keeps its previous
        // content.
        if (bookShopBean == null || bookShopBean.getData() == null) {
            return;
        }
        BookShopBean.DataBean data = bookShopBean.getData();
        merchantFragment.bindShop(data);
        // Shop fields are already bound at this point; only the item list is skipped when
        // show_infos is null.
        if (data.getShow_infos() == null) {
            return;
        }
        MerchantDetailFragment merchantDetailFragment = merchantFragment;
        merchantDetailFragment.bindItems(data.getShow_infos());
    }
}
