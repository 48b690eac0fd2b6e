/*
 * Binds the ten view fields of CommonPayActivity to views looked up by id under a given root, with
 * each one required and checked for type, and clears them again on unbind. The constructor must
 * run before the activity uses any bound field. unbind empties every field and drops the target,
 * so a second call throws.
 */
package io.cxc.user.ui.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.R;
import io.cxc.user.widget.TowPointNumberEditText;

public class CommonPayActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; its being null marks the bindings as cleared.
   */
  private CommonPayActivity target;

  @UiThread
  public CommonPayActivity_ViewBinding(CommonPayActivity target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws when the id is absent or the view is of another type,
    // naming the field given in the message.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", QMUIRadiusImageView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", TowPointNumberEditText.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvConfirmPayment = Utils.findRequiredViewAsType(source, R.id.tv_confirm_payment, "field 'tvConfirmPayment'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'tvDiscountMoney'", TextView.class);
    target.rlAlipay = Utils.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    target.rlWxPay = Utils.findRequiredViewAsType(source, R.id.rl_wxPay, "field 'rlWxPay'", RelativeLayout.class);
    target.mCbAlipay = Utils.findRequiredViewAsType(source, R.id.cb_alipay, "field 'mCbAlipay'", CheckBox.class);
    target.mCbWxpay = Utils.findRequiredViewAsType(source, R.id.cb_wxpay, "field 'mCbWxpay'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonPayActivity target = this.target;
    // A second unbind fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first; the fields below are still cleared through the local copy.
    this.target = null;

    target.ivHeader = null;
    target.etMoney = null;
    target.tvTotal = null;
    target.tvConfirmPayment = null;
    target.tvDiscount = null;
    target.tvDiscountMoney = null;
    target.rlAlipay = null;
    target.rlWxPay = null;
    target.mCbAlipay = null;
    target.mCbWxpay = null;
  }
}
