/*
 * Binds PopularizeActivity's six @BindView fields to views looked up by id in a source view, and
 * clears them again on unbind. Each lookup is required and type-checked by ButterKnife, so a
 * missing or mistyped view fails during construction.
 */
package io.cxc.user.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PopularizeActivity_ViewBinding implements Unbinder {
  private PopularizeActivity target;

  @UiThread
  public PopularizeActivity_ViewBinding(PopularizeActivity target, View source) {
    this.target = target;

    target.tvInviteCode = Utils.findRequiredViewAsType(source, 2131231744, "field 'tvInviteCode'", TextView.class);
    target.tvInviteFrend = Utils.findRequiredViewAsType(source, 2131231745, "field 'tvInviteFrend'", TextView.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, 2131231743, "field 'tvInvite'", TextView.class);
    target.tvValid = Utils.findRequiredViewAsType(source, 2131231894, "field 'tvValid'", TextView.class);
    target.llList = Utils.findRequiredViewAsType(source, 2131231220, "field 'llList'", LinearLayout.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, 2131231146, "field 'ivQrCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopularizeActivity target = this.target;
    // A second call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a later call sees the cleared
    // state.
    this.target = null;

    target.tvInviteCode = null;
    target.tvInviteFrend = null;
    target.tvInvite = null;
    target.tvValid = null;
    target.llList = null;
    target.ivQrCode = null;
  }
}
