/*
 * Fills the submit order screen from a UserTakeoutOrderBean. It applies the saved address when
 * exactly one is returned, and sets the delivery time, store name, merchant phone, packing and
 * delivery fees, and totals. It adds a discount line with the amount in red, then appends the
 * ordered goods to the adapter. Progress shows on subscribe and is hidden both when the result
 * arrives and on completion.
 */
package io.cxc.user.ui.shop.activity;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import io.cxc.user.base.IBaseView;
import io.cxc.user.date.AmountUtils;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.bean.UserTakeoutOrderBean;
import io.reactivex.disposables.Disposable;

class TakeoutOrderObserver extends BaseObserver<UserTakeoutOrderBean> {

    final SubmitOrderActivity activity;

    TakeoutOrderObserver(SubmitOrderActivity activity, IBaseView baseView) {
        super(baseView);
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(2131558489);
    }

    @Override
    public void onNext(UserTakeoutOrderBean data) {
        activity.hideProgress();
        UserTakeoutOrderBean.DataBean dataBean = data.getData();
        // Only a list of exactly one address is applied. An empty or longer list leaves addressId
        // and the address views unchanged.
        if (dataBean.getAddress() != null && dataBean.getAddress().size() == 1) {
            UserTakeoutOrderBean.DataBean.AddressBean bean = dataBean.getAddress().get(0);
            activity.addressId = bean.getId();
            activity.tvAddress.setText(bean.getAddress());
            // Sex 1 appends the "(先生)" suffix and 0 appends "(女士)". Any other value leaves tvName
            // unchanged.
            if (bean.getSex() == 1) {
                activity.tvName.setText(bean.getName() + "(先生)");
            } else if (bean.getSex() == 0) {
                activity.tvName.setText(bean.getName() + "(女士)");
            }
            activity.tvPhone.setText(bean.getPhone());
        }
        activity.tvSendedTime.setText("大约" + dataBean.getSend_time() + "送达");
        activity.tvStoreName.setText(dataBean.getMer_name());
        activity.phone = dataBean.getMer_phone();
        activity.tvPackPrice.setText("￥" + dataBean.getPacking());
        activity.tvSendPrice.setText("￥" + dataBean.getSend_money());
        activity.tvSumPrice.setText("总计: ￥" + dataBean.getActually_money());

        dataBean.getPostage();
        dataBean.getOrder_price();
        activity.priceSumView.setText("￥" + dataBean.getActually_money());
        // Appending an empty string turns the formatted amount into text, so its length can place
        // the colour span.
        String price = AmountUtils.format(dataBean.getDiscount_money()) + "";
        SpannableString spannableString = new SpannableString("已优惠" + price + "元");
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#F95959"));
        // The span starts after the three-character prefix 已优惠 and covers exactly the price text.
        // For example, a price of "5.5" colours characters 3 to 6 and leaves the trailing 元
        // uncoloured.
        spannableString.setSpan(span, 3, price.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        activity.tvOfferPrice.setText(spannableString);

        // Goods are appended rather than replaced, so a repeated result adds the same items again.
        activity.adapter.addData(dataBean.getGoods());
    }
}
