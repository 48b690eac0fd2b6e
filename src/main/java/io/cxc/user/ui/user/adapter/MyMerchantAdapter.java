/*
 * List adapter for the user's shops. Each row shows the shop name, today's and total income, and a
 * status label, and shows one of two layouts depending on the status. Taps on the purchase button
 * and the phone icon go to PurchaseClickListener and PhoneClickListener, which reach the hosting
 * Activity through getAdapterContext.
 */
package io.cxc.user.ui.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.cxc.user.R;
import io.cxc.user.entity.responsebean.MyEnterShopsBean;

public class MyMerchantAdapter extends BaseQuickAdapter<MyEnterShopsBean.DataBean.ResListBean, BaseViewHolder> {

    public MyMerchantAdapter() {
        super(R.layout.item_my_merchant);
    }

    // 供同包的点击监听器读取受保护的 mContext
    Context getAdapterContext() {
        return mContext;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MyEnterShopsBean.DataBean.ResListBean rb) {
        viewHolder.setText(R.id.item_mymerchant_name, rb.getName());
        // Appending "" turns each profit value into text for setText.
        viewHolder.setText(R.id.item_mymerchant_today_income, rb.getDayprofit() + "");
        viewHolder.setText(R.id.item_mymerchant_total_income, rb.getAllprofit() + "");
        LinearLayout linearLayout = viewHolder.getView(R.id.linear_layout);
        RelativeLayout relativeLayout = viewHolder.getView(R.id.relative_layout);

        TextView purchase = viewHolder.getView(R.id.item_apply_purchase);
        TextView state = viewHolder.getView(R.id.item_merchant_state);
        ImageView phone = viewHolder.getView(R.id.item_my_merchant_phone);

        // New listeners are created on every bind, so each one holds the bean of the row it now
        // shows, plus the adapter for its context.
        purchase.setOnClickListener(new PurchaseClickListener(this, rb));
        phone.setOnClickListener(new PhoneClickListener(this, rb));

        state.setText(rb.getStatus_name());
        // Status 0 and 1 show the linear layout, with orange or blue status text. Status 2 shows
        // the relative layout instead. Any other status sets neither the layouts nor the color, so
        // a recycled row keeps what it showed before.
        switch (rb.getStatus()) {
            case 0:
                state.setTextColor(mContext.getResources().getColor(R.color.colorOrange));
                relativeLayout.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                state.setTextColor(mContext.getResources().getColor(R.color.colorBlue));
                relativeLayout.setVisibility(View.GONE);
                linearLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                relativeLayout.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
                break;

        }
    }
}
