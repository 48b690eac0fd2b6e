/*
 * Toggles the filter view of ToMeAccountingRecordsActivity, using its added flag to choose between
 * dismissing and showing it, and swaps the top bar icon to black when hidden and blue when shown.
 */
package io.cxc.user.ui.payment.activity;

import android.view.View;

import io.cxc.user.R;
import io.cxc.user.tool.click.NoDoubleClick;

class RightIconToggleListener implements View.OnClickListener {

    final ToMeAccountingRecordsActivity activity;

    RightIconToggleListener(ToMeAccountingRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    @NoDoubleClick
    public void onClick(View v) {
        if (activity.filterView.added) {
            activity.filterView.dismiss();
            activity.setRightIcon(activity.getResources().getDrawable(R.drawable
                    .qmui_icon_topbar_filter_black));
        } else {
            activity.filterView.show();
            activity.setRightIcon(activity.getResources().getDrawable(R.drawable
                    .qmui_icon_topbar_filter_blue));
        }
    }
}
