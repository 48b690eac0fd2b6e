/*
 * Connects RegisterAgentActivity to its layout: each bound field is looked up by id under a root
 * view and cast to its type. The send label, the ID-photo row and the register button get click
 * listeners that forward to onViewClicked. unbind undoes this, clearing the fields and listeners
 * and dropping the activity reference.
 */
package io.cxc.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.cxc.user.R;

public class RegisterAgentActivity_ViewBinding implements Unbinder {
  private RegisterAgentActivity target;

  private View tvSendView;
  private View rlIdDirectView;
  private View btnRegisterView;
  @UiThread
  public RegisterAgentActivity_ViewBinding(RegisterAgentActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAgentActivity_ViewBinding(final RegisterAgentActivity target,
                                           View source) {
    this.target = target;

    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    View view;
    // The description string names the field and method and appears in the error Utils raises if
    // the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onViewClicked'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    tvSendView = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one call of onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mIvIdDirect = Utils.findRequiredViewAsType(source, R.id.iv_id_direct, "field 'mIvIdDirect'", ImageView.class);
    // This row has a click binding but no field, so only its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_id_direct, "method 'onViewClicked'");
    rlIdDirectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterAgentActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtPhone = null;
    target.mTvSend = null;
    target.mEtCode = null;
    target.mIvIdDirect = null;

    // Listeners are removed so the views no longer hold the activity.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    rlIdDirectView.setOnClickListener(null);
    rlIdDirectView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
