/*
 * ButterKnife view binding for GetVerificationCadeActivity. The constructor looks up the five
 * @BindView fields by id in the source view, including the PinView, and assigns them. unbind sets
 * them back to null so they no longer reference views.
 */
package io.cxc.user.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chaos.view.PinView;

import io.cxc.user.R;

public class GetVerificationCadeActivity_ViewBinding implements Unbinder {
  private GetVerificationCadeActivity target;

  @UiThread
  public GetVerificationCadeActivity_ViewBinding(GetVerificationCadeActivity target, View source) {
    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // PinView comes from an outside library, so the type check here guards against the layout
    // using a different view class for pv_code.
    target.pvCode = Utils.findRequiredViewAsType(source, R.id.pv_code, "field 'pvCode'", PinView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetVerificationCadeActivity target = this.target;
    // Throws on a repeated unbind; target is cleared before the fields so later calls see null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.pvCode = null;
    target.tvTime = null;
    target.tvLogin = null;
    target.tvHint = null;
  }
}
