/*
 * Item-child click handler for the release screen's image grid that passes the tapped position to
 * ReleaseRpActivity.removeImage, ignoring the adapter and clicked view.
 */
package io.cxc.user.ui.red.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class ReleaseImageChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    final ReleaseRpActivity activity;

    ReleaseImageChildClickListener(ReleaseRpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        activity.removeImage(position);
    }
}
