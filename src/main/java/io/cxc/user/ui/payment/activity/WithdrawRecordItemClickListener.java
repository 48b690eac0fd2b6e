/*
 * Opens RequestResultActivity for a tapped withdrawal record, passing 3, the record's money and
 * status, and a label built from the card.
 */
package io.cxc.user.ui.payment.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.cxc.user.entity.responsebean.UserCashRecordBean;
import io.cxc.user.ui.common.activity.RequestResultActivity;

class WithdrawRecordItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final WithdrawRecordActivity activity;

    WithdrawRecordItemClickListener(WithdrawRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The bean is read from activity.adapter rather than the adapter argument, so position
        // must index the activity's list. The label is card_no followed by card_name in
        // parentheses, e.g. "1234 (Card)".
        UserCashRecordBean.DataBean bean = (UserCashRecordBean.DataBean) activity.adapter.getData().get(position);
        RequestResultActivity.startWithStatus(
                activity,
                3,
                bean.getMoney(),
                bean.getStatus(),
                bean.getCard_no() + " (" + bean.getCard_name() + ")");
    }
}
