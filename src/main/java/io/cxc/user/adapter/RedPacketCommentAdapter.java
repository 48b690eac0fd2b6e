/*
 * Binds comments on a red packet, and a row can swipe open its delete action only when del_status
 * is 1. One shared click listener handles both the delete text and the avatar. Delete reports the
 * comment id and adapter position, then removes the comment from the data list and animates the
 * removal. Avatar clicks report the commenter's role id and user id. Both actions need a listener
 * set through setOnItemDeleteListener, or clicks do nothing.
 */
package io.cxc.user.adapter;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.R;
import io.cxc.user.bean.RedPacketCommentBean;

import java.util.List;

public class RedPacketCommentAdapter extends BaseQuickAdapter<RedPacketCommentBean.DataBean.RedcmtBean, BaseViewHolder> {
    private OnItemDeleteOrAvatarClickListener mListener;
    /**
     * Holds the list returned by getData, refreshed on every bind, so the click handler removes
     * from the same list the adapter displays.
     */
    private List<RedPacketCommentBean.DataBean.RedcmtBean> mRedcmtBeanList;

    public RedPacketCommentAdapter() {
        super(R.layout.item_red_packet_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketCommentBean.DataBean.RedcmtBean item) {
        SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.swipeMenuLayout);
        int del_status = item.getDel_status();
        // Any del_status other than 1 disables swiping, so the delete action cannot be revealed.
        swipeMenuLayout.setSwipeEnable(del_status == 1);
        mRedcmtBeanList = getData();
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_comment, item.getCmt_message())
                .setText(R.id.tv_time, item.getCmt_addtime());
        QMUIRadiusImageView qivAvatar = helper.getView(R.id.qiv_avatar);
        qivAvatar.setOnClickListener(mOnClickListener);
        // The avatar tag holds the whole comment, so the click handler can read its role id and
        // user id.
        qivAvatar.setTag(R.id.user_avatar, item);
        Glide.with(mContext).load("http://api.example" + item.getPortrait()).into(qivAvatar);

        TextView tvDel = helper.getView(R.id.tv_delete);
        // The layout position is stored on the item at bind time. The delete click works out
        // the current position from the data list instead, since this value may be stale.
        item.setPosition(helper.getLayoutPosition());
        tvDel.setTag(item);
        tvDel.setOnClickListener(mOnClickListener);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mListener == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.tv_delete:
                    RedPacketCommentBean.DataBean.RedcmtBean tag = (RedPacketCommentBean.DataBean.RedcmtBean) view.getTag();
                    int redid = tag.getCmt_id();
                    // The position is found with indexOf in the current data list plus the header
                    // count. For example, the third comment with one header gives 2 + 1 = 3, the
                    // adapter position notifyItemRemoved expects.
                    int position = mRedcmtBeanList.indexOf(tag) + getHeaderLayoutCount();
                    // The listener is told first, while the list still contains the comment. The
                    // removal below then happens whatever the listener does.
                    mListener.onDelete(redid, position);
                    mRedcmtBeanList.remove(tag);
                    notifyItemRemoved(position);
                    break;
                case R.id.qiv_avatar:
                    RedPacketCommentBean.DataBean.RedcmtBean avatarTag = (RedPacketCommentBean.DataBean.RedcmtBean) view.getTag(R.id.user_avatar);
                    // Role id comes first, then the user uid.
                    mListener.onAvatarClick(avatarTag.getRole_id(), avatarTag.getUser_uid());
                    break;
            }

        }
    };


    public void setOnItemDeleteListener(OnItemDeleteOrAvatarClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemDeleteOrAvatarClickListener {
        void onDelete(int redId, int position);

        void onAvatarClick(int userRoleId, int user_id);
    }
}
