/*
 * Renders group feed posts in two layouts chosen by item type: type 1 shows one image, and type 2
 * shows two or three. Every row gets the poster's nickname, signature, post text, avatar and a
 * relative-time label from getTime. Image fields hold paths relative to a fixed media host. Type 2
 * packs several paths into one comma-separated string.
 */
package io.cxc.user.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.R;
import io.cxc.user.bean.GroupItemBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GroupItemAdapter extends BaseMultiItemQuickAdapter<GroupItemBean.DataBean.DatasBean, BaseViewHolder> {

    /**
     * Item types 1 and 2 map to the single-image and multi-image layouts. No other type gets a
     * layout here.
     */
    public GroupItemAdapter(List<GroupItemBean.DataBean.DatasBean> datas) {
        super(datas);
        addItemType(1, R.layout.item_group_info_one_pic);
        addItemType(2, R.layout.item_group_info_multitude_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupItemBean.DataBean.DatasBean item) {
        // 设置用户头像信息
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_signed, item.getSignature())
                .setText(R.id.tv_des, item.getRed_introduce())
                .setText(R.id.tv_time, getTime(item.getAdd_time()));
        QMUIRadiusImageView imageView = helper.getView(R.id.qiv_avatar);
        Glide.with(mContext)
                .load("http://media.example" + item.getPortrait())
                .into(imageView);

        //根据条目类型加载图片
        switch (helper.getItemViewType()) {
            case 1:
                ImageView iv_pic = helper.getView(R.id.iv_pic);
                Glide.with(mContext)
                        .load("http://media.example" + item.getRed_img())
                        .into(iv_pic);
                break;
            case 2:
                ImageView iv_pic1 = helper.getView(R.id.iv_pic1);
                ImageView iv_pic2 = helper.getView(R.id.iv_pic2);
                ImageView iv_pic3 = helper.getView(R.id.iv_pic3);
                // For example, "a.jpg,b.jpg" gives two entries and hides the third view, while
                // "a.jpg,b.jpg,c.jpg" shows all three. Entries past the third are not displayed.
                String[] imgs = item.getRed_img().split(",");
                Glide.with(mContext).load("http://media.example" + imgs[0]).into(iv_pic1);
                Glide.with(mContext).load("http://media.example" + imgs[1]).into(iv_pic2);
                if (imgs.length > 2) {
                    iv_pic3.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load("http://media.example" + imgs[2]).into(iv_pic3);
                } else {
                    iv_pic3.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 把时间字符串转化为多久之前
     */
    private String getTime(String oldTime) {
        String result;
        // Parses the server time as yyyy-MM-dd HH:mm:ss in the device's default time zone, with a
        // new formatter on each call.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(oldTime);
            long time = date.getTime();
            long timeDistance = System.currentTimeMillis() - time;
            // Only three labels come out of this. Over 24 hours gives the one-day label, and over
            // one hour gives the one-hour label. Anything else, including a future time with a
            // negative distance, gives the one-minute label. For example, a post 90 minutes old
            // gives 1小时前.
            if (timeDistance > 24 * 3600 * 1000l) {
                result = "1天前";
            } else if (timeDistance > 3600 * 1000l) {
                result = "1小时前";
            } else {
                result = "1分钟前";
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // A string that fails to parse is returned unchanged as the label.
            return oldTime;
        }

        return result;
    }
}
