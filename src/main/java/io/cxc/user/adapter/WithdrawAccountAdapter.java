/*
 * Lists withdrawal accounts. An entry whose accout_type is -1 acts as a row for adding a new
 * Alipay account, while the others show the name followed by the card number in parentheses, for
 * example "Li(6222…)".
 */
package io.cxc.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.cxc.user.R;
import io.cxc.user.bean.WithdrawAccountBean;

public class WithdrawAccountAdapter extends BaseQuickAdapter<WithdrawAccountBean.DataBean.DatasBean, BaseViewHolder> {
    public WithdrawAccountAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawAccountBean.DataBean.DatasBean s) {
        if (s.getAccout_type() != -1) {
            helper.setText(R.id.tv_name, s.getUser_name() + "(" + s.getCard_no() + ")");
        }else{
            helper.setText(R.id.tv_name,"添加新的支付宝账户");
        }
    }
}
