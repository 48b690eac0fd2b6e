/*
 * Sets hasLoaded and advances pageNo before calling loadMerchants, so the reply is appended as the
 * next page. On failure, MerchantInfoObserver steps pageNo back.
 */
package io.cxc.user.ui.user.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

class MerchantLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
  final MyMerchantActivity activity;

  MerchantLoadMoreListener(MyMerchantActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoadMoreRequested() {
    activity.hasLoaded = true;
    activity.pageNo++;
    activity.loadMerchants();
  }
}
