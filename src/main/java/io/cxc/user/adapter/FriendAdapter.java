/*
 * Binds friend rows with avatar, nickname, phone and the give_profit value.
 */
package io.cxc.user.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.R;
import io.cxc.user.bean.FriendBean;

public class FriendAdapter extends BaseQuickAdapter<FriendBean.DataBean, BaseViewHolder> {

    public FriendAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendBean.DataBean item) {
        QMUIRadiusImageView imageView = helper.getView(R.id.iv_header);
        // The avatar URL is the fixed media host prefix plus the relative portrait path.
        Glide.with(mContext).load("http://media.example" + item.getPortrait()).into(imageView);
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_phone, item.getPhone())
                .setText(R.id.tv_profit, item.getGive_profit());
    }
}
