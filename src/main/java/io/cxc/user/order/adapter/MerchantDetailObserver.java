/*
 * Shows a progress indicator when a request is subscribed and hides it on either a result or
 * completion. On a result it opens the merchant take-out detail page for the merchant id in the
 * response data.
 */
package io.cxc.user.order.adapter;

import io.cxc.user.base.BaseActivity;
import io.cxc.user.base.IBaseView;
import io.cxc.user.entity.responsebean.AnotherOrderBean;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.ui.shop.activity.MerchantTakeOutDetailActivity;
import io.reactivex.disposables.Disposable;

/**
 * 请求成功后跳转到商家外卖详情页
 */
class MerchantDetailObserver extends BaseObserver<AnotherOrderBean> {
  final OrderListTakeOutAdapter adapter;
  final BaseActivity activity;

  MerchantDetailObserver(OrderListTakeOutAdapter adapter, IBaseView iView, BaseActivity activity) {
    super(iView);
    this.adapter = adapter;
    this.activity = activity;
  }

  @Override
  public void onNext(AnotherOrderBean bean) {
    activity.hideProgress();
    // getData() is dereferenced directly, so a response without a data body throws here before the
    // page opens.
    MerchantTakeOutDetailActivity.launch(activity,bean.getData().getMer_id());
  }

  @Override
  public void onComplete() {
    activity.hideProgress();
  }

  @Override
  public void onSubscribe(Disposable d) {
    // The argument is passed as is to showProgress.
    activity.showProgress(2131558489);
  }
}
