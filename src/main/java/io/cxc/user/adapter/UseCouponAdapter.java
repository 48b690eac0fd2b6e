/*
 * Binds one coupon row. The title is shown as is, and the validity period is shown as start and
 * end joined with a hyphen. The description goes into an AutoTextView with a maximum text size of
 * 16. rl_get is registered as a child click target, so taps reach the adapter's item-child click
 * listener.
 */
package io.cxc.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.cxc.user.R;
import io.cxc.user.bean.CouponBean;
import io.cxc.user.weight.AutoTextView;

public class UseCouponAdapter extends BaseQuickAdapter<CouponBean.DataBean.DatasBean, BaseViewHolder> {

    public UseCouponAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, CouponBean.DataBean.DatasBean item) {

        helper.setText(R.id.tv_type, item.getV_title());
        helper.setText(R.id.tv_act_time, item.getV_start_time() + "-" + item.getV_end_time());
        final AutoTextView tvIntroduce = helper.getView(R.id.tv_introduce);

        tvIntroduce.setText(item.getV_introduce());
        tvIntroduce.setMaxTextSize(16);
        helper.addOnClickListener(R.id.rl_get);
    }
}
