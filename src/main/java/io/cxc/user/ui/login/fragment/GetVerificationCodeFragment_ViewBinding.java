/*
 * Connects the fragment's six view fields to views found by id in the inflated layout, and clears
 * them again on unbind. Each lookup requires the view to exist with the given type, and the quoted
 * field name appears in the error if it does not. unbind drops its target before clearing the
 * fields, so a second call throws IllegalStateException.
 */
package io.cxc.user.ui.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chaos.view.PinView;

import io.cxc.user.R;

public class GetVerificationCodeFragment_ViewBinding implements Unbinder {
  private GetVerificationCodeFragment target;

  @UiThread
  public GetVerificationCodeFragment_ViewBinding(GetVerificationCodeFragment target, View source) {
    this.target = target;

    // The source must be the fragment's inflated root, or these required lookups fail.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.pvCode = Utils.findRequiredViewAsType(source, R.id.pv_code, "field 'pvCode'", PinView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetVerificationCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.tvPhone = null;
    target.pvCode = null;
    target.tvTime = null;
    target.tvLogin = null;
    target.tvHint = null;
    target.llBack = null;
  }
}
