/*
 * Binds one red-packet log entry to the fixed item_red_packet_logs row. The avatar and the
 * pictures come from paths relative to the API host, and the texts are copied straight from the
 * entry. The card also gets rounded corners and a shadow. The layout is fixed in the constructor,
 * so callers only supply the list data.
 */
package io.cxc.user.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.R;
import io.cxc.user.bean.RedPacketLogsBean;
import io.cxc.user.widget.FourPicImageView;

public class RedPacketLogsAdapter extends BaseQuickAdapter<RedPacketLogsBean.DataBean.DatasBean, BaseViewHolder> {

    public RedPacketLogsAdapter() {
        super(R.layout.item_red_packet_logs);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketLogsBean.DataBean.DatasBean data) {

        // The portrait field holds a host-relative path, so it is appended to the base URL before
        // Glide loads it into the round avatar view.
        Glide.with(mContext).load("http://api.example" + data.getPortrait()).into((QMUIRadiusImageView) helper.getView(R.id.qiv_avatar));

        // red_img is a comma-separated list, and the whole array goes to FourPicImageView to lay
        // out; for example, "a.jpg,b.jpg" gives two entries.
        String url[] = data.getRed_img().split(",");
        FourPicImageView imageView= (FourPicImageView) helper.getView(R.id.iv_pic);
        imageView.setImageUrlArray(url);


        helper.setText(R.id.tv_name, data.getNickname())
                .setText(R.id.tv_signed, data.getSignature())
                .setText(R.id.tv_des, data.getRed_introduce())
                .setText(R.id.tv_time, data.getUpdate_time());

        ((QMUIRelativeLayout) helper.getView(R.id.qrv_card)).setRadiusAndShadow(QMUIDisplayHelper.dp2px(mContext, 2), QMUIDisplayHelper.dp2px(mContext, 4), 0.3f);

    }

}
