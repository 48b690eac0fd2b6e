/*
 * Routes clicks that survive the base class's debounce to MyMerchantActivity.onViewClicked,
 * passing the clicked view so one handler can serve several views.
 */
package io.cxc.user.ui.user.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyMerchantThirdClickListener extends DebouncingOnClickListener {
  final MyMerchantActivity_ViewBinding binding;

  final MyMerchantActivity activity;

  MyMerchantThirdClickListener(MyMerchantActivity_ViewBinding binding, MyMerchantActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
