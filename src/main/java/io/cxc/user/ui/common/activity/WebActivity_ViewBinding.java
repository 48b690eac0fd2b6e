/*
 * Binds WebActivity's four view fields from a root view and nulls them again on unbind. Each
 * lookup fails with an exception naming the field if the view is absent or of another type, and a
 * second unbind throws.
 */
package io.cxc.user.ui.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.cxc.user.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    // The three TextViews use the same raw ids as the activity's @BindView annotations.
    target.tvVersion = Utils.findRequiredViewAsType(source, 2131231896, "field 'tvVersion'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, 2131231698, "field 'tvContent'", TextView.class);
    target.tvTerms = Utils.findRequiredViewAsType(source, 2131231862, "field 'tvTerms'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first, so a repeated unbind fails the check above.
    this.target = null;

    target.tvVersion = null;
    target.tvContent = null;
    target.tvTerms = null;
    target.container = null;
  }
}
