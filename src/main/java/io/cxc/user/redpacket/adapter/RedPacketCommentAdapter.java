/*
 * Lists the comments on a red packet with name, message, time and avatar. The avatar and delete
 * views share one RedPacketCommentClickListener, and each view stores the row's bean as a tag so
 * the listener can find it. The listener calls back through OnItemDeleteListener; for a delete, it
 * also removes the row from dataList.
 */
package io.cxc.user.redpacket.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.R;
import io.cxc.user.entity.responsebean.CmtRedBean;

import java.util.List;

public class RedPacketCommentAdapter extends BaseQuickAdapter<CmtRedBean, BaseViewHolder> {

    /**
     * Null until setOnItemDeleteListener is called; while it is null, taps on the avatar or delete
     * view do nothing.
     */
    OnItemDeleteListener deleteListener;
    List<CmtRedBean> dataList;
    /**
     * One listener instance serves all rows and tells them apart by view id and tag.
     */
    private View.OnClickListener clickListener = new RedPacketCommentClickListener(this);

    public interface OnItemDeleteListener {
        void onDeleteComment();

        void onAvatarClick();
    }


    public RedPacketCommentAdapter() {
        super(R.layout.red_packet_comment_item);
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.deleteListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CmtRedBean item) {

        // Stays null until the first bind; from then on it refers to the list returned by getData,
        // which the click listener removes rows from.
        dataList = getData();

        /*评论*/
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_content, item.getCmt_message())
                .setText(R.id.category_tv_time, item.getCmt_addtime());


        ImageView imgHead = (QMUIRadiusImageView) helper.getView(R.id.img_head);
        imgHead.setOnClickListener(clickListener);
        // The avatar's bean is stored under the tag_first key, and the listener reads it back with
        // the same key.
        imgHead.setTag(R.id.tag_first, item);

        Glide.with(mContext).load(item.getPortrait()).into(imgHead);

        TextView textView = helper.getView(R.id.tv_delete);
        // The delete handler removes the item at its current index, not at this stored position.
        item.setPosition(helper.getLayoutPosition());
        textView.setTag(item);
        textView.setOnClickListener(clickListener);


    }

}
