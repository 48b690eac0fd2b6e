package io.cxc.user.ui.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced listener that calls onRl3Clicked. The clicked view is not passed on, so each row needs
 * its own listener.
 */
class OtherOpRl3ClickListener extends DebouncingOnClickListener {
  final OtherOpActivity_ViewBinding binding;

  final OtherOpActivity activity;

  OtherOpRl3ClickListener(OtherOpActivity_ViewBinding binding, OtherOpActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onRl3Clicked();
  }
}
