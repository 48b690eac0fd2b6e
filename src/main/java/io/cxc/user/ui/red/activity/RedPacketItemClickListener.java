/*
 * Item click listener for a quick-adapter list on the red packet info screen; clicks at any
 * position are received and ignored.
 */
package io.cxc.user.ui.red.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class RedPacketItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final RedPacketInfoActivity infoActivity;

    RedPacketItemClickListener(RedPacketInfoActivity mActivity) {
        infoActivity = mActivity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
