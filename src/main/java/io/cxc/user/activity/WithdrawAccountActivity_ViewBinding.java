/*
 * Binds the rv_accounts RecyclerView in a WithdrawAccountActivity to its mRvAccounts field and
 * clears that field again. The one-argument constructor searches the activity window's decor view.
 */
package io.cxc.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.cxc.user.R;

public class WithdrawAccountActivity_ViewBinding implements Unbinder {
  private WithdrawAccountActivity target;

  @UiThread
  public WithdrawAccountActivity_ViewBinding(WithdrawAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawAccountActivity_ViewBinding(WithdrawAccountActivity target, View source) {
    this.target = target;

    target.mRvAccounts = Utils.findRequiredViewAsType(source, R.id.rv_accounts, "field 'mRvAccounts'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawAccountActivity target = this.target;
    // unbind works once: it nulls target first, so a second call finds nothing and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvAccounts = null;
  }
}
