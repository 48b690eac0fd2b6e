/*
 * Binds MyAppointmentActivity's view fields to views in its layout and clears them again,
 * implementing ButterKnife's Unbinder. The constructor looks up each id under the given source
 * view and assigns it to the matching field; unbind then drops those references and may be called
 * only once.
 */
package io.cxc.user.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.R;

public class MyAppointmentActivity_ViewBinding implements Unbinder {
  private MyAppointmentActivity target;

  /**
   * Must run on the UI thread. Each lookup is required: findRequiredViewAsType throws if the id is
   * absent or the view is not of the given class, and the quoted field name goes into that error
   * message.
   */
  @UiThread
  public MyAppointmentActivity_ViewBinding(MyAppointmentActivity target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", QMUIRadiusImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_storeName, "field 'tvStoreName'", TextView.class);
    target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", TextView.class);
    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_addressTitle, "field 'tvAddressTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_timeTitle, "field 'tvTimeTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrCode, "field 'ivQrCode'", ImageView.class);
    // ivCode is cast to TextView, so the view with id iv_code must be a TextView or the lookup
    // fails.
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.qrInvalidFrame = Utils.findRequiredViewAsType(source, R.id.qrInvalidFrame, "field 'qrInvalidFrame'", FrameLayout.class);
    target.qrCodeInvalid = Utils.findRequiredViewAsType(source, R.id.qrCodeInvalid, "field 'qrCodeInvalid'", TextView.class);
    target.tvRemarkContent = Utils.findRequiredViewAsType(source, R.id.tv_remark_content, "field 'tvRemarkContent'", TextView.class);
    target.tvRemarkTitle = Utils.findRequiredViewAsType(source, R.id.tv_remark_title, "field 'tvRemarkTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAppointmentActivity target = this.target;
    // A second unbind finds target already null and throws, so unbinding twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared first, then every bound field on the activity is
    // nulled so the activity no longer holds these views.
    this.target = null;

    target.ivPic = null;
    target.tvStoreName = null;
    target.tvUse = null;
    target.tvAddressTitle = null;
    target.tvAddress = null;
    target.ivPhone = null;
    target.tvTimeTitle = null;
    target.tvTime = null;
    target.tvTime2 = null;
    target.tvDate = null;
    target.ivQrCode = null;
    target.ivCode = null;
    target.tvOk = null;
    target.qrInvalidFrame = null;
    target.qrCodeInvalid = null;
    target.tvRemarkContent = null;
    target.tvRemarkTitle = null;
  }
}
