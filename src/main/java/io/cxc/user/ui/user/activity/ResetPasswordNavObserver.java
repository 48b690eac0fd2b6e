/*
 * On a successful reply, opens ResetPasswordNewActivity with the phone number, the typed code and
 * the flow type, then closes the code screen. Progress shows while the request is pending.
 */
package io.cxc.user.ui.user.activity;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.BaseResultBean;
import io.reactivex.disposables.Disposable;

class ResetPasswordNavObserver extends BaseObserver<BaseResultBean> {
  final GetVerificationCadeActivity activity;

  final int flowType;

  ResetPasswordNavObserver(GetVerificationCadeActivity activity, IBaseView view, int flowType) {
    super(view);
    this.activity = activity;
    this.flowType = flowType;
  }

  @Override
  public void onNext(BaseResultBean result) {
    // The code is read from pvCode at reply time, so that is the value passed on. Finishing after
    // start keeps the back stack from returning to this screen.
    ResetPasswordNewActivity.start(activity, activity.phoneNumber,
        activity.pvCode.getText().toString(), flowType);
    activity.finish();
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
