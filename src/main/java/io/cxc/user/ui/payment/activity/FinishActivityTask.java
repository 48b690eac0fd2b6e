/*
 * Closes the activity held by a RollOffObserver; as a TimerTask, run executes on the Timer's
 * background thread.
 */
package io.cxc.user.ui.payment.activity;

import java.util.TimerTask;

class FinishActivityTask extends TimerTask {

    final RollOffObserver outer;

    FinishActivityTask(RollOffObserver outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.activity.finish();
    }
}
