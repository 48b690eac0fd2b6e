/*
 * Binds money detail rows with title, description, time and amount, and colors the title by
 * status.
 */
package io.cxc.user.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.cxc.user.R;
import io.cxc.user.bean.MonetDetailBean;

public class MoneyDetailAdapter extends BaseQuickAdapter<MonetDetailBean.DataBean.DatasBean, BaseViewHolder> {
    public MoneyDetailAdapter(int layoutrResId) {
        super(layoutrResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MonetDetailBean.DataBean.DatasBean item) {
        TextView tvWithdraw = helper.getView(R.id.tv_withdraw);
        helper.setText(R.id.tv_withdraw, item.getTitle());
        helper.setText(R.id.tv_account, item.getDesc_str());
        helper.setText(R.id.tv_time, item.getAdd_time());
        // The amount gets a "¥ " prefix, so 12.5 shows as "¥ 12.5".
        helper.setText(R.id.tv_money, "¥ " + item.getMoney());
        // Status 3 gets the revenue color. Every other value falls back to gray, and the else
        // branch also resets a recycled row's color.
        if (item.getStatus() == 3) {
            tvWithdraw.setTextColor(mContext.getResources().getColor(R.color.color_revenue_up));
        } else {
            tvWithdraw.setTextColor(mContext.getResources().getColor(R.color.color_gray_47));
        }
    }
}
