/*
 * Fills the shop-info screen of MerchantDetailFragment2 from a MerTakeOutShopBean response. It
 * stores the phone number and the food-safety image list on the fragment, writes four text fields
 * into four TextViews, and appends the environment images to the adapter. onSubscribe shows
 * progress and onComplete hides it. onError adds nothing to BaseObserver's handling.
 */
package io.cxc.user.ui.shop.fragment;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.bean.MerTakeOutShopBean;
import io.reactivex.disposables.Disposable;

import java.util.List;

class MerchantShopSubscriber extends BaseObserver<MerTakeOutShopBean> {
    final MerchantDetailFragment2 shopFragment;

    MerchantShopSubscriber(MerchantDetailFragment2 merchantDetailFragment2, IBaseView iBaseView) {
        super(iBaseView);
        this.shopFragment = merchantDetailFragment2;
    }

    @Override
    public void onComplete() {
        this.shopFragment.hideProgress();
    }

    @Override
    public void onError(Throwable th) {
        super.onError(th);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.shopFragment.showProgress(R.string.net);
    }

    @Override
    public void onNext(MerTakeOutShopBean merTakeOutShopBean) {
        // A response without data leaves the screen as it is.
        if (merTakeOutShopBean.getData() == null) {
            return;
        }
        // merchantName holds the shop phone that makeCall dials.
        this.shopFragment.merchantName = merTakeOutShopBean.getData().getMer_phone();
        List<String> mer_environ_img = merTakeOutShopBean.getData().getMer_environ_img();
        List<String> shop_security_file = merTakeOutShopBean.getData().getShop_security_file();
        this.shopFragment.foodSafetyImages = shop_security_file;
        // Each view gets the field set here whatever its name: nameView shows the address,
        // addressView the introduction, scoreView the takeout time and phoneView the takeout
        // service.
        this.shopFragment.nameView.setText(merTakeOutShopBean.getData().getMer_address());
        this.shopFragment.addressView.setText(merTakeOutShopBean.getData().getMer_introduce());
        this.shopFragment.scoreView.setText(merTakeOutShopBean.getData().getMer_takeout_time());
        this.shopFragment.phoneView.setText(merTakeOutShopBean.getData().getTakeout_service());
        // addData appends, so a second successful response adds the environment images again after
        // the first set.
        this.shopFragment.adapter.addData(mer_environ_img);
    }
}
