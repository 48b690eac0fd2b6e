/*
 * Fills one consumption bill row with the shop logo, shop name, time and amount. It also writes
 * the same type label into two text views, chosen by the row's flow type.
 */
package io.cxc.user.adapter2;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import io.cxc.user.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.entity.responsebean.NewBillBean;

public class BillAdapter extends BaseQuickAdapter<NewBillBean.DataBean.ConsumeBillBean, BaseViewHolder> {
    public BillAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewBillBean.DataBean.ConsumeBillBean item) {
        QMUIRadiusImageView qrupload = (QMUIRadiusImageView) helper.getView(2131231034);
        // Glide ties the load to the adapter's context, and a new load into the same image view
        // replaces the request left by the row's previous item.
        Glide.with(mContext).load(item.getShop_logo()).into(qrupload);
        // Concatenating with "" turns the money value into text as is, with no currency sign and
        // no rounding to two decimals.
        helper.setText(2131230767, item.getShop_name())
                .setText(R.id.time, item.getCdt_add_time())
                .setText(2131230897, item.getMoney() + "");
        // The title view is looked up through the support library's R class, not the app's. Both
        // views are written in every switch branch so that a recycled row never keeps an older
        // label.
        TextView title = (TextView) helper.getView(android.support.v4.R.id.title);
        TextView expense = (TextView) helper.getView(2131231913);
        // Only types 3, 7, 10 and 12 set a label in title and expense; any other type clears these two views.
        switch (item.getCdt_type()) {//流水类型
            case 3:
                title.setText("预约消费");
                expense.setText("预约消费");
                break;
            case 7:
                title.setText("扫码消费");
                expense.setText("扫码消费");
                break;
            case 10:
                title.setText("外卖消费");
                expense.setText("外卖消费");
                break;
            case 12:
                title.setText("外卖退款");
                expense.setText("外卖退款");
                break;
            default:
                title.setText("");
                expense.setText("");
                break;
        }
    }
}
