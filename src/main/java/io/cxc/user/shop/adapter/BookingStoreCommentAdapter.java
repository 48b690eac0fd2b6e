/*
 * Fills each store comment row with the commenter's nickname, time and text, then loads the
 * portrait into the round image view.
 */
package io.cxc.user.shop.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.R;
import io.cxc.user.entity.responsebean.BookingStoreCommentBean;

public class BookingStoreCommentAdapter extends BaseQuickAdapter<BookingStoreCommentBean.DataBean, BaseViewHolder> {


    public BookingStoreCommentAdapter(int resource) {
        super(resource);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookingStoreCommentBean.DataBean item) {
        helper.setText(R.id.name,item.getNickname())
                .setText(R.id.date,item.getAdd_time())
                .setText(R.id.comment,item.getContent());

        QMUIRadiusImageView portrait = helper.getView(R.id.head_image);
        // Glide ties the request to the target view, so a recycled row's earlier portrait load is
        // replaced by this one.
        Glide.with(mContext).load(item.getPortrait()).into(portrait);
    }
}
