/*
 * Receives Baidu location callbacks for SelectAddressActivity and forwards a fix to updateLocation
 * only when AppUtils accepts it and the activity is waiting for one.
 */
package io.cxc.user.ui.common.activity;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

import io.cxc.user.date.AppUtils;

class BaiduLocationListener extends BDAbstractLocationListener {
    final SelectAddressActivity activity;

    BaiduLocationListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (!AppUtils.isLocationFix(location)) {
            return;
        }
        // 只在等待定位的时候再更新
        if (activity.waitingForLocation) {
            // Cleared before updateLocation so that later callbacks are dropped until the activity
            // sets the flag again.
            activity.waitingForLocation = false;
            activity.updateLocation(location);
        }
    }
}
