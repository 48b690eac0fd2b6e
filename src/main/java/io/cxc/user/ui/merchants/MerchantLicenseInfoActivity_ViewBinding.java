/*
 * Connects ten views of the licence-info screen to fields of a MerchantLicenseInfoActivity and
 * later disconnects them. The constructor finds each view by id inside the given source view and
 * assigns it to the matching target field, and unbind sets the same ten fields back to null.
 * Construction is marked to run on the UI thread, and unbind works only once per instance.
 */
package io.cxc.user.ui.merchants;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.cxc.user.R;

public class MerchantLicenseInfoActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which reads null here as the sign of a second
   * call.
   */
  private MerchantLicenseInfoActivity target;

  /**
   * Each lookup throws, with an error naming the quoted field, if the id is not found in source or
   * the view is not of the requested class, so a layout missing any of the ten views stops binding
   * at that field.
   */
  @UiThread
  public MerchantLicenseInfoActivity_ViewBinding(MerchantLicenseInfoActivity target, View source) {
    this.target = target;

    target.tv_title_license_info = Utils.findRequiredViewAsType(source, R.id.tv_title_license_info, "field 'tv_title_license_info'", TextView.class);
    target.tv_merchant_type = Utils.findRequiredViewAsType(source, R.id.tv_merchant_type, "field 'tv_merchant_type'", TextView.class);
    target.rl_merchant_type = Utils.findRequiredViewAsType(source, R.id.rl_merchant_type, "field 'rl_merchant_type'", RelativeLayout.class);
    target.tv_license_validity = Utils.findRequiredViewAsType(source, R.id.tv_license_validity, "field 'tv_license_validity'", TextView.class);
    target.rl_license_validity = Utils.findRequiredViewAsType(source, R.id.rl_license_validity, "field 'rl_license_validity'", RelativeLayout.class);
    target.tv_unified_social_credit_code = Utils.findRequiredViewAsType(source, R.id.tv_unified_social_credit_code, "field 'tv_unified_social_credit_code'", TextView.class);
    target.rl_unified_social_credit_code = Utils.findRequiredViewAsType(source, R.id.rl_unified_social_credit_code, "field 'rl_unified_social_credit_code'", RelativeLayout.class);
    target.tv_business_license = Utils.findRequiredViewAsType(source, R.id.tv_business_license, "field 'tv_business_license'", TextView.class);
    target.rl_business_license = Utils.findRequiredViewAsType(source, R.id.rl_business_license, "field 'rl_business_license'", RelativeLayout.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and clearing the field before the nulling steps makes any later unbind
    // throw instead of clearing the fields twice.
    MerchantLicenseInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference stops the activity from holding on to the view tree after
    // unbind; these are the same ten fields the constructor filled.
    target.tv_title_license_info = null;
    target.tv_merchant_type = null;
    target.rl_merchant_type = null;
    target.tv_license_validity = null;
    target.rl_license_validity = null;
    target.tv_unified_social_credit_code = null;
    target.rl_unified_social_credit_code = null;
    target.tv_business_license = null;
    target.rl_business_license = null;
    target.tv_save = null;
  }
}
