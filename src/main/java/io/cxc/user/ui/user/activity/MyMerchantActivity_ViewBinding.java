/*
 * Binds MyMerchantActivity's views by numeric id and attaches click listeners to the add text, the
 * add icon and the back icon. The constructor fills each bound field from the source view. unbind
 * clears those fields and detaches the listeners, and it may run only once per binding.
 */
package io.cxc.user.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class MyMerchantActivity_ViewBinding implements Unbinder {
  private MyMerchantActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View ivAddView;

  private View imgBackView;

  private View tvAddView;

  @UiThread
  public MyMerchantActivity_ViewBinding(MyMerchantActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so a layout mismatch surfaces at bind time.
    target.mTvName = Utils.findRequiredViewAsType(source, 2131231764, "field 'mTvName'", TextView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, 2131231692, "field 'mTvCity'", TextView.class);
    target.mTvTodayProfit = Utils.findRequiredViewAsType(source, 2131231883, "field 'mTvTodayProfit'", TextView.class);
    target.mTvTotalProfit = Utils.findRequiredViewAsType(source, 2131231885, "field 'mTvTotalProfit'", TextView.class);
    target.mRvMerchant = Utils.findRequiredViewAsType(source, 2131231501, "field 'mRvMerchant'", RecyclerView.class);
    target.llTop = Utils.findRequiredViewAsType(source, 2131231246, "field 'llTop'", LinearLayout.class);
    target.llMiddle = Utils.findRequiredViewAsType(source, 2131231224, "field 'llMiddle'", LinearLayout.class);
    // tvAdd is both a field and a click target, so it is looked up once, cast, and the same view
    // receives the listener.
    View view = Utils.findRequiredView(source, 2131231670, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, 2131231670, "field 'tvAdd'", TextView.class);
    this.tvAddView = view;
    view.setOnClickListener(new MyMerchantClickListener(this, target));
    // line is declared as a plain View, so no cast is needed.
    target.line = Utils.findRequiredView(source, 2131231180, "field 'line'");
    target.reTitle = Utils.findRequiredViewAsType(source, 2131231372, "field 'reTitle'", RelativeLayout.class);
    target.tvMerchantNum = Utils.findRequiredViewAsType(source, 2131231760, "field 'tvMerchantNum'", TextView.class);
    target.ivAgent = Utils.findRequiredViewAsType(source, 2131231091, "field 'ivAgent'", QMUIRadiusImageView.class);
    // The add icon and the back button have no fields; they are looked up only to receive
    // listeners.
    view = Utils.findRequiredView(source, 2131231165, "method 'onViewClicked'");
    this.ivAddView = view;
    view.setOnClickListener(new MyMerchantSecondClickListener(this, target));
    view = Utils.findRequiredView(source, 2131231093, "method 'onViewClicked'");
    this.imgBackView = view;
    view.setOnClickListener(new MyMerchantThirdClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMerchantActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // target is nulled first, so any later unbind hits the check above, while the local copy is
      // still used to clear the fields.
      this.target = null;
      target.mTvName = null;
      target.mTvCity = null;
      target.mTvTodayProfit = null;
      target.mTvTotalProfit = null;
      target.mRvMerchant = null;
      target.llTop = null;
      target.llMiddle = null;
      target.tvAdd = null;
      target.line = null;
      target.reTitle = null;
      target.tvMerchantNum = null;
      target.ivAgent = null;
      this.tvAddView.setOnClickListener(null);
      this.tvAddView = null;
      this.ivAddView.setOnClickListener(null);
      this.ivAddView = null;
      this.imgBackView.setOnClickListener(null);
      this.imgBackView = null;
    }
  }
}
