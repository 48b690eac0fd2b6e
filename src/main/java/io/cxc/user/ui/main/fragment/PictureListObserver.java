/*
 * Fills the merchant fragment's banners from a picture-list response. A null response or null data
 * is skipped, and neither subscribing nor completing shows or hides progress, unlike
 * ReserveListObserver.
 */
package io.cxc.user.ui.main.fragment;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.PictureListBean;
import io.reactivex.disposables.Disposable;

class PictureListObserver extends BaseObserver<PictureListBean> {

    final MerchantFragment fragment;

    PictureListObserver(MerchantFragment fragment, IBaseView iView) {
        super(iView);
        this.fragment = fragment;
    }

    @Override
    public void onNext(PictureListBean pictureListBean) {
        if (pictureListBean != null && pictureListBean.getData() != null) {
            fragment.showBanners(pictureListBean.getData());
        }
    }

    @Override
    public void onComplete() {}

    @Override
    public void onSubscribe(Disposable d) {}
}
