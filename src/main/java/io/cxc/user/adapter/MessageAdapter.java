/*
 * Binds message rows: a rounded card, a picture loaded from a host-prefixed path, and the title,
 * date and content text.
 */
package io.cxc.user.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import io.cxc.user.R;
import io.cxc.user.bean.MessagesBean;

public class MessageAdapter extends BaseQuickAdapter<MessagesBean.DataBean.DatasBean, BaseViewHolder> {
    public MessageAdapter(int layoutrResId) {
        super(layoutrResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessagesBean.DataBean.DatasBean item) {
        QMUILinearLayout llItem = helper.getView(R.id.qll_item);
        // The corner radius is 4 dp converted to pixels for the device density, and it is
        // reapplied on every bind.
        llItem.setRadius(QMUIDisplayHelper.dp2px(mContext, 4));
        ImageView ivPic = helper.getView(R.id.iv_picture);
        // The picture path is appended to a fixed host prefix before Glide loads it into the row.
        Glide.with(mContext).load("http://api.example" + item.getMess_img()).into(ivPic);
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_date, item.getAdd_time())
                .setText(R.id.tv_content, item.getContent());
    }
}
