/*
 * Binds ChangePsdActivity's two labels and its two clickable rows from a root view, and undoes all
 * of it in unbind(). Utils throws from the constructor when a required view is missing. unbind()
 * clears the activity's fields and the rows' listeners so that these views no longer point at the
 * activity.
 */
package io.cxc.user.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.cxc.user.R;

public class ChangePsdActivity_ViewBinding implements Unbinder {
    private ChangePsdActivity target;

    /**
     * The clicked rows are kept so that unbind can detach their listeners later.
     */
    private View view2131231433;
    private View view2131231434;

    @UiThread
    public ChangePsdActivity_ViewBinding(final ChangePsdActivity target, View source) {
        this.target = target;

        View view;
        target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tvPassword, "field 'tvPassword'", TextView.class);
        target.tvTradePassword = Utils.findRequiredViewAsType(source, R.id.tvTradePassword, "field 'tvTradePassword'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_login_pwd, "method 'onViewClicked'");
        view2131231433 = view;
        view.setOnClickListener(new ChangePsdClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.ll_payment_pwd, "method 'onViewClicked'");
        view2131231434 = view;
        view.setOnClickListener(new ChangePsdSecondClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePsdActivity target = this.target;
        // A second unbind() throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPassword = null;
        target.tvTradePassword = null;

        view2131231433.setOnClickListener(null);
        view2131231433 = null;
        view2131231434.setOnClickListener(null);
        view2131231434 = null;
    }
}
