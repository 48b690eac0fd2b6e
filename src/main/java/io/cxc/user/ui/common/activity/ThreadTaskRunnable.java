/*
 * Runs SelectAddressActivity's loadCityData on the thread that ActivityHandler starts for message
 * 1.
 */
package io.cxc.user.ui.common.activity;

class ThreadTaskRunnable implements Runnable {
    final ActivityHandler handler;

    ThreadTaskRunnable(ActivityHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.loadCityData();
    }
}
