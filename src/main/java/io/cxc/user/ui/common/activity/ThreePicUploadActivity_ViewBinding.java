/*
 * Binds ThreePicUploadActivity's view fields from a root view and clears them again. The
 * constructor looks up each id with Utils.findRequiredViewAsType, which fails with an exception
 * naming the field when the view is absent or of another type. unbind nulls the target reference
 * and every field, and a second unbind call throws.
 */
package io.cxc.user.ui.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.cxc.user.R;

public class ThreePicUploadActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind. Null afterwards marks the bindings as cleared.
   */
  private ThreePicUploadActivity target;

  @UiThread
  public ThreePicUploadActivity_ViewBinding(ThreePicUploadActivity target, View source) {
    this.target = target;

    // Each description string is what the lookup error reports. The ids match the activity's
    // @BindView annotations one for one.
    target.rl_upload_business_license_pictrue = Utils.findRequiredViewAsType(source, R.id.rl_upload_business_license_pictrue, "field 'rl_upload_business_license_pictrue'", RelativeLayout.class);
    target.rl_upload_tax_registration_pictrue = Utils.findRequiredViewAsType(source, R.id.rl_upload_tax_registration_pictrue, "field 'rl_upload_tax_registration_pictrue'", RelativeLayout.class);
    target.rl_upload_rganization_code_certificate_pictrue = Utils.findRequiredViewAsType(source, R.id.rl_upload_rganization_code_certificate_pictrue, "field 'rl_upload_rganization_code_certificate_pictrue'", RelativeLayout.class);
    target.tv_save_business = Utils.findRequiredViewAsType(source, R.id.tv_save_business, "field 'tv_save_business'", TextView.class);
    target.identifyRole1 = Utils.findRequiredViewAsType(source, R.id.identify_role1, "field 'identifyRole1'", TextView.class);
    target.identifyRole2 = Utils.findRequiredViewAsType(source, R.id.identify_role2, "field 'identifyRole2'", TextView.class);
    target.identifyRole3 = Utils.findRequiredViewAsType(source, R.id.identify_role3, "field 'identifyRole3'", TextView.class);
    target.tv_notice_title = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tv_notice_title'", TextView.class);
    target.im = Utils.findRequiredViewAsType(source, R.id.im, "field 'im'", ImageView.class);
    target.im2 = Utils.findRequiredViewAsType(source, R.id.im2, "field 'im2'", ImageView.class);
    target.im3 = Utils.findRequiredViewAsType(source, R.id.im3, "field 'im3'", ImageView.class);
    target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_IDNumber, "field 'etIdNumber'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // rlIdNumber is bound to rl_IDNumber, and rlName is bound to rl_trueName.
    target.rlIdNumber = Utils.findRequiredViewAsType(source, R.id.rl_IDNumber, "field 'rlIdNumber'", RelativeLayout.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_trueName, "field 'rlName'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreePicUploadActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so any later call hits the check above.
    this.target = null;

    // Nulling each field drops the activity's references to these views.
    target.rl_upload_business_license_pictrue = null;
    target.rl_upload_tax_registration_pictrue = null;
    target.rl_upload_rganization_code_certificate_pictrue = null;
    target.tv_save_business = null;
    target.identifyRole1 = null;
    target.identifyRole2 = null;
    target.identifyRole3 = null;
    target.tv_notice_title = null;
    target.im = null;
    target.im2 = null;
    target.im3 = null;
    target.etIdNumber = null;
    target.etName = null;
    target.rlIdNumber = null;
    target.rlName = null;
  }
}
