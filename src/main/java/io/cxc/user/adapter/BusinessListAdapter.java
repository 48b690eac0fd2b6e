/*
 * Renders merchant cards: name, address, distance, avatar, star rating, review count, trade name
 * and introduction, inside a rounded card with a shadow.
 */
package io.cxc.user.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import io.cxc.user.R;
import io.cxc.user.bean.MapMerchantListBean;
import io.cxc.user.widget.RatingBar;

/**
 * 商家列表
 */
public class BusinessListAdapter extends BaseQuickAdapter<MapMerchantListBean.DataBean.DatasBean, BaseViewHolder> {

    public BusinessListAdapter() {
        super(R.layout.item_business_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MapMerchantListBean.DataBean.DatasBean item) {
        helper.setText(R.id.tv_name, item.getShop_shortname());
        helper.setText(R.id.tv_address, item.getShop_address());
        // The distance is shown as received with km appended, so 1.2 becomes 1.2km.
        helper.setText(R.id.tv_distance, item.getDistance() + "km");
        Glide.with(helper.itemView.getContext())
                .load("http://media.example" + item.getShop_head_img())
                .into((ImageView) helper.getView(R.id.iv_avatar));
        ((RatingBar) helper.getView(R.id.ratingBar)).setSelectedNumber(item.getShop_starts());
        helper.setText(R.id.tv_star_point, item.getShop_starts() + "分 (" + item.getCmt_num() + "人评价)")
                .setText(R.id.tv_trade_name, item.getTrade_name())
                .setText(R.id.tv_introduce, item.getV_introduce());
        QMUILinearLayout qllCard = helper.getView(R.id.qll_card);
        // Applies a 2dp corner radius, a 2dp shadow elevation and a shadow alpha of 0.3, converted
        // to pixels for this context.
        qllCard.setRadiusAndShadow(QMUIDisplayHelper.dp2px(mContext, 2), QMUIDisplayHelper.dp2px(mContext, 2), 0.3f);
    }
}
