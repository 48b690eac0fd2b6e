/*
 * Runnable that re-requests pay info by calling the activity's requestPayInfo each time it runs.
 */
package io.cxc.user.ui.red.activity;

class ReleaseRpRetryTask implements Runnable {

    final ReleaseRpActivity activity;

    ReleaseRpRetryTask(ReleaseRpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestPayInfo();
    }
}
