/*
 * Binds each Alipay account to a row as "card name(card number)" and makes view 2131231211 a child
 * click target.
 */
package io.cxc.user.adapter2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.cxc.user.entity.responsebean.QueryAlipayBean;

public class AlipayAccountAdapter extends BaseQuickAdapter<QueryAlipayBean.DataBean, BaseViewHolder> {
    public AlipayAccountAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryAlipayBean.DataBean item) {
        helper.setText(2131231764, item.getCard_name() + "(" + item.getCard_no() + ")");
        // BaseQuickAdapter reports clicks on this view through its item child click listener, so
        // the hosting screen must set one to react.
        helper.addOnClickListener(2131231211);
    }
}
