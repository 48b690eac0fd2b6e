/*
 * Runs an Alipay payment for the given order string and then posts the SDK's result map as an
 * ALIPaySuccessEvent on the default EventBus, whatever the outcome.
 */
package io.cxc.user.ui.common.activity;

import com.alipay.sdk.app.PayTask;

import io.cxc.user.entity.event.ALIPaySuccessEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

class AlipayPayRunnable implements Runnable {
    final String text;
    final CommonPayActivity activity;

    AlipayPayRunnable(CommonPayActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        // payV2 blocks until the payment flow returns, so this runnable belongs off the main
        // thread.
        Map<String, String> payInfo = new PayTask(activity).payV2(text, true);
        ALIPaySuccessEvent event = new ALIPaySuccessEvent(payInfo);
        EventBus.getDefault().post(event);
    }
}
