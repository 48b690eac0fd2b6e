/*
 * Connects RegisterResultActivity to its layout: the two panels, the finish button and the bottom
 * bar are found by id and cast onto the activity's fields. The btn_finish, btn_pre and btn_out
 * views get listeners that forward each click to onViewClicked. unbind undoes both and drops the
 * activity reference, and it may run only once.
 */
package io.cxc.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.cxc.user.R;

public class RegisterResultActivity_ViewBinding implements Unbinder {
  private RegisterResultActivity target;

  private View btnFinishView;
  private View btnPreView;
  private View btnOutView;

  @UiThread
  public RegisterResultActivity_ViewBinding(RegisterResultActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterResultActivity_ViewBinding(final RegisterResultActivity target, View source) {
    this.target = target;

    target.mRlSuccess = Utils.findRequiredViewAsType(source, R.id.rl_success, "field 'mRlSuccess'", RelativeLayout.class);
    target.mRlFailed = Utils.findRequiredViewAsType(source, R.id.rl_failed, "field 'mRlFailed'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'mBtnFinish' and method 'onViewClicked'");
    // btn_finish is both a field and a click target, so the found view is cast once and also kept
    // for unbind.
    target.mBtnFinish = Utils.castView(view, R.id.btn_finish, "field 'mBtnFinish'", Button.class);
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    // btn_pre and btn_out have click bindings only; their views are kept so that unbind can clear
    // the listeners.
    view = Utils.findRequiredView(source, R.id.btn_pre, "method 'onViewClicked'");
    btnPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_out, "method 'onViewClicked'");
    btnOutView = view;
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
    RegisterResultActivity target = this.target;
    // Throws on a second call, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlSuccess = null;
    target.mRlFailed = null;
    target.mBtnFinish = null;
    target.mLlBottom = null;

    // Clearing the listeners releases the anonymous classes that reference the activity.
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    btnPreView.setOnClickListener(null);
    btnPreView = null;
    btnOutView.setOnClickListener(null);
    btnOutView = null;
  }
}
