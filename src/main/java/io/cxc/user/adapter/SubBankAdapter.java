/*
 * Lists sub-bank branches, binding only each entry's branch name into tv_sub_bank inside a layout
 * supplied by the caller.
 */
package io.cxc.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.cxc.user.R;
import io.cxc.user.bean.SubBankBean;

public class SubBankAdapter extends BaseQuickAdapter<SubBankBean.DataBean.DatasBean, BaseViewHolder> {
    public SubBankAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubBankBean.DataBean.DatasBean s) {
        helper.setText(R.id.tv_sub_bank, s.getSub_bank_name());
    }
}
