/*
 * Runnable that re-requests pay info by calling the activity's requestPayInfo each time it runs.
 */
package io.cxc.user.ui.red.activity;

class ReleaseRpRefreshTask implements Runnable {

    final ReleaseRpActivity activity;

    ReleaseRpRefreshTask(ReleaseRpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestPayInfo();
    }
}
