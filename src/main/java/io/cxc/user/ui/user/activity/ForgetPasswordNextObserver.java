/*
 * Handles a successful reply to the phone-number step. It saves a flow marker and the entered
 * number in shared preferences, then opens GetVerificationCadeActivity and finishes the input
 * screen, which can read that number back. A progress indicator is shown on subscribe and hidden
 * on completion.
 */
package io.cxc.user.ui.user.activity;

import io.cxc.user.base.IBaseView;
import io.cxc.user.date.SpUtils;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.BaseRequestBean;
import io.reactivex.disposables.Disposable;

class ForgetPasswordNextObserver extends BaseObserver<BaseRequestBean> {
  final ForgetPasswordInputNumberActivity activity;

  final int flowType;

  ForgetPasswordNextObserver(ForgetPasswordInputNumberActivity activity, IBaseView view,
      int flowType) {
    super(view);
    this.activity = activity;
    this.flowType = flowType;
  }

  @Override
  public void onNext(BaseRequestBean body) {
    // Flow type 2 is saved as 2 and type 3 as 4. Any other type writes no marker here.
    if (flowType == 2) {
      SpUtils.put(activity, "TAG_FORGET_FROME", 2);
    } else if (flowType == 3) {
      SpUtils.put(activity, "TAG_FORGET_FROME", 4);
    }
    // Spaces are stripped first, so "123 456" is saved as "123456". Finishing comes after start so
    // the next screen is already launched.
    SpUtils.put(activity,"GET_PHONE_NUMBER",activity.etPhone.getText().toString().replace(" ",""));
    GetVerificationCadeActivity.start(activity);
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
