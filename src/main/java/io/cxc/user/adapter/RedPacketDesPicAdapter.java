/*
 * Shows each string in the adapter data as a picture. Glide loads the string exactly as given,
 * with no host prefix added.
 */
package io.cxc.user.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.cxc.user.R;

public class RedPacketDesPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RedPacketDesPicAdapter() {
        super(R.layout.item_red_parket_info_des_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivPic = helper.getView(R.id.iv_pic);
        Glide.with(mContext).load(item).into(ivPic);
    }
}
