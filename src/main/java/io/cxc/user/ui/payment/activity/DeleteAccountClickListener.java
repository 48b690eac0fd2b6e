/*
 * Handles child-view clicks in the withdrawal account list: a click on a row's delete area asks
 * for confirmation in a dialog and, on confirm, passes that row's account id to
 * WithdrawAccountActivity.deleteAccount.
 */
package io.cxc.user.ui.payment.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import io.cxc.user.R;
import io.cxc.user.entity.responsebean.QueryAlipayBean;

class DeleteAccountClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    final WithdrawAccountActivity activity;

    DeleteAccountClickListener(WithdrawAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the activity's adapter rather than the adapter argument; a
        // position with no item ends the handler without action.
        final QueryAlipayBean.DataBean item
                = (QueryAlipayBean.DataBean) activity.adapter.getItem(position);
        if (item == null) {
            return;
        }

        if (view.getId() == R.id.ll_delete) {
            new QMUIDialog.MessageDialogBuilder(activity)
                    .setTitle("")
                    .setMessage("确认删除该提现账户？")
                    .addAction("取消", (dialog, index) -> dialog.dismiss())
                    .addAction("确认", (dialog, index) -> {
                        dialog.dismiss();
                        activity.deleteAccount(item.getId());
                    }).create().show();
        }
    }
}
