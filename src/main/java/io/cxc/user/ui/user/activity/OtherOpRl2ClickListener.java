package io.cxc.user.ui.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced listener that calls onRl2Clicked. The clicked view is not passed on, so each row needs
 * its own listener.
 */
class OtherOpRl2ClickListener extends DebouncingOnClickListener {
  final OtherOpActivity_ViewBinding binding;

  final OtherOpActivity activity;

  OtherOpRl2ClickListener(OtherOpActivity_ViewBinding binding, OtherOpActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onRl2Clicked();
  }
}
