/*
 * Binds and releases the RecyclerView field of WithdrawAccountActivity. The constructor looks the
 * view up in the source view and fails if it is missing, and unbind clears both the field and the
 * stored target.
 */
package io.cxc.user.ui.payment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WithdrawAccountActivity_ViewBinding implements Unbinder {
    private WithdrawAccountActivity target;

    @UiThread
    public WithdrawAccountActivity_ViewBinding(WithdrawAccountActivity target, View source) {
        this.target = target;
        target.mRvAccounts = Utils.findRequiredViewAsType(source, 2131231493, "field 'mRvAccounts'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawAccountActivity target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mRvAccounts = null;
        }
    }
}
