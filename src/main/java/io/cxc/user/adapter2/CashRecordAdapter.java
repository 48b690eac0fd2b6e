/*
 * Shows one cash record per row: its review status as text, the card number with the card name,
 * the time added, and the amount after a yuan sign.
 */
package io.cxc.user.adapter2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.cxc.user.entity.responsebean.UserCashRecordBean;

public class CashRecordAdapter extends BaseQuickAdapter<UserCashRecordBean.DataBean, BaseViewHolder> {
    public CashRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCashRecordBean.DataBean item) {
        // Status codes 0, 1 and 2 map to pending review, approved and rejected. Any other code
        // leaves the status view empty.
        String status = "";
        switch (item.getStatus()) {
            case 0:
                status = "待审核";
                break;
            case 1:
                status = "审核通过";
                break;
            case 2:
                status = "审核拒绝";
                break;
        }
        helper.setText(2131231897, status)
                .setText(2131231667, item.getCard_no() + " (" + item.getCard_name() + ")")
                .setText(2131231865, item.getAdd_time())
                .setText(2131231762, "\u00a5 " + item.getMoney());
    }
}
