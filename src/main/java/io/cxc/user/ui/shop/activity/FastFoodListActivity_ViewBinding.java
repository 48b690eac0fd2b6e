/*
 * Binds FastFoodListActivity's annotated views from its layout and routes taps on ll_right to
 * onLlRightClicked. unbind clears those fields and the click listener again. The constructor is
 * meant for the UI thread, and each binding can be cleared only once.
 */
package io.cxc.user.ui.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.vlonjatg.progressactivity.ProgressLinearLayout;

import io.cxc.user.R;

public class FastFoodListActivity_ViewBinding implements Unbinder {
  private FastFoodListActivity target;

  private View llRightView;

  @UiThread
  public FastFoodListActivity_ViewBinding(FastFoodListActivity target, View source) {
    this.target = target;

    View view;
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // ll_right is both a field and a click target, so the view is kept in llRightView for unbind
    // to detach the listener.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onLlRightClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightView = view;
    // DebouncingOnClickListener sits in front of onLlRightClicked, which then also passes through
    // NoDoubleClickAspect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLlRightClicked();
      }
    });
    target.qrlTitle = Utils.findRequiredViewAsType(source, R.id.qrl_title, "field 'qrlTitle'", QMUIRelativeLayout.class);
    target.rvMerchant = Utils.findRequiredViewAsType(source, R.id.rv_merchant, "field 'rvMerchant'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.progressActivity = Utils.findRequiredViewAsType(source, R.id.progressActivity, "field 'progressActivity'", ProgressLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FastFoodListActivity target = this.target;
    // A second unbind fails here because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRight = null;
    target.llRight = null;
    target.qrlTitle = null;
    target.rvMerchant = null;
    target.springView = null;
    target.progressActivity = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    llRightView.setOnClickListener(null);
    llRightView = null;
  }
}
