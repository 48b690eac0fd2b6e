/*
 * Binds BillActivity's pager, both radio buttons and the radio group to their fields by id,
 * looking them up under the window's decor view unless another root is given. Each lookup is a
 * required one, so a missing id or a wrong view type fails during binding rather than later.
 */
package io.cxc.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.cxc.user.R;
import io.cxc.user.weight.NoScrollViewPager;

public class BillActivity_ViewBinding implements Unbinder {
  private BillActivity target;

  @UiThread
  public BillActivity_ViewBinding(BillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillActivity_ViewBinding(BillActivity target, View source) {
    this.target = target;

    target.mNsvpContent = Utils.findRequiredViewAsType(source, R.id.nsvp_content, "field 'mNsvpContent'", NoScrollViewPager.class);
    target.mRbBill = Utils.findRequiredViewAsType(source, R.id.rb_bill, "field 'mRbBill'", RadioButton.class);
    target.mRbStatistics = Utils.findRequiredViewAsType(source, R.id.rb_statistics, "field 'mRbStatistics'", RadioButton.class);
    target.mRgNav = Utils.findRequiredViewAsType(source, R.id.rg_nav, "field 'mRgNav'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind throws instead of
    // running again. After unbind, all four fields are null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNsvpContent = null;
    target.mRbBill = null;
    target.mRbStatistics = null;
    target.mRgNav = null;
  }
}
