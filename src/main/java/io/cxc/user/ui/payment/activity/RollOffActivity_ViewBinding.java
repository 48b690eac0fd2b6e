/*
 * Butter Knife view binding for RollOffActivity. The constructor looks up each required view in
 * source, assigns it to the matching field of target, and wires the two clickable views to their
 * click methods. unbind undoes all of this and may run only once; a second call throws
 * IllegalStateException because target is already null. The two clickable views are kept in their
 * own fields so unbind can detach their listeners after the target's fields are cleared.
 */
package io.cxc.user.ui.payment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.cxc.user.R;
import io.cxc.user.widget.TowPointNumberEditText;

public class RollOffActivity_ViewBinding implements Unbinder {
  private RollOffActivity target;

  private View tvAllWithdrawView;

  private View btnWithdrawView;

  @UiThread
  public RollOffActivity_ViewBinding(final RollOffActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception naming the field when the view is missing or has the
    // wrong type, so the layout must contain every bound id.
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", TowPointNumberEditText.class);
    view = Utils.findRequiredView(source, R.id.tvAllWithdraw, "field 'tvAllWithdraw' and method 'onTvAllWithdrawClicked'");
    target.tvAllWithdraw = Utils.castView(view, R.id.tvAllWithdraw, "field 'tvAllWithdraw'", TextView.class);
    tvAllWithdrawView = view;
    // Clicks pass Butter Knife's DebouncingOnClickListener first, then onTvAllWithdrawClicked
    // applies its own NoDoubleClick throttle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvAllWithdrawClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWithdraw, "field 'btnWithdraw' and method 'onBtnWithdrawClicked'");
    target.btnWithdraw = Utils.castView(view, R.id.btnWithdraw, "field 'btnWithdraw'", Button.class);
    btnWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnWithdrawClicked();
      }
    });
    target.residual = Utils.findRequiredViewAsType(source, R.id.residual, "field 'residual'", TextView.class);
    target.profit = Utils.findRequiredViewAsType(source, R.id.profit, "field 'profit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RollOffActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind hits the guard above instead of
    // clearing twice.
    this.target = null;

    target.etMoney = null;
    target.tvAllWithdraw = null;
    target.btnWithdraw = null;
    target.residual = null;
    target.profit = null;

    // Listeners are removed so the views no longer call back into the activity after unbinding.
    tvAllWithdrawView.setOnClickListener(null);
    tvAllWithdrawView = null;
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;
  }
}
