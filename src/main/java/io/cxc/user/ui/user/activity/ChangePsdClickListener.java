/*
 * Passes each click that the ButterKnife base class lets through to
 * ChangePsdActivity.onViewClicked, along with the clicked view, so the activity can tell which
 * view was tapped.
 */
package io.cxc.user.ui.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChangePsdClickListener extends DebouncingOnClickListener {
  final ChangePsdActivity_ViewBinding binding;

  final ChangePsdActivity activity;

  ChangePsdClickListener(ChangePsdActivity_ViewBinding binding, ChangePsdActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
