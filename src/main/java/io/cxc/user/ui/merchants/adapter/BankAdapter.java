/*
 * Binds branch DataBean items to item_bank rows, each showing its name in a TextView. A tap is
 * reported through the OnBankSelectListener, which must be set before rows are tapped.
 */
package io.cxc.user.ui.merchants.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.cxc.user.R;
import io.cxc.user.entity.merchants.BranchInformationBean;

public class BankAdapter extends BaseQuickAdapter<BranchInformationBean.DataBean, BaseViewHolder> {
    private Context mContext;
    OnBankSelectListener listener;

    public BankAdapter(Context context) {
        super(R.layout.item_bank);
        mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, BranchInformationBean.DataBean item) {
        TextView bankTv = helper.getView(R.id.tv_item_bank);
        bankTv.setText(item.getName());
        // Each bind makes a new click listener holding this row's item, so a recycled view reports
        // the item last bound to it.
        bankTv.setOnClickListener(new BankClickListener(this, item));
    }

    public void setOnBankSelectListener(OnBankSelectListener listener) {
        this.listener = listener;
    }

    public interface OnBankSelectListener {
        void onBankSelected(String name);
    }


}
