/*
 * Renders a shop order or reservation card. It shows the shop name, the logo, a date label, a
 * coloured status text and an action button. The button's visibility and label depend on l_type
 * and status. Type 1 entries use order wording with statuses 0, 1, 2 and a fallback. Any other
 * type uses reservation wording with statuses 0, 3 and a fallback. Taps on the button and on the
 * name area are registered as child clicks for the adapter's item-child click listener.
 */
package io.cxc.user.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import io.cxc.user.R;
import io.cxc.user.bean.ReserveBean;

public class ReserveAdapter extends BaseQuickAdapter<ReserveBean.DataBean.DatasBean, BaseViewHolder> {


    public ReserveAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, ReserveBean.DataBean.DatasBean item) {
        int type = item.getL_type();
        int status = item.getStatus();

        final TextView tvState = helper.getView(R.id.tv_reserve_state);
        final Button btnRserve = helper.getView(R.id.btn_reserve);

        final QMUILinearLayout llReserve = helper.getView(R.id.ll_reserve);
        final ImageView ivShop = helper.getView(R.id.iv_shop);
        helper.setText(R.id.tv_name, item.getShop_shortname());


        Glide.with(mContext).load("http://api.example" + item.getShop_head_img()).into(ivShop);
        llReserve.setRadiusAndShadow(QMUIDisplayHelper.dp2px(mContext, 4), QMUIDisplayHelper.dp2px(mContext, 4), 0.5f);
        // Only l_type 1 gets the order-time label; 0 or any unknown value falls into the
        // reservation branch.
        if (type == 1) {
            helper.setText(R.id.tv_date, "订单时间：" + item.getAdd_time());
            // Each branch sets the text, colour, visibility and label, because views are recycled
            // and anything left unset would keep the previous row's state.
            if (status == 0) { //待支付
                tvState.setText("待支付");
                tvState.setTextColor(Color.parseColor("#F5A623"));
                // INVISIBLE rather than GONE keeps the button's space in the layout; its label is
                // still set even while hidden.
                btnRserve.setVisibility(View.INVISIBLE);
                btnRserve.setText("取消预约");
            } else if (status == 1) { //已支付
                tvState.setText("已支付");
                tvState.setTextColor(Color.parseColor("#979797"));
                btnRserve.setVisibility(View.VISIBLE);
                btnRserve.setText("点击评价");
            } else if (status == 2) { //完成
                tvState.setText("已完成");
                tvState.setTextColor(Color.parseColor("#979797"));
                btnRserve.setVisibility(View.INVISIBLE);
                btnRserve.setText("点击评价");
            } else { //已取消
                tvState.setText("已取消");
                tvState.setTextColor(Color.parseColor("#979797"));
                btnRserve.setVisibility(View.INVISIBLE);
                btnRserve.setText("点击评价");
            }
        } else {
            helper.setText(R.id.tv_date, "预约时间：" + item.getAdd_time());
            // Among reservations only status 0 shows the button and the highlight colour; 3 is
            // cancelled, and every other value, such as 1 or 2, is shown as expired.
            if (status == 0) { //预约中
                tvState.setText("预约中");
                tvState.setTextColor(Color.parseColor("#F5A623"));
                btnRserve.setVisibility(View.VISIBLE);
                btnRserve.setText("取消预约");
            } else if (status == 3) { //已取消
                tvState.setText("已取消");
                tvState.setTextColor(Color.parseColor("#979797"));
                btnRserve.setVisibility(View.INVISIBLE);
                btnRserve.setText("点击评价");
            } else {
                //已经过期了
                tvState.setText("已过期");
                tvState.setTextColor(Color.parseColor("#979797"));
                btnRserve.setVisibility(View.INVISIBLE);
                btnRserve.setText("点击评价");
            }

        }

        // Both ids are registered on every bind; the library reports taps on them with the view id
        // and the adapter position.
        helper.addOnClickListener(R.id.btn_reserve);
        helper.addOnClickListener(R.id.ll_name);


    }


}
