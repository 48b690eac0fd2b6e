/*
 * Binds friend rows with avatar, nickname and phone, plus a button whose label and enabled state
 * follow the awaken flag.
 */
package io.cxc.user.adapter;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.R;
import io.cxc.user.bean.AwakeFriendBean;

/**
 * 唤醒好友
 */
public class AwakeFriendAdapter extends BaseQuickAdapter<AwakeFriendBean.DataBean, BaseViewHolder> {

    public AwakeFriendAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AwakeFriendBean.DataBean item) {
        QMUIRadiusImageView imageView = helper.getView(R.id.iv_header);
        // The portrait is a relative path joined to a fixed media host prefix.
        Glide.with(mContext).load("http://media.example" + item.getPortrait()).into(imageView);

        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_phone, item.getPhone());

        TextView textView = helper.getView(R.id.tv_awake);
        // Flag 0 leaves the button enabled. Any other value disables it and shows the sent label.
        if ((item.getAwaken_flag() == 0)) {
            textView.setText("唤醒");
            textView.setEnabled(true);
        } else {
            textView.setText("已发送");
            textView.setEnabled(false);
        }

        // Button taps are delivered through the adapter's item-child click listener, which the
        // owning screen sets.
        helper.addOnClickListener(R.id.tv_awake);
    }
}
