/*
 * Forwards debounced clicks on the PresentImgUploadActivity view it is attached to into that
 * activity's onViewClicked, and holds the view binding alongside.
 */
package io.cxc.user.ui.presents.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FirstUploadClickListener extends DebouncingOnClickListener {
  final PresentImgUploadActivity_ViewBinding binding;

  final PresentImgUploadActivity activity;

  FirstUploadClickListener(PresentImgUploadActivity_ViewBinding binding,
                           PresentImgUploadActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // doClick is reached only for clicks that the debouncing base class lets through.
    activity.onViewClicked(view);
  }
}
