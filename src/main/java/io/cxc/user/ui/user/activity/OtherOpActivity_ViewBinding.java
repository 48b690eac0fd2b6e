/*
 * Connects OtherOpActivity's annotated fields and click handlers to its layout. The constructor
 * looks up each required view and stores it in the activity. For each of the four rows it also
 * attaches a debouncing listener that calls the matching onRlNClicked method. The row views are
 * kept here so unbind can detach their listeners and drop every reference, and unbind may be
 * called only once.
 */
package io.cxc.user.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.cxc.user.R;

public class OtherOpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private OtherOpActivity target;

  private View rl1View;

  private View rl2View;

  private View rl3View;

  private View rl4View;

  @UiThread
  public OtherOpActivity_ViewBinding(final OtherOpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id, so a missing row
    // fails at bind time rather than on the first click.
    view = Utils.findRequiredView(source, R.id.rl_1, "field 'rl1' and method 'onRl1Clicked'");
    target.rl1 = Utils.castView(view, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    rl1View = view;
    // Butter Knife's debounce runs before the click reaches onRl1Clicked; the aspect gate in the
    // activity then applies its own interval.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRl1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_2, "field 'rl2' and method 'onRl2Clicked'");
    target.rl2 = Utils.castView(view, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    rl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRl2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_3, "field 'rl3' and method 'onRl3Clicked'");
    target.rl3 = Utils.castView(view, R.id.rl_3, "field 'rl3'", RelativeLayout.class);
    rl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRl3Clicked();
      }
    });
    // The two labels have no click handler, so each is looked up and cast in one step.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_4, "field 'rl4' and method 'onRl4Clicked'");
    target.rl4 = Utils.castView(view, R.id.rl_4, "field 'rl4'", RelativeLayout.class);
    rl4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRl4Clicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherOpActivity target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl1 = null;
    target.rl2 = null;
    target.rl3 = null;
    target.tvVersion = null;
    target.tvSize = null;
    target.rl4 = null;

    // Listeners are removed so the row views no longer call into the activity after unbinding.
    rl1View.setOnClickListener(null);
    rl1View = null;
    rl2View.setOnClickListener(null);
    rl2View = null;
    rl3View.setOnClickListener(null);
    rl3View = null;
    rl4View.setOnClickListener(null);
    rl4View = null;
  }
}
