/*
 * Binds each AccountsBean to a list row, either as an existing payment account or, when card_id is
 * -1, as a fixed "添加支付账户" entry for adding an account.
 */
package io.cxc.user.adapter2;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.cxc.user.entity.responsebean.AccountsBean;

public class AccountsAdapter extends BaseQuickAdapter<AccountsBean, BaseViewHolder> {
    public AccountsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountsBean item) {
        // A card_id of -1 marks the add entry, and only that entry shows view 2131230778. Any
        // other id shows "name(number)", e.g. name A and number 1234 give "A(1234)".
        if (item.getCard_id() != -1) {
            helper.setText(2131231764, item.getCard_name() + "(" + item.getCard_no() + ")");
            helper.getView(2131230778).setVisibility(View.GONE);
        } else {
            helper.setText(2131231764, "添加支付账户");
            helper.getView(2131230778).setVisibility(View.VISIBLE);
        }
    }
}
