/*
 * Binds each red-packet row: the avatar through Glide, a comma-separated image list split into an
 * array for FourPicImageView, the name, the introduction, and a time chosen by the constructor's
 * type. A status line then shows, by priority, the amount grabbed, the refunded remainder, a
 * sold-out note or the remaining amount. Finally the card gets rounded corners and a shadow.
 */
package io.cxc.user.redpacket.adapter;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.R;
import io.cxc.user.entity.responsebean.GetredListBean;
import io.cxc.user.widget.FourPicImageView;

public class GetRedListAdapter extends BaseQuickAdapter<GetredListBean.DataBean, BaseViewHolder> {
    /**
     * Selects the time field: 1 shows the get time, 2 shows the add time, and any other value
     * leaves the text as the recycled view had it.
     */
    private final int timeType;

    public GetRedListAdapter(int type_id) {
        super(R.layout.mine_get_red_list_item);
        this.timeType = type_id;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetredListBean.DataBean item) {

        QMUIRadiusImageView viewById = helper.getView(R.id.img_head);

        Glide.with(mContext).load(item.getPortrait()).into(viewById);

        String red_img = item.getRed_img();
        // For example, "a.jpg,b.jpg" becomes {"a.jpg","b.jpg"}, and a string with no comma gives a
        // one-element array.
        String[] split = red_img.split(",");
        FourPicImageView imgView = helper.getView(R.id.img);
        imgView.setImageUrlArray(split);

        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_content, item.getRed_introduce());
        TextView tvTime = helper.getView(R.id.category_tv_time);
        if (timeType == 1) {
            tvTime.setText(item.getGet_time());
        } else if (timeType == 2) {
            tvTime.setText(item.getAdd_time());
        }

        TextView tv_say = helper.getView(R.id.tv_say);


        // A non-empty grab amount takes priority; for example, "1.50" shows "抢到：1.50元".
        if (item.getGet_money() != null && !item.getGet_money().isEmpty()) {
            tv_say.setText("抢到：" + item.getGet_money()+"元");
            tv_say.setVisibility(View.VISIBLE);
        } else {
            // Otherwise any refund other than the literal "0.00" is shown; a refund of "0.00" or
            // null falls through.
            if (item.getRed_refund() != null && !item.getRed_refund().equals("0.00")) {
                tv_say.setText("剩余" + item.getRed_refund() + "元已退回账户");
                tv_say.setVisibility(View.VISIBLE);
            } else {
                // Ishave equal to 1 marks the packet as sold out; any other value shows the
                // remaining-amount text as it is.
                if (item.getIshave() == 1) {
                    tv_say.setText("已抢完");
                    tv_say.setVisibility(View.VISIBLE);
                }else {
                    tv_say.setVisibility(View.VISIBLE);
                    tv_say.setText(item.getRemind_money());
                }

            }
        }

        QMUIRelativeLayout viewById1 = helper.getView(R.id.layoutShopDetail);
        // Sets a 2dp radius and 4dp elevation, converted to pixels for the device, with shadow
        // alpha 0.3.
        viewById1.setRadiusAndShadow(QMUIDisplayHelper.dp2px(mContext, 2), QMUIDisplayHelper.dp2px(mContext, 4), 0.3f);
    }
}
