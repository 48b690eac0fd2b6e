package io.cxc.user.ui.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced listener that calls onRl4Clicked. The clicked view is not passed on, so each row needs
 * its own listener.
 */
class OtherOpRl4ClickListener extends DebouncingOnClickListener {
  final OtherOpActivity_ViewBinding binding;

  final OtherOpActivity activity;

  OtherOpRl4ClickListener(OtherOpActivity_ViewBinding binding, OtherOpActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onRl4Clicked();
  }
}
