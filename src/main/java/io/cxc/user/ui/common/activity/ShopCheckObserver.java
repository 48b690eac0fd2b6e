/*
 * Applies a shop-check reply to CommonPayActivity. It stores the merchant name in preferences and
 * records the discount rate and merchant id on the activity. It then shows the discount labels
 * with nothing saved yet, and loads the outside picture into the header image or hides the header.
 * Progress is shown on subscribe and hidden on completion.
 */
package io.cxc.user.ui.common.activity;

import android.view.View;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.date.ImagePicker;
import io.cxc.user.date.SpUtils;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.CheckScanShopBean;
import io.reactivex.disposables.Disposable;

class ShopCheckObserver extends BaseObserver<CheckScanShopBean> {
    final CommonPayActivity activity;

    ShopCheckObserver(CommonPayActivity activity, IBaseView view) {
        super(view);
        this.activity=activity;
    }

    @Override
    public void onNext(CheckScanShopBean checkScanShopBean) {
        // A reply without data leaves every activity field and view as it was.
        if(checkScanShopBean.getData()==null){
            return;
        }
        SpUtils.put(activity, "STORE_NAME", checkScanShopBean.getData().getMerchant_name());
        activity.discountRate=checkScanShopBean.getData().getDiscount();
        // The rate is shown exactly as returned, so a discount of 8.5 reads "现在支付享受8.5折".
        activity.tvDiscount.setText("现在支付享受"+activity.discountRate+"折");
        activity.tvDiscountMoney.setText("已优惠0.00元");
        activity.tvDiscount.setVisibility(View.VISIBLE);
        activity.tvDiscountMoney.setVisibility(View.VISIBLE);
        // orderId receives the merchant id, which later steps of the activity read from this
        // field.
        activity.orderId = checkScanShopBean.getData() .getMer_id();
        // A null or empty picture URL hides the header instead of loading an image.
        if(checkScanShopBean.getData().getPicture_outside()!=null&&!checkScanShopBean.getData().getPicture_outside().isEmpty()){
            ImagePicker.loadImage(activity, checkScanShopBean.getData() .getPicture_outside(),activity.ivHeader);
        }else{
            activity.ivHeader.setVisibility(View.GONE);
        }
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(R.string.network_on);
    }
}
