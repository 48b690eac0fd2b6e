/*
 * Click listener tied to the red packet info activity; its click handler performs no action.
 */
package io.cxc.user.ui.red.activity;

import android.view.View;

class RedPacketInfoClickListener implements View.OnClickListener {
    final RedPacketInfoActivity infoActivity;

    RedPacketInfoClickListener(RedPacketInfoActivity mActivity) {
        infoActivity = mActivity;
    }

    @Override
    public void onClick(View v) {}
}
