/*
 * Binds the back button and image list of FoodSafetyFileActivity from its layout, and clears them
 * again on unbind.
 */
package io.cxc.user.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.cxc.user.R;

public class FoodSafetyFileActivity_ViewBinding implements Unbinder {
  private FoodSafetyFileActivity target;

  @UiThread
  public FoodSafetyFileActivity_ViewBinding(FoodSafetyFileActivity target, View source) {
    this.target = target;

    // Both views are required; a layout lacking either id fails here with the quoted field
    // description.
    target.ivBackSafe = Utils.findRequiredViewAsType(source, R.id.iv_back_safe, "field 'ivBackSafe'", ImageView.class);
    target.recycSafe = Utils.findRequiredViewAsType(source, R.id.recyc_safe, "field 'recycSafe'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodSafetyFileActivity target = this.target;
    // Each binding can be cleared once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackSafe = null;
    target.recycSafe = null;
  }
}
