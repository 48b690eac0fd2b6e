/*
 * Binds merchant list rows. Each row gets the shop name, distance with its unit, address, trade
 * name, offer text, star score, head image and a rating bar. The caller picks the row layout
 * through the constructor.
 */
package io.cxc.user.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.cxc.user.R;
import io.cxc.user.bean.MerchantListBean;
import io.cxc.user.widget.RatingBar;

public class MerchantListAdapter extends BaseQuickAdapter<MerchantListBean.DataBean.DatasBean, BaseViewHolder> {

    public MerchantListAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, MerchantListBean.DataBean.DatasBean item) {
        // Distance and unit are joined without a space, so 500 and "m" give "500m". The score gets
        // the 分 suffix.
        helper.setText(R.id.tv_merchant_name, item.getShop_name())
                .setText(R.id.tv_distance, item.getDistance() + item.getUnit())
                .setText(R.id.tv_address, item.getShop_address())
                .setText(R.id.tv_type, item.getTrade_name())
                .setText(R.id.tv_offer, item.getOrder())
                .setText(R.id.tv_grade, item.getShop_starts() + "分");
        ImageView ivPic = helper.getView(R.id.iv_merchant);
        RatingBar ratingBar = helper.getView(R.id.rating_bar);
        // The image path from the bean is appended to a fixed host prefix before Glide loads it.
        Glide.with(mContext).load("http://api.example" + item.getShop_head_img()).into(ivPic);
        // The same shop_starts value drives both the score text and the rating bar, cast to float
        // for the bar.
        ratingBar.setSelectedNumber((float) item.getShop_starts());
    }
}
