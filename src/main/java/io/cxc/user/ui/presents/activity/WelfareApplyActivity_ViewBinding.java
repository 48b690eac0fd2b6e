/*
 * Binds WelfareApplyActivity's RecyclerView from the inflated layout and clears it again on
 * unbind; the activity's other views are looked up by hand.
 */
package io.cxc.user.ui.presents.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.cxc.user.R;

public class WelfareApplyActivity_ViewBinding implements Unbinder {
  private WelfareApplyActivity target;

  @UiThread
  public WelfareApplyActivity_ViewBinding(WelfareApplyActivity target, View source) {
    this.target = target;

    target.rec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'rec'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelfareApplyActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rec = null;
  }
}
