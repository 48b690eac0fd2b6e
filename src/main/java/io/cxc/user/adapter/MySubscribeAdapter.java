/*
 * Binds the user's reservation rows: a rounded, shadowed card, shop name, reservation time, shop
 * image and a status button. Only status 1 makes the button a cancel action. Its tag then holds
 * the reservation id for the listener the caller supplies through setOnCancelSubBtnClickLitener.
 */
package io.cxc.user.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import io.cxc.user.R;
import io.cxc.user.bean.MerchantSubscribeListBean;

public class MySubscribeAdapter extends BaseQuickAdapter<MerchantSubscribeListBean.DataBean.DatasBean, BaseViewHolder> {
    private View.OnClickListener mListener;

    public MySubscribeAdapter() {
        super(R.layout.item_subscribe_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantSubscribeListBean.DataBean.DatasBean item) {
        QMUIRelativeLayout qmuiRlCard = helper.getView(R.id.rl_card);
        // The radius is 4 dp converted to pixels. The shadow value 10 is passed without any dp
        // conversion.
        qmuiRlCard.setRadiusAndShadow(QMUIDisplayHelper.dp2px(mContext, 4), 10, 0.3f);
        Button btnCancel = helper.getView(R.id.btn_cancel_sub);
        int status = item.getStatus();
        // For every other status the listener is cleared, so a recycled button cannot cancel an
        // earlier row's reservation.
        if (status == 1) {
            btnCancel.setTag(item.getReserve_id());
            // The listener is the caller's own and must read the reservation id back from the
            // button's tag.
            btnCancel.setOnClickListener(mListener);
        } else {
            btnCancel.setOnClickListener(null);
        }
        String text = "";
        // Status maps to the button label. A status outside 0 to 3 leaves the text empty, which
        // blanks the label on a recycled button.
        switch (status) {
            case 0:
                text = "待审核";
                break;
            case 1:
                text = "取消预约";
                break;
            case 2:
                text = "已取消";
                break;
            case 3:
                text = "已过期";
                break;
        }
        btnCancel.setText(text);
        helper.setText(R.id.tv_shop_name, item.getShop_shortname())
                .setText(R.id.tv_sub_time, "预约时间：" + item.getDiner_time());
        ImageView ivPic = helper.getView(R.id.iv_pic);

        // The shop image path is appended to a fixed host prefix before loading.
        Glide.with(mContext).load("http://api.example" + item.getShop_head_img()).into(ivPic);
    }

    public void setOnCancelSubBtnClickLitener(View.OnClickListener listener) {
        this.mListener = listener;
    }
}
