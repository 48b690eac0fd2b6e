/*
 * Counts down on the red packet info screen: each tick shows the remaining whole seconds, and the
 * finish hides that text and turns back navigation on again.
 */
package io.cxc.user.ui.red.activity;

import android.os.CountDownTimer;
import android.view.View;

class CountdownTimerView extends CountDownTimer {
    final RedPacketInfoActivity infoActivity;

    CountdownTimerView(RedPacketInfoActivity mActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        infoActivity = mActivity;
    }

    @Override
    public void onFinish() {
        infoActivity.countDownTextView.setVisibility(View.GONE);
        infoActivity.setBackVisibility(true);
        infoActivity.backEnabled = true;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2999 ms left shows "2".
        infoActivity.countDownTextView.setText(millisUntilFinished / 1000 + "");
    }
}
