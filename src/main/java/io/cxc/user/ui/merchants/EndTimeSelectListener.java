/*
 * Runs after the end-date dialog closes. It copies the shown date to the activity and the fee
 * agreement, then compares it with the start date plus one year, and clears the end date when
 * compareDates returns 3.
 */
package io.cxc.user.ui.merchants;

import io.cxc.user.date.DateUtils;
import io.cxc.user.date.DialogUtil;

class EndTimeSelectListener implements DialogUtil.ActionCallback {
    final StoreFactorageActivity activity;

    EndTimeSelectListener(StoreFactorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.endTime = activity.endTimeText.getText().toString();
        activity.factorageBean.setEnd_time(activity.endTime);
        // The one-year check is skipped while either date is empty, so an end date picked before
        // any start date is kept as is.
        if (activity.startTime != null && !activity.startTime.isEmpty() && activity.endTime != null && !activity.endTime.isEmpty()) {

            if (DateUtils.compareDates(activity.endTime, DateUtils.addOneYear(activity.startTime)) == 3) {
                activity.showModal(3, "结束时间至少不小于一年");
                activity.endTime = "";
                activity.endTimeText.setText("请选择");
                activity.factorageBean.setEnd_time("");
            }

        }

    }
}
