/*
 * Handles the reply to an add-to-cart request sent from the spec popup. A loading dialog shows
 * while it is pending; on success a cart icon flies from the anchor text view to the cart and the
 * popup closes.
 */
package io.cxc.user.shop.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.RequestSucceedBean;
import io.reactivex.disposables.Disposable;

class AddCartPopupObserver extends BaseObserver<RequestSucceedBean> {
    final ShopFoodAdapter shop;
    final TextView anchorView;

    AddCartPopupObserver(ShopFoodAdapter shop, IBaseView view, TextView anchorView) {
        super(view);
        this.shop = shop;
        this.anchorView = anchorView;
    }

    @Override
    public void onNext(RequestSucceedBean baseBean) {
        int[] start_location = new int[2];
        this.anchorView.getLocationInWindow(start_location);
        ImageView img = new ImageView(shop.getContext());
        img.setImageResource(R.drawable.icon_cart);
        shop.flyToCart(img, start_location);
        // Only a showing popup is closed and its choice reset; selectedSpecId goes back to 0 and
        // specMap is emptied, so stale picks do not carry over to the next popup.
        if (shop.popupWindow.isShowing()) {
            shop.popupWindow.dismiss();
            shop.selectedSpecId = 0;
            shop.specMap.clear();
        }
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
