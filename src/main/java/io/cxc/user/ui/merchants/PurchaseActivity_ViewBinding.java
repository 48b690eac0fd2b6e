/*
 * Binds PurchaseActivity's six TextViews by looking each up by id in source, and nulls them again
 * in unbind. initView relies on these fields, so this binding must run first.
 */
package io.cxc.user.ui.merchants;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.cxc.user.R;

public class PurchaseActivity_ViewBinding implements Unbinder {
  private PurchaseActivity target;

  /**
   * Throws an IllegalStateException, naming the field, if a view is missing from source or has
   * another type.
   */
  @UiThread
  public PurchaseActivity_ViewBinding(PurchaseActivity target, View source) {
    this.target = target;

    target.tvStoreInfo = Utils.findRequiredViewAsType(source, R.id.tv_store_info, "field 'tvStoreInfo'", TextView.class);
    target.tvCredentialsInfo = Utils.findRequiredViewAsType(source, R.id.tv_credentials_info, "field 'tvCredentialsInfo'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvSxf = Utils.findRequiredViewAsType(source, R.id.tv_sxf, "field 'tvSxf'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  /**
   * Works only once: a second call throws because target has already been cleared. Nulling the
   * fields releases the activity's view references after teardown.
   */
  @Override
  @CallSuper
  public void unbind() {
    PurchaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreInfo = null;
    target.tvCredentialsInfo = null;
    target.tvAccount = null;
    target.tvSxf = null;
    target.tvSubmit = null;
    target.tvHint = null;
  }
}
