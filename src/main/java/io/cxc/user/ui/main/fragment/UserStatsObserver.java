/*
 * Receives a NewAboutUsBean response for MineNewFragment. It shows the owner's progress indicator
 * on subscribe, and when data is present it opens WebActivity on the returned URL with a fixed
 * title. It hides the progress indicator on completion.
 */
package io.cxc.user.ui.main.fragment;

import io.cxc.user.base.IBaseView;
import io.cxc.user.entity.responsebean.NewAboutUsBean;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.ui.common.activity.WebActivity;
import io.reactivex.disposables.Disposable;

class UserStatsObserver extends BaseObserver<NewAboutUsBean> {
  final MineNewFragment owner;

  UserStatsObserver(MineNewFragment owner, IBaseView baseView) {
    super(baseView);
    this.owner = owner;
  }

  @Override
  public void onNext(NewAboutUsBean aboutUsBean) {
    if (aboutUsBean.getData() != null) {
      WebActivity.start(owner.getActivity(), aboutUsBean.getData().getUrl(), "关于示例应用");
    }
  }

  @Override
  public void onComplete() {
    owner.hideProgress();
  }

  @Override
  public void onSubscribe(Disposable d) {
    owner.showProgress(2131558489);
  }
}
