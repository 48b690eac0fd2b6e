/*
 * Binds one ordered goods item per row: its thumbnail, its name, its count prefixed with "×", its
 * price prefixed with "￥", and its selected attributes.
 */
package io.cxc.user.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.R;
import io.cxc.user.date.ImagePicker;
import io.cxc.user.entity.responsebean.UserMyOrderDetailBean;

/**
 * The row layout is supplied by the caller, and every id set in convert must exist in it.
 */
public  class GoodsAdapter extends BaseQuickAdapter<UserMyOrderDetailBean.DataBean.OrderGoodsBean, BaseViewHolder> {

        public GoodsAdapter(int res) {
            super(res);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserMyOrderDetailBean.DataBean.OrderGoodsBean item) {
            QMUIRadiusImageView iv_pic = helper.getView(R.id.iv_image);
            // The thumbnail is loaded through the app's ImagePicker into the rounded image view,
            // using the adapter's context.
            ImagePicker.loadImage(mContext, item.getThumbnail(), iv_pic);

            // When the name is null the text view is cleared, so a recycled row does not keep its
            // earlier text.
            if (item.getOrder_name() != null)
                helper.setText(R.id.tv_content, item.getOrder_name());
            else
                helper.setText(R.id.tv_content, "");
            // Concatenation turns a count of 3 into "×3"; no formatting or rounding is applied.
            helper.setText(R.id.tv_num,"×"+ item.getOrder_num());
            // The price is shown as given after the "￥" sign, so a count_price of 25 appears as
            // "￥25".
            helper.setText(R.id.tv_price,"￥"+item.getCount_price());
            helper.setText(R.id.tv_outaccount, item.getAttr_sel());

        }
    }
