/*
 * Appends each received batch of system messages to the activity's adapter, showing progress while
 * the request runs and hiding it on completion.
 */
package io.cxc.user.ui.user.activity;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.UserSystemMessageBean;
import io.reactivex.disposables.Disposable;

class MessageListObserver extends BaseObserver<UserSystemMessageBean> {
  final MessageActivity activity;

  MessageListObserver(MessageActivity activity, IBaseView view) {
    super(view);
    this.activity = activity;
  }

  @Override
  public void onNext(UserSystemMessageBean typeBean) {
    // Adds after the existing items. Nothing here clears the adapter first.
    activity.adapter.addData(typeBean.getData());
  }

  @Override
  public void onComplete() {
    activity.hideProgress();
  }

  @Override
  public void onSubscribe(Disposable d) {
    activity.showProgress(2131558489);
  }
}
