/*
 * Binds each friend-contribution row: it loads the avatar through ImagePicker with a URL prefix,
 * fills in the name, money and contribution amount, and then sets a badge and a tier label. The
 * badge appears only when the package status is nonzero. The tier label's colour and text follow
 * the friend type.
 */
package io.cxc.user.friends.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.cxc.user.R;
import io.cxc.user.date.ImagePicker;
import io.cxc.user.entity.ocrBean.FriendGainsListBean;

/*好友贡献*/
public class FriendGainsAdapter extends BaseQuickAdapter<FriendGainsListBean.DataBean, BaseViewHolder> {
    /**
     * The context comes from the caller and is used for image loading and drawable lookup in
     * convert.
     */
    private Context mContext;
    public FriendGainsAdapter(Context context,int layoutResId) {
        super(layoutResId);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendGainsListBean.DataBean item) {


        ImagePicker.loadImageWithPrefix(mContext,item.getPortrait(),(ImageView) helper.getView(R.id.search_item_img));//头像


        helper.setText(R.id.tv_mynews_title,item.getNickname());//姓名
        helper.setText(R.id.send_order_tv_time,item.getMoney());
        helper.setText(2131230897,item.getGains_money());//贡献金额




        TextView viewById = helper.getView(R.id.foot_text);
        TextView nameText = helper.getView(R.id.red_packet_name);
        // Any nonzero package status shows the badge with a red background and fixed text; zero
        // hides it.
        if (item.getPackage_status()==0){
            nameText.setVisibility(View.GONE);
        }else {
            nameText.setVisibility(View.VISIBLE);
            nameText.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_red2));
            nameText.setText("特约用户");
        }
        int friend_type = item.getFriend_type();//1级好友,2二级好友
        // Only types 1 and 2 are handled; for any other value the label keeps whatever background
        // and text the recycled view last had.
        switch (friend_type){
            case 1:
                viewById.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_shape_32_blue));
                viewById.setText("一度");
                break;
            case 2:
                viewById.setBackground(ContextCompat.getDrawable(mContext,R.drawable.rect_shape_32_green));
                viewById.setText("二度");
                break;
        }
    }



}
