/*
 * Binds rows of the user's merchants: shop name, contact person with phone, today's and total
 * money, and a status label.
 */
package io.cxc.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.cxc.user.R;
import io.cxc.user.bean.MyMerchantBean;

public class MyMerchantAdapter extends BaseQuickAdapter<MyMerchantBean.DataBean.DatasBean, BaseViewHolder> {


    public MyMerchantAdapter() {
        super(R.layout.item_rv_my_merchant);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMerchantBean.DataBean.DatasBean item) {
        helper.setText(R.id.tv_merchant_name, item.getShop_name());
        // Contact and phone are combined as name(phone); contact A and phone 123 give "A(123)".
        helper.setText(R.id.tv_name, item.getContact_person() + "(" + item.getShop_tel() + ")");
        // Appending an empty string turns the amount into text, so setText receives a
        // CharSequence.
        helper.setText(R.id.tv_old_profit, item.getToday_money() + "");
        helper.setText(R.id.tv_total_profit, item.getMoney() + "");
        // Only statuses 0 to 3 set a label. Any other value leaves tv_status holding whatever text
        // the recycled view last had.
        switch (item.getStatus()) {
            case 0:
                helper.setText(R.id.tv_status, "待审核");
                break;
            case 1:
                helper.setText(R.id.tv_status, "待修改");
                break;
            case 2:
                helper.setText(R.id.tv_status, "已入驻");
                break;
            case 3:
                helper.setText(R.id.tv_status, "已禁用");
                break;
        }
    }
}
