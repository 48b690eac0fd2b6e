/*
 * Handles the reply to a plain add-to-cart request. A loading dialog shows on the adapter's
 * activity while the request is pending, and on success a cart icon flies from the tapped view to
 * the cart; ShopFoodAdapter.fetchSpecSelection creates one per request.
 */
package io.cxc.user.shop.adapter;

import android.view.View;
import android.widget.ImageView;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.RequestSucceedBean;
import io.reactivex.disposables.Disposable;

class AddCartAnimObserver extends BaseObserver<RequestSucceedBean> {
    final ShopFoodAdapter shop;
    final View anchorView;

    AddCartAnimObserver(ShopFoodAdapter shop, IBaseView view, View anchorView) {
        super(view);
        this.shop = shop;
        this.anchorView = anchorView;
    }

    @Override
    public void onNext(RequestSucceedBean baseBean) {
        int[] start_location = new int[2];
        // The anchor's position in window coordinates becomes the icon's starting margins inside
        // flyToCart.
        this.anchorView.getLocationInWindow(start_location);
        ImageView img = new ImageView(shop.getContext());
        img.setImageResource(R.drawable.icon_cart);
        shop.flyToCart(img, start_location);
    }

    @Override
    public void onComplete() {
        shop.activity.hideProgress();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

    @Override
    public void onSubscribe(Disposable d) {
        shop.activity.showProgress(R.string.progress_dialog_loading);
    }
}
