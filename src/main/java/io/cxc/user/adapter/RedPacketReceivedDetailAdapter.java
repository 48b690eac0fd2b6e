/*
 * Lists the users who received a red packet, with name, time and amount, and forwards avatar taps
 * to a listener. convert stores each row's bean on its avatar as a view tag, and one shared click
 * listener reads that tag back. Because of that, a tap reports the bean last bound to that view,
 * even after recycling.
 */
package io.cxc.user.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.R;
import io.cxc.user.bean.RedPacketRecivedInfoBean;

public class RedPacketReceivedDetailAdapter extends BaseQuickAdapter<RedPacketRecivedInfoBean.DataBean.OtuinfoBean, BaseViewHolder> {
    public RedPacketReceivedDetailAdapter() {
        super(R.layout.item_red_packet_received_detail);
    }

    private OnItemAvatarClickListener mListener;

    public interface OnItemAvatarClickListener {
        void onAvatarClick(int uid, int role_id);
    }

    /**
     * Shared by every row, so it takes uid and role_id from the tapped view's tag instead of a
     * position; taps before a listener is set are dropped.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mListener == null) return;

            RedPacketRecivedInfoBean.DataBean.OtuinfoBean info = (RedPacketRecivedInfoBean.DataBean.OtuinfoBean) v.getTag(R.id.user_avatar);


            mListener.onAvatarClick(info.getUid(),info.getRole_id());
        }
    };


    @Override
    protected void convert(BaseViewHolder helper, RedPacketRecivedInfoBean.DataBean.OtuinfoBean s) {
        // The amount gets a currency suffix appended, so a value of 5.2 shows as "5.2元".
        helper.setText(R.id.tv_name, s.getNickname())
                .setText(R.id.tv_time, s.getGettime())
                .setText(R.id.tv_money, s.getGetmoney() + "元");
        final QMUIRadiusImageView imageView = helper.getView(R.id.qiv_avatar);
        // The tag is set on every bind so a recycled avatar never reports the previous row's user.
        imageView.setTag(R.id.user_avatar, s);

        imageView.setOnClickListener(mOnClickListener);
        Glide.with(mContext).load("http://api.example" + s.getPortrait()).into(imageView);
    }

    public void setOnItemAvatarClickListener(OnItemAvatarClickListener listener) {
        mListener = listener;
    }

}
