/*
 * Connects AddMerchant1Fragment's annotated fields to views found in the source layout and sends
 * Next button taps to onClickNext. unbind undoes this once: it clears the target's fields and the
 * button's listener, and a second call throws IllegalStateException.
 */
package io.cxc.user.fragment.merchant;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.cxc.user.R;
import io.cxc.user.weight.HorizontalStepView;

public class AddMerchant1Fragment_ViewBinding implements Unbinder {
  private AddMerchant1Fragment target;

  /**
   * Kept so unbind can still remove the click listener after the target reference is cleared.
   */
  private View viewBtnNext;

  @UiThread
  public AddMerchant1Fragment_ViewBinding(final AddMerchant1Fragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view has the wrong type.
    target.mStepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'mStepView'", HorizontalStepView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClickNext'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    viewBtnNext = view;
    // The debouncing listener ignores taps that arrive too quickly after one another, so a double
    // tap doesn't post the step events twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'mEtPhone'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_contact_email, "field 'mEtEmail'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMerchant1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind hits the check above.
    this.target = null;

    target.mStepView = null;
    target.mBtnNext = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtEmail = null;

    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
