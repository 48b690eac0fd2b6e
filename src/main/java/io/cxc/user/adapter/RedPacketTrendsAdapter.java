/*
 * Binds one red-packet trend entry: its date, its text, three counters, and a single cover picture
 * taken from its image list. The caller picks the layout.
 */
package io.cxc.user.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.cxc.user.R;
import io.cxc.user.bean.RedPacketTrendsBean;

public class RedPacketTrendsAdapter extends BaseQuickAdapter<RedPacketTrendsBean.DataBean.DatasBean, BaseViewHolder> {
    public RedPacketTrendsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketTrendsBean.DataBean.DatasBean s) {

        // The counters go through String.valueOf because setText with an int argument is taken as
        // a string resource id.
        helper.setText(R.id.tv_date, s.getAdd_time())
                .setText(R.id.tv_content, s.getRed_introduce())
                .setText(R.id.tv_people_num, String.valueOf(s.getRed_get_num()))
                .setText(R.id.tv_comment_num, String.valueOf(s.getCmt_num()))
                .setText(R.id.tv_like_num, String.valueOf(s.getLikes_num()));
        ImageView imageView = helper.getView(R.id.iv_picture);
        // red_img may hold several comma-separated host-relative paths; the first is loaded here.
        String redImg = s.getRed_img();
        // Only the first path is kept and trimmed, so "a.jpg, b.jpg" loads "a.jpg".
        String firstImg = redImg == null ? redImg : redImg.split(",")[0].trim();
        Glide.with(mContext).load("http://api.example" + firstImg).into(imageView);

    }
}
