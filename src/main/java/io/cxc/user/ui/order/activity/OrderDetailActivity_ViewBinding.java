/*
 * Binds the views of OrderDetailActivity's layout into fields of that activity and clears them
 * again on unbind, following ButterKnife's Unbinder contract. The constructor looks up each view
 * by id under the given source view and casts it to the field's declared type. unbind nulls the
 * same fields and drops this binding's reference to the activity. The constructor has to run
 * before the activity reads any of these fields, and unbind can succeed only once.
 */
package io.cxc.user.ui.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyachi.stepview.HorizontalStepView;
import com.liaoinstan.springview.widget.SpringView;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import io.cxc.user.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until the first unbind; the check in unbind relies on it
     * becoming null exactly there.
     */
    private OrderDetailActivity target;

    /**
     * findRequiredViewAsType throws when an id is missing under source or the view is not of the
     * given class. The layout's view types and the classes passed here must therefore match the
     * activity's field types.
     */
    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        this.target = target;

        // The quoted field description is used only in the error message when the lookup or cast
        // fails.
        target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ImageView.class);
        target.goodList = Utils.findRequiredViewAsType(source, R.id.good_list, "field 'goodList'", RecyclerView.class);
        target.feeOne = Utils.findRequiredViewAsType(source, R.id.fee_one, "field 'feeOne'", TextView.class);
        target.feeTwo = Utils.findRequiredViewAsType(source, R.id.fee_two, "field 'feeTwo'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
        target.riderName = Utils.findRequiredViewAsType(source, R.id.rider_name, "field 'riderName'", TextView.class);
        target.riderTime = Utils.findRequiredViewAsType(source, R.id.rider_time, "field 'riderTime'", TextView.class);
        // riderLayout is bound as a QMUIRelativeLayout, so the view with this id in the layout
        // must be one.
        target.riderLayout = Utils.findRequiredViewAsType(source, R.id.rider_layout, "field 'riderLayout'", QMUIRelativeLayout.class);
        target.orderOsn = Utils.findRequiredViewAsType(source, R.id.order_osn, "field 'orderOsn'", TextView.class);
        target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
        target.payMode = Utils.findRequiredViewAsType(source, R.id.pay_mode, "field 'payMode'", TextView.class);
        target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
        target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", HorizontalStepView.class);
        target.resultImg = Utils.findRequiredViewAsType(source, R.id.result_img, "field 'resultImg'", ImageView.class);
        target.resultText = Utils.findRequiredViewAsType(source, R.id.result_text, "field 'resultText'", TextView.class);
        target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", RelativeLayout.class);
        // buttonOne is bound as a plain TextView while buttonTwo must be a QMUIRoundButton.
        // Changing either view in the layout means changing the class passed here and the
        // activity's field type together.
        target.buttonOne = Utils.findRequiredViewAsType(source, R.id.button_one, "field 'buttonOne'", TextView.class);
        target.buttonTwo = Utils.findRequiredViewAsType(source, R.id.button_two, "field 'buttonTwo'", QMUIRoundButton.class);
        // These three QMUIRelativeLayout fields are bound by ids spelled exactly like the field
        // names, so each one needs its own id in the layout.
        target.QMUIRelativeLayout2 = Utils.findRequiredViewAsType(source, R.id.QMUIRelativeLayout2, "field 'QMUIRelativeLayout2'", QMUIRelativeLayout.class);
        target.QMUIRelativeLayout = Utils.findRequiredViewAsType(source, R.id.QMUIRelativeLayout, "field 'QMUIRelativeLayout'", QMUIRelativeLayout.class);
        target.QMUIRelativeLayout1 = Utils.findRequiredViewAsType(source, R.id.QMUIRelativeLayout1, "field 'QMUIRelativeLayout1'", QMUIRelativeLayout.class);
        // springView is bound here, but this class attaches no header, footer or listener to it.
        target.springView = Utils.findRequiredViewAsType(source, R.id.spring_view, "field 'springView'", SpringView.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target into a local so the fields can still be reached after this.target is
        // cleared.
        OrderDetailActivity target = this.target;
        // A second unbind finds this.target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later unbind call is stopped by the check
        // above.
        this.target = null;

        // Every field set in the constructor is set back to null here. A field added to one list
        // has to be added to the other, or the activity keeps a reference to a detached view.
        target.shopName = null;
        target.phone = null;
        target.goodList = null;
        target.feeOne = null;
        target.feeTwo = null;
        target.time = null;
        target.total = null;
        target.riderName = null;
        target.riderTime = null;
        target.riderLayout = null;
        target.orderOsn = null;
        target.orderTime = null;
        target.payMode = null;
        target.notice = null;
        target.stepView = null;
        target.resultImg = null;
        target.resultText = null;
        target.result = null;
        target.buttonOne = null;
        target.buttonTwo = null;
        target.QMUIRelativeLayout2 = null;
        target.QMUIRelativeLayout = null;
        target.QMUIRelativeLayout1 = null;
        target.springView = null;
        target.remark = null;
    }
}
