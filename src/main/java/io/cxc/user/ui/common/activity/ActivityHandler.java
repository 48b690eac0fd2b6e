package io.cxc.user.ui.common.activity;

import android.os.Handler;
import android.os.Message;

class ActivityHandler extends Handler {
    final SelectAddressActivity activity;

    /**
     * The no-argument Handler constructor binds to the creating thread's Looper, so handleMessage
     * runs on that thread.
     */
    ActivityHandler(SelectAddressActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 1 loads the city data on a background thread, 2 builds the city picker from it;
        // other codes are ignored.
        switch (msg.what) {
            case 1:
                if (activity.locationThread == null) {
                    activity.locationThread = new Thread(new ThreadTaskRunnable(this));
                }
                activity.locationThread.start();
                break;
            case 2:
                activity.showCityPicker();
                break;
        }
    }
}
