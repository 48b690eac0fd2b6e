/*
 * Sends debounced clicks to ChangePsdActivity.onViewClicked with the clicked view. Rapid repeats
 * are dropped by the base class before doClick runs.
 */
package io.cxc.user.ui.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChangePsdSecondClickListener extends DebouncingOnClickListener {
  final ChangePsdActivity_ViewBinding binding;

  final ChangePsdActivity activity;

  ChangePsdSecondClickListener(ChangePsdActivity_ViewBinding binding, ChangePsdActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
