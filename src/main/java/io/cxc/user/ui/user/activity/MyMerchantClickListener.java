/*
 * Forwards clicks that pass the ButterKnife base class's debounce to
 * MyMerchantActivity.onViewClicked, handing over the clicked view so the activity knows the
 * source.
 */
package io.cxc.user.ui.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyMerchantClickListener extends DebouncingOnClickListener {
  final MyMerchantActivity_ViewBinding binding;

  final MyMerchantActivity activity;

  MyMerchantClickListener(MyMerchantActivity_ViewBinding binding, MyMerchantActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
