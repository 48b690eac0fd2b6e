/*
 * Shows only the avatar of each user who received a red packet. It loads the host-relative
 * portrait path into the row's round image view, with no text and no per-view click handling
 * bound.
 */
package io.cxc.user.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.R;
import io.cxc.user.bean.RedPacketRecivedInfoBean;

public class RedPacketReceivedAvatarAdapter extends BaseQuickAdapter<RedPacketRecivedInfoBean.DataBean.OtuinfoBean, BaseViewHolder> {
    public RedPacketReceivedAvatarAdapter() {
        super(R.layout.item_red_packet_received);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketRecivedInfoBean.DataBean.OtuinfoBean s) {
        final QMUIRadiusImageView imageView = helper.getView(R.id.qiv_avatar);

        Glide.with(mContext).load("http://api.example" + s.getPortrait()).into(imageView);
    }
}
