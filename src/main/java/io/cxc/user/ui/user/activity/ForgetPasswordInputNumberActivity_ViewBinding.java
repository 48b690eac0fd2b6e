/*
 * ButterKnife view binding for ForgetPasswordInputNumberActivity: the constructor fills the four
 * @BindView fields by id from the source view, and unbind nulls them again so the views are no
 * longer referenced.
 */
package io.cxc.user.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.cxc.user.R;

public class ForgetPasswordInputNumberActivity_ViewBinding implements Unbinder {
  private ForgetPasswordInputNumberActivity target;

  @UiThread
  public ForgetPasswordInputNumberActivity_ViewBinding(
      ForgetPasswordInputNumberActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent or has another type; the
    // quoted field text names the field in that message.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.tvTitleType = Utils.findRequiredViewAsType(source, R.id.tv_title_type, "field 'tvTitleType'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordInputNumberActivity target = this.target;
    // A second unbind call throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvNext = null;
    target.tvTitleType = null;
    target.ivDelete = null;
  }
}
