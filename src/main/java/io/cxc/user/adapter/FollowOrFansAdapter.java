/*
 * Binds a user row with avatar, nickname and signature.
 */
package io.cxc.user.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.R;
import io.cxc.user.bean.FollowOrFansBean;

public class FollowOrFansAdapter extends BaseQuickAdapter<FollowOrFansBean.DataBean.DatasBean, BaseViewHolder> {

    public FollowOrFansAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowOrFansBean.DataBean.DatasBean item) {
        QMUIRadiusImageView imageView = helper.getView(R.id.qriv_picture);
        // The portrait is a relative path appended to the fixed media host prefix. Glide loads it
        // into the rounded image view.
        Glide.with(mContext).load("http://media.example" + item.getPortrait()).into(imageView);
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_signature, item.getSignature());
    }
}
