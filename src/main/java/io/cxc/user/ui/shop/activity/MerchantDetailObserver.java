/*
 * Fills MerchantTakeOutDetailActivity's header from the merchant detail response and flattens its
 * goods, which arrive grouped by category, into one Product list. The list is stored on the
 * activity and posted on the default EventBus as a TakeOutEvent tagged "TAKE_OUT_DATA"; a progress
 * indicator shows between subscription and completion.
 */
package io.cxc.user.ui.shop.activity;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.date.ImagePicker;
import io.cxc.user.entity.bean.MergetmershopInfoBean;
import io.cxc.user.entity.bean.Product;
import io.cxc.user.entity.event.TakeOutEvent;
import io.cxc.user.net.BaseObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

class MerchantDetailObserver extends BaseObserver<MergetmershopInfoBean> {
    final MerchantTakeOutDetailActivity activity;

    MerchantDetailObserver(MerchantTakeOutDetailActivity activity, IBaseView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(R.string.orderLoading);
    }

    @Override
    public void onNext(MergetmershopInfoBean mergetmershopInfoBean) {
        ImagePicker.loadImage(activity,
                mergetmershopInfoBean.getData().getMer_environ_img(),
                activity.ivBgCard);

        ImagePicker.loadImage(activity,
                mergetmershopInfoBean.getData().getMer_logo(),
                activity.ivShopIcon);

        activity.tvNameStore.setText(mergetmershopInfoBean.getData().getMer_name());
        activity.tvShopNotice.setText("公告：" + mergetmershopInfoBean.getData().getMer_introduce());
        activity.tab2Tv.setText("评价(" + mergetmershopInfoBean.getData().getCmt_num() + ")");

        // Each response replaces both goodsList and products, so a reload never leaves products
        // from an earlier response behind.
        activity.goodsList = mergetmershopInfoBean.getData().getAllgoods();
        activity.products = new ArrayList<>();
        // Categories are walked in order and the goods within each; with categories of 2 and 3
        // goods this yields 5 products, the first two tagged 0 and the last three tagged 1.
        for (int k = 0; k < activity.goodsList.size(); k++) {

            for (int m = 0; m < activity.goodsList.get(k).getGoods().size(); m++) {
                MergetmershopInfoBean.DataBean.AllgoodsBean.GoodsBean goods =
                        activity.goodsList.get(k).getGoods().get(m);
                Product product = new Product();
                product.setProductId(goods.getGood_id());
                product.setType(activity.goodsList.get(k).getClassify_name());
                product.setFoodName(goods.getGoods_name());
                product.setFoodPrice(goods.getPrice());
                product.setSalesCount(goods.getSales());
                product.setImageUrl(goods.getGoods_img());
                // The category index k goes into both seleteId and position, linking each product
                // back to its category, and the category name becomes the product's type.
                product.setSeleteId(k);
                product.position = k;
                product.setState(goods.getState());
                product.setShopId(activity.shopId + "");
                product.setMer_gid(goods.getMer_gid());

                activity.products.add(product);
            }
        }

        // Posted only after the full list is built, so subscribers receive every category in one
        // event.
        EventBus.getDefault().post(new TakeOutEvent("TAKE_OUT_DATA", activity.products));
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }
}
