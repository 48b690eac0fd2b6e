/*
 * Binds NewBillActivity's views from a source layout and attaches the rolloff button's click
 * listener, keeping that view so unbind can detach it. unbind clears every bound field and may run
 * only once.
 */
package io.cxc.user.ui.payment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.cxc.user.R;

public class NewBillActivity_ViewBinding implements Unbinder {
    private NewBillActivity target;

    private View rolloffView;


    @UiThread
    public NewBillActivity_ViewBinding(NewBillActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view is missing or has the wrong type, so the layout
        // must contain each of these ids.
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.earnings = Utils.findRequiredViewAsType(source, R.id.earnings, "field 'earnings'", TextView.class);
        target.earningsBalance = Utils.findRequiredViewAsType(source, R.id.earnings_balance, "field 'earningsBalance'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.rolloff, "field 'rolloff' and method 'onViewClicked'");
        target.rolloff = Utils.castView(view, R.id.rolloff, "field 'rolloff'", TextView.class);
        // Kept so unbind can remove the click listener set on the next line.
        rolloffView = view;
        view.setOnClickListener(new NewBillViewClickListener(this, target));
        target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
        target.zhidao = Utils.findRequiredViewAsType(source, R.id.vs_zhidao, "field 'zhidao'", FrameLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        NewBillActivity target = this.target;
        // Because target is nulled just below, a second unbind reaches this check and throws
        // IllegalStateException.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.earnings = null;
        target.earningsBalance = null;
        target.rolloff = null;
        target.notice = null;
        target.zhidao = null;

        rolloffView.setOnClickListener(null);
        rolloffView = null;

    }
}
