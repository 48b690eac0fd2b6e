/*
 * Binds AddMerchantActivity's view_pager view into its mViewPager field, looking it up under the
 * window's decor view by default or under a given root. Unbind clears the field again. Unbinding
 * twice throws IllegalStateException, because the first call nulls the target reference.
 */
package io.cxc.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.cxc.user.R;
import io.cxc.user.weight.NoScrollViewPager;

public class AddMerchantActivity_ViewBinding implements Unbinder {
  private AddMerchantActivity target;

  @UiThread
  public AddMerchantActivity_ViewBinding(AddMerchantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMerchantActivity_ViewBinding(AddMerchantActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMerchantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
