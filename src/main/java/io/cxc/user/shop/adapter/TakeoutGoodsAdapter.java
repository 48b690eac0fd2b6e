/*
 * Binds the goods of a takeout order into list rows, showing each item's image, name, quantity and
 * price.
 */
package io.cxc.user.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.R;
import io.cxc.user.date.ImagePicker;
import io.cxc.user.entity.bean.UserTakeoutOrderBean;

public class TakeoutGoodsAdapter extends BaseQuickAdapter<UserTakeoutOrderBean.DataBean.GoodsBean, BaseViewHolder> {

    public TakeoutGoodsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserTakeoutOrderBean.DataBean.GoodsBean item) {
        QMUIRadiusImageView img = helper.getView(R.id.iv_take_out_goods_img);
        ImagePicker.loadImage(mContext, item.getGoods_img(), img);
        // Quantity and price get fixed prefixes, e.g. num 3 shows as x3 and price 12.5 as ￥12.5.
        helper.setText(R.id.tv_take_out_good_name, item.getGoods_name())
                .setText(R.id.tv_goods_count, "x" + item.getNum())
                .setText(R.id.tv_goods_price, "￥" + item.getPrice());
    }
}
