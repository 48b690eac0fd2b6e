/*
 * Binds voucher cards: title, validity range, shop and introduction. Card artwork and the
 * introduction colour switch on the voucher's status.
 */
package io.cxc.user.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.cxc.user.R;
import io.cxc.user.bean.CardPackageBean;
import io.cxc.user.weight.AutoTextView;

/**
 * 卡包适配器
 */
public class CardPackageAdapter extends BaseQuickAdapter<CardPackageBean.DataBean.DatasBean, BaseViewHolder> {

    public CardPackageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardPackageBean.DataBean.DatasBean item) {
        helper.setText(R.id.tv_type, item.getV_title());
        // Start and end times are joined with a hyphen, exactly as the server sends them.
        helper.setText(R.id.tv_time, item.getV_start_time() + "-" + item.getV_end_time());
        helper.setText(R.id.tv_shop, item.getShop_name());

        AutoTextView tvIntroduce = helper.getView(R.id.tv_introduce);
        // Caps the introduction's text size at 16 before the text is set.
        tvIntroduce.setMaxTextSize(16);
        tvIntroduce.setText(item.getV_introduce());

        LinearLayout llLeftCard = helper.getView(R.id.ll_left_card_layout);
        RelativeLayout rlRightCard = helper.getView(R.id.rl_right_card_layout);
        // Status 0 gets the gold artwork and gold text. Every other status gets the grey set. Both
        // branches set all three values, so a recycled row never keeps the other state's look.
        if (item.getStatus() == 0) {
            llLeftCard.setBackground(mContext.getResources().getDrawable(R.mipmap.card_bg_left));
            rlRightCard.setBackground(mContext.getResources().getDrawable(R.mipmap.card_bg_right));
            tvIntroduce.setTextColor(mContext.getResources().getColor(R.color.color_gold_d2940e));
        } else {
            llLeftCard.setBackground(mContext.getResources().getDrawable(R.mipmap.card_left_gray));
            rlRightCard.setBackground(mContext.getResources().getDrawable(R.mipmap.card_right_gray));
            tvIntroduce.setTextColor(mContext.getResources().getColor(R.color.color_gray_97));
        }
    }
}
