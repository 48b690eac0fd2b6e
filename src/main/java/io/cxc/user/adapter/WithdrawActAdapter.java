/*
 * Lists saved withdrawal accounts as the name followed by the card number in parentheses. It
 * registers ll_delete so taps on it reach the adapter's item-child click listener with the row
 * position.
 */
package io.cxc.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.cxc.user.R;
import io.cxc.user.bean.WithdrawAccountBean;

public class WithdrawActAdapter extends BaseQuickAdapter<WithdrawAccountBean.DataBean.DatasBean, BaseViewHolder> {
    public WithdrawActAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawAccountBean.DataBean.DatasBean s) {
        helper.setText(R.id.tv_name, s.getUser_name() + "(" + s.getCard_no() + ")");
        helper.addOnClickListener(R.id.ll_delete);

    }
}
