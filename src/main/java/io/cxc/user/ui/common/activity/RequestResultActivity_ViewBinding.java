/*
 * Binds RequestResultActivity's views from the inflated layout and wires tvNext's click listener.
 * unbind clears every bound field and detaches that listener. The ButterKnife findRequired calls
 * throw if a listed view is missing or has the wrong type, and unbind may run only once.
 */
package io.cxc.user.ui.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.cxc.user.R;

public class RequestResultActivity_ViewBinding implements Unbinder {
    private RequestResultActivity target;

    /**
     * Kept so that unbind can detach the click listener from tvNext.
     */
    private View view2131231766;

    @UiThread
    public RequestResultActivity_ViewBinding(final RequestResultActivity target, View source) {
        this.target = target;

        View view;
        target.titleOne = Utils.findRequiredViewAsType(source, R.id.titleOne, "field 'titleOne'", TextView.class);
        target.titleTwo = Utils.findRequiredViewAsType(source, R.id.titleTwo, "field 'titleTwo'", TextView.class);
        // tvNext is fetched as a plain View first because the same reference both fills the field
        // and receives the click listener.
        view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
        view2131231766 = view;
        view.setOnClickListener(new RequestResultClickListener(this, target));
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        target.num=Utils.findRequiredViewAsType(source, R.id.textView5, "field 'num'", TextView.class);
        target.name=Utils.findRequiredViewAsType(source, R.id.textView6, "field 'name'", TextView.class);
        target.withdrawLayout=Utils.findRequiredViewAsType(source, R.id.withdrawLayout, "field 'withdrawLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RequestResultActivity target = this.target;
        // A second unbind fails at once because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleOne = null;
        target.titleTwo = null;
        target.tvNext = null;
        target.tvMoney = null;
        target.num=null;
        target.name=null;
        target.withdrawLayout = null;

        view2131231766.setOnClickListener(null);
        view2131231766 = null;
    }
}
