/*
 * Forwards debounced clicks on its PresentImgUploadActivity view to onViewClicked, the same target
 * that FirstUploadClickListener calls.
 */
package io.cxc.user.ui.presents.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SecondUploadClickListener extends DebouncingOnClickListener {
  final PresentImgUploadActivity_ViewBinding binding;

  final PresentImgUploadActivity activity;

  SecondUploadClickListener(PresentImgUploadActivity_ViewBinding binding,
                            PresentImgUploadActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Only clicks that the debouncing base class passes on reach this call.
    activity.onViewClicked(view);
  }
}
