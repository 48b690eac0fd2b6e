/*
 * Binds a merchant's coupon rows and styles each card by whether the user has already claimed it.
 * Unclaimed coupons (isget 0) get gold styling and a clickable claim area tagged with the coupon
 * id. The shared listener passes that id to an optional OnCouponGetClicklistener. Claimed coupons
 * get gray styling, and their click listener is cleared.
 */
package io.cxc.user.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.cxc.user.R;
import io.cxc.user.bean.MerchantCouponBean;
import io.cxc.user.weight.AutoTextView;

public class MerchantInfoCouponAdapter extends BaseQuickAdapter<MerchantCouponBean.DataBean.DatasBean, BaseViewHolder> {
    private OnCouponGetClicklistener mListener;

    public MerchantInfoCouponAdapter() {
        super(R.layout.item_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantCouponBean.DataBean.DatasBean item) {
        // The activity time shows the start and end values joined by "-", exactly as the bean
        // returns them.
        helper.setText(R.id.tv_type, item.getV_title())
                .setText(R.id.tv_remain, "剩余：" + item.getRemain_num())
                .setText(R.id.tv_act_time, item.getV_start_time() + "-" + item.getV_end_time());
        RelativeLayout rlGet = helper.getView(R.id.rl_get);
        View llLeftCardLayout = helper.getView(R.id.ll_left_card_layout);
        View rlRightCardLayout = helper.getView(R.id.rl_right_card_layout);
        AutoTextView tvIntroduce = helper.getView(R.id.tv_introduce);
        tvIntroduce.setText(item.getV_introduce());
        tvIntroduce.setMaxTextSize(16);
        TextView tvGet = helper.getView(R.id.tv_get);
        // Any isget other than 0 counts as claimed. Both branches set every background, color and
        // listener, because a recycled row would otherwise keep the previous coupon's look and
        // click behavior.
        if (item.getIsget() == 0) {
            tvGet.setText("领取");
            // The tag holds the coupon id, which the click listener casts back to int.
            rlGet.setTag(item.getId());
            rlGet.setOnClickListener(mOnClickListener);
            llLeftCardLayout.setBackground(mContext.getResources().getDrawable(R.mipmap.card_bg_left));
            rlRightCardLayout.setBackground(mContext.getResources().getDrawable(R.mipmap.card_bg_right));
            rlGet.setBackground(mContext.getResources().getDrawable(R.mipmap.border));
            tvIntroduce.setTextColor(mContext.getResources().getColor(R.color.color_gold_d2940e));
            tvGet.setTextColor(mContext.getResources().getColor(R.color.color_gold_d2940e));
        } else {
            tvGet.setText("已领取");
            llLeftCardLayout.setBackground(mContext.getResources().getDrawable(R.mipmap.card_left_gray));
            rlRightCardLayout.setBackground(mContext.getResources().getDrawable(R.mipmap.card_right_gray));
            rlGet.setBackground(mContext.getResources().getDrawable(R.mipmap.border_gray));
            tvIntroduce.setTextColor(mContext.getResources().getColor(R.color.color_gray_97));
            tvGet.setTextColor(mContext.getResources().getColor(R.color.color_gray_97));
            // Clearing the listener stops a recycled row from still claiming a coupon bound to it
            // earlier.
            rlGet.setOnClickListener(null);
        }
    }

    /**
     * Reads the coupon id from the tag set in convert. Only unclaimed rows keep this listener, and
     * only those rows get a fresh tag.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int vid = (int) view.getTag();
            if (mListener != null) {
                mListener.getClick(vid);
            }
        }
    };

    public void setOnCouponGetClicklistener(OnCouponGetClicklistener listener) {
        this.mListener = listener;
    }

    public interface OnCouponGetClicklistener {
        void getClick(int vid);
    }
}
