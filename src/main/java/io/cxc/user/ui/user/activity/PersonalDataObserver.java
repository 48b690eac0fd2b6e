/*
 * Loads the personal data reply into the activity and binds it to the views, with progress shown
 * while the request runs.
 */
package io.cxc.user.ui.user.activity;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.NewPersonalDataBean;
import io.reactivex.disposables.Disposable;

class PersonalDataObserver extends BaseObserver<NewPersonalDataBean> {
  final PersonalDataActivity activity;

  PersonalDataObserver(PersonalDataActivity activity, IBaseView view) {
    super(view);
    this.activity = activity;
  }

  @Override
  public void onNext(NewPersonalDataBean result) {
    // Stored on the activity before binding, so activity.data and the bound views hold the same
    // object.
    activity.data = result.getData();
    activity.binding.bindData(activity.data);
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
