/*
 * Binds each order in the takeout order list to a card row and sets up its two action buttons from
 * the order's state. convert fills texts and images, then switches on order_status to choose each
 * button's label, visibility and click listener. Every listener receives this adapter and the
 * row's order. The package-visible methods showCancelDialog, reorder and getAdapterContext are
 * what those listeners call back into. Network calls go through the hosting BaseActivity, whose
 * observers manage progress and, after a cancel, post a list refresh event.
 */
package io.cxc.user.order.adapter;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.date.ImagePicker;
import io.cxc.user.entity.responsebean.UserMyOrderBean;

public class OrderListTakeOutAdapter extends BaseQuickAdapter<UserMyOrderBean.DataBean, BaseViewHolder> {

    /**
     * layoutResId names the row layout. It has to contain every view id that convert looks up:
     * rl_item, iv_logo, iv_thumb, rb_left, rb_right, tv_tip, tv_name, tv_add_time, tv_total and
     * tv_status.
     */
    public OrderListTakeOutAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMyOrderBean.DataBean item) {
        QMUIRelativeLayout rlItem = helper.getView(R.id.rl_item);
        // A 15dp corner radius and a 10dp shadow are converted to pixels for the current screen
        // density, with 0.2f as the shadow alpha.
        rlItem.setRadiusAndShadow(QMUIDisplayHelper.dp2px(mContext, 15),
                QMUIDisplayHelper.dp2px(mContext, 10), 0.2f);
        View convertView = helper.getConvertView();
        // Rows are recycled, so each bind sets a fresh listener that captures this row's order
        // instead of keeping one from an earlier order.
        convertView.setOnClickListener(new OrderDetailClickListener2(this, item));
        QMUIRadiusImageView iv_logo = helper.getView(R.id.iv_logo);
        QMUIRadiusImageView iv_thumb = helper.getView(R.id.iv_thumb);
        QMUIRoundButton rbLeft = helper.getView(R.id.rb_left);
        QMUIRoundButton rbRight = helper.getView(R.id.rb_right);
        TextView tvTip = helper.getView(R.id.tv_tip);
        ImagePicker.loadImage(mContext, item.getMer_logo(), iv_logo);
        // Both image views show the merchant logo.
        ImagePicker.loadImage(mContext, item.getMer_logo(), iv_thumb);
        helper.setText(R.id.tv_name, item.getStation_name());
        helper.setText(R.id.tv_add_time, "下单时间:"+item.getAdd_time());
        helper.setText(R.id.tv_total, "总价:"+item.getActually_money());
        // 订单进度: 0.待使用 1.待支付 2.已完成 3.退款/售后
        int order_status = item.getOrder_status();
        // Every branch sets visibility as well as text and listener, because a recycled row can
        // still hold another order's state. For example, a row first bound as awaiting payment and
        // later rebound as completed must replace the pay listener on rbLeft.
        switch (order_status) {
            case 0:
                helper.setText(R.id.tv_status, "待使用");
                // The cancel button is shown only for status 4 or 1. Any other status hides it,
                // although its label is still set.
                if(4 == item.getStatus() || 1 == item.getStatus()) {
                    rbLeft.setVisibility(View.VISIBLE);
                    rbLeft.setText("取消订单");
                    rbLeft.setOnClickListener(new CancelOrderClickListener(this, item));
                }else {
                    rbLeft.setText("取消订单");
                    rbLeft.setVisibility(View.GONE);
                }
                rbRight.setVisibility(View.VISIBLE);
                rbRight.setText("再来一单");
                rbRight.setOnClickListener(new ConfirmOrderClickListener(this, item));
                tvTip.setVisibility(View.INVISIBLE);
                break;
            case 1:
                helper.setText(R.id.tv_status, "待支付");
                rbLeft.setVisibility(View.VISIBLE);
                rbLeft.setText("去支付");
                rbLeft.setOnClickListener(new PayOrderClickListener(this, item));
                rbRight.setVisibility(View.VISIBLE);
                rbRight.setText("取消订单");
                rbRight.setOnClickListener(new RefundOrderClickListener(this, item));
                tvTip.setVisibility(View.INVISIBLE);
                break;
            case 2:
                helper.setText(R.id.tv_status, "已完成");
                rbLeft.setVisibility(View.VISIBLE);
                rbLeft.setText("去评价");
                // setOnClickListener makes the button clickable again, so the setClickable calls
                // below have to come after it to take effect.
                rbLeft.setOnClickListener(new CommentClickListener(this, item));
                // For status 12 the button becomes a disabled marker. The listener stays attached,
                // but a non-clickable view does not deliver clicks.
                if(12 == item.getStatus()){
                    rbLeft.setText("已评价");
                    rbLeft.setClickable(false);
                }else{
                    rbLeft.setClickable(true);
                }
                rbRight.setVisibility(View.VISIBLE);
                rbRight.setText("再来一单");
                rbRight.setOnClickListener(new ReorderClickListener(this, item));
                tvTip.setVisibility(View.INVISIBLE);
                break;
            case 3:
                helper.setText(R.id.tv_status, "退款/售后");
                rbLeft.setVisibility(View.GONE);
                rbRight.setVisibility(View.VISIBLE);
                rbRight.setText("再来一单");
                rbRight.setOnClickListener(new RefundReorderClickListener(this, item));
                tvTip.setVisibility(View.INVISIBLE);
                break;
            // Unknown states hide both buttons with INVISIBLE rather than GONE, so they keep their
            // space in the layout.
            default:
                helper.setText(R.id.tv_status, "未知");
                rbLeft.setVisibility(View.INVISIBLE);
                rbRight.setVisibility(View.INVISIBLE);
                tvTip.setVisibility(View.INVISIBLE);
                break;
        }
    }
    /**
     * Asks for confirmation before cancelling. Only the positive button sends the request, and
     * both buttons dismiss the dialog.
     */
    final void showCancelDialog(String order_sn){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("取消订单");
        builder.setMessage("您确定取消该订单吗");
        builder.setPositiveButton("取消订单", (dialog, which) -> {
            cancelOrder(order_sn);
            dialog.dismiss();
        });
        builder.setNegativeButton("先等等", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.show();
    }

    private void cancelOrder(String order_sn) {
        // mContext must be a BaseActivity, or this cast throws ClassCastException. The activity
        // provides both the API service and the async runner.
        BaseActivity activity = (BaseActivity)mContext;
        UserApi api = activity.getService(UserApi.class, activity);
        // The activity is passed twice: once as the base view for BaseObserver and once for
        // progress handling. On success a refresh event is posted; this adapter's data is not
        // changed directly.
        activity.startAsync(api.cancelOrder(order_sn), new OrderRefreshObserver(this, activity, activity));
    }

    /**
     * Sends a request for another order based on the given order number. Like cancelOrder, it
     * needs mContext to be a BaseActivity.
     */
    final void reorder(String order_osn) {
        BaseActivity activity = (BaseActivity)mContext;
        UserApi api = activity.getService(UserApi.class, activity);
        activity.startAsync(api.getAnotherOrder(order_osn), new MerchantDetailObserver(this, activity, activity));
    }

    // Gives the click listeners of this package access to the adapter's protected context.
    final Context getAdapterContext() {
        return mContext;
    }
}
