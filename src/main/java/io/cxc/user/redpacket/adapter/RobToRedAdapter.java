/*
 * Shows the avatar of each user who grabbed a red packet by loading the portrait URL with Glide
 * into a rounded image view in the fixed item layout. No other fields of the item are bound.
 */
package io.cxc.user.redpacket.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.R;
import io.cxc.user.entity.responsebean.RobToRedBean;

public class RobToRedAdapter extends BaseQuickAdapter<RobToRedBean.DataBean.GetRedBean, BaseViewHolder> {
    public RobToRedAdapter() {
        super(R.layout.acitivity_rob_red_packet_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, RobToRedBean.DataBean.GetRedBean item) {

        QMUIRadiusImageView viewById = (QMUIRadiusImageView) helper.getView(R.id.img_head);
        Glide.with(mContext).load(item.getPortrait()).into(viewById);
    }
}
