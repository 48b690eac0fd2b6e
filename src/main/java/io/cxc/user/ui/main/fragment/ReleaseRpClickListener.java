/*
 * Click handler for the release-red-packet action. It reads the bound HomeRedPacketMapFragment's
 * activity and locationPermissions and uses its showModal for the refusal notice.
 */
package io.cxc.user.ui.main.fragment;

import android.view.View;

import io.cxc.user.tool.OnDelayedClickListener;
import io.cxc.user.ui.red.activity.ReleaseRpActivity;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Opens ReleaseRpActivity only when EasyPermissions.hasPermissions passes for fragment.locationPermissions().
 * Otherwise it shows a "no location permission" modal.
 */
class ReleaseRpClickListener extends OnDelayedClickListener {

    final HomeRedPacketMapFragment fragment;

    ReleaseRpClickListener(HomeRedPacketMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDelayedClick(View v) {
        // The check runs on every click, so a permission granted later takes effect on the next
        // tap without rebuilding the listener.
        if (EasyPermissions.hasPermissions(fragment.activity, fragment.locationPermissions())) {
            ReleaseRpActivity.start(fragment.getActivity());
        } else {
            fragment.showModal(4,"无定位权限");
        }
    }
}
