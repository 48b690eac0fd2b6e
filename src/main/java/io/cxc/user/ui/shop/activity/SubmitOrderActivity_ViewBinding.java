/*
 * Binds each view field of SubmitOrderActivity to the view with its id under a given root, using
 * ButterKnife's Utils, and clears every one of those fields again in unbind. The constructor must
 * run after the layout is inflated, and unbind may run only once per instance.
 */
package io.cxc.user.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.cxc.user.R;

public class SubmitOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is null once unbind has run, which is how a second unbind is
   * detected.
   */
  private SubmitOrderActivity target;

  @UiThread
  public SubmitOrderActivity_ViewBinding(SubmitOrderActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type, so a layout that drops or retypes one of these ids breaks at bind time rather
    // than later.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // line is typed as a plain View, so it is looked up without a type check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvSendedTime = Utils.findRequiredViewAsType(source, R.id.tv_sended_time, "field 'tvSendedTime'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.ivCallPhone = Utils.findRequiredViewAsType(source, R.id.iv_call_phone, "field 'ivCallPhone'", ImageView.class);
    target.recView = Utils.findRequiredViewAsType(source, R.id.rec_view, "field 'recView'", RecyclerView.class);
    target.tvPackName = Utils.findRequiredViewAsType(source, R.id.tv_pack_name, "field 'tvPackName'", TextView.class);
    target.tvPackPrice = Utils.findRequiredViewAsType(source, R.id.tv_pack_price, "field 'tvPackPrice'", TextView.class);
    target.tvSendName = Utils.findRequiredViewAsType(source, R.id.tv_send_name, "field 'tvSendName'", TextView.class);
    target.tvSendPrice = Utils.findRequiredViewAsType(source, R.id.tv_send_price, "field 'tvSendPrice'", TextView.class);
    target.tvSumPrice = Utils.findRequiredViewAsType(source, R.id.tv_sum_price, "field 'tvSumPrice'", TextView.class);
    target.cartFrame = Utils.findRequiredViewAsType(source, R.id.cart_frame, "field 'cartFrame'", FrameLayout.class);
    target.priceSumView = Utils.findRequiredViewAsType(source, R.id.price_sum, "field 'priceSumView'", TextView.class);
    target.selectedView = Utils.findRequiredViewAsType(source, R.id.selected, "field 'selectedView'", TextView.class);
    target.cartLayout = Utils.findRequiredViewAsType(source, R.id.cart_layout, "field 'cartLayout'", RelativeLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.ivSelectAddress = Utils.findRequiredViewAsType(source, R.id.iv_selectAddress, "field 'ivSelectAddress'", ImageView.class);
    // Field names and ids differ here: rl3 gets rl_5 and, below, rl1 gets rl_2, which are the ids
    // the activity's onClick switches on.
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl_5, "field 'rl3'", RelativeLayout.class);
    target.tvPreference = Utils.findRequiredViewAsType(source, R.id.tv_preference, "field 'tvPreference'", TextView.class);
    target.tvOfferPrice = Utils.findRequiredViewAsType(source, R.id.tv_offer_price, "field 'tvOfferPrice'", TextView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl1'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitOrderActivity target = this.target;
    // A second call throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding keeps no reference to the activity afterwards.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views; any use of such a
    // field after unbind throws NullPointerException.
    target.tvAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.line = null;
    target.tvSendedTime = null;
    target.tvStoreName = null;
    target.ivCallPhone = null;
    target.recView = null;
    target.tvPackName = null;
    target.tvPackPrice = null;
    target.tvSendName = null;
    target.tvSendPrice = null;
    target.tvSumPrice = null;
    target.cartFrame = null;
    target.priceSumView = null;
    target.selectedView = null;
    target.cartLayout = null;
    target.appBar = null;
    target.ivSelectAddress = null;
    target.rl3 = null;
    target.tvPreference = null;
    target.tvOfferPrice = null;
    target.rl1 = null;
  }
}
