/*
 * Handles the reply to a verification-code send. On success it shows the target number and starts
 * the activity's countdown. On error it restores the send control so the user can ask again.
 */
package io.cxc.user.ui.user.activity;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.MessageCodeBean;
import io.reactivex.disposables.Disposable;

class SendCodeObserver extends BaseObserver<MessageCodeBean> {
  final GetVerificationCadeActivity activity;

  SendCodeObserver(GetVerificationCadeActivity activity, IBaseView view) {
    super(view);
    this.activity = activity;
  }

  @Override
  public void onNext(MessageCodeBean messageCodeBean) {
    activity.tvPhone.setText("验证码已发送至" + activity.phoneNumber);
    // 60000 ms with a 1000 ms tick gives a 60-second countdown of one-second steps. activity.new
    // is needed because CodeCountDownTimer is an inner class of the activity.
    activity.countDownTimer = activity.new CodeCountDownTimer(60000L, 1000L);
    activity.countDownTimer.start();
  }

  @Override
  public void onComplete() {
    activity.hideProgress();
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
    // Resets the label and makes it clickable again, so a failed send does not leave the control
    // stuck.
    activity.tvTime.setText("发送验证码");
    activity.tvTime.setClickable(true);
  }

  @Override
  public void onSubscribe(Disposable d) {
    activity.showProgress(2131558489);
  }
}
