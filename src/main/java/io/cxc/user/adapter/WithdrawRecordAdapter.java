/*
 * Shows one withdrawal record: a status label mapped from a numeric code, the account as the card
 * number with the holder's name in parentheses, the time, and the amount prefixed with "¥ ".
 */
package io.cxc.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.cxc.user.R;
import io.cxc.user.bean.WithdrawRecordBean;

public class WithdrawRecordAdapter extends BaseQuickAdapter<WithdrawRecordBean.DataBean.DatasBean, BaseViewHolder> {
    public WithdrawRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawRecordBean.DataBean.DatasBean s) {

        // Starts empty, so a status outside 0 to 3 matches no case and shows a blank label.
        String withdraw = "";
        switch (s.getStatus()) {
            case 0:
                withdraw = "审核中";
                break;
            case 1:
                withdraw = "待审核";
                break;
            case 2:
                withdraw = "审核通过";
                break;
            case 3:
                withdraw = "审核未通过";
                break;
        }
        // The amount gets a currency prefix, so a value of 100 shows as "¥ 100".
        helper.setText(R.id.tv_withdraw, withdraw)
                .setText(R.id.tv_account, s.getCard_no() + " (" + s.getTx_name() + ")")
                .setText(R.id.tv_time, s.getAdd_time())
                .setText(R.id.tv_money, "¥ " + s.getMoney());
    }
}
