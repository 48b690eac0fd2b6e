/*
 * Runs after the start-date dialog closes. It copies the date to the activity and the fee
 * agreement, then runs two checks against today and the end date. If either check fails, it shows
 * a modal and clears both the start and the end date.
 */
package io.cxc.user.ui.merchants;

import io.cxc.user.date.DateUtils;
import io.cxc.user.date.DialogUtil;

class StartTimeSelectListener implements DialogUtil.ActionCallback {
    final StoreFactorageActivity activity;

    StartTimeSelectListener(StoreFactorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.startTime = activity.startTimeText.getText().toString();
        activity.factorageBean.setStart_time(activity.startTime);

        // First check: if compareDates of today against the start date returns 3, the start date
        // is rejected, and the return skips the second check.
        if (DateUtils.compareDates(DateUtils.getToday(), activity.startTime) == 3) {
            activity.showModal(3, "开始时间必须不大于今天");
            activity.startTime = "";
            activity.startTimeText.setText("请选择");
            activity.factorageBean.setStart_time("");
            // The end date is cleared too, since it was chosen against the rejected start.
            activity.endTime = "";
            activity.endTimeText.setText("请选择");
            activity.factorageBean.setEnd_time("");
            return;
        }
        // The second check runs only when both dates are set; a result of 1 from comparing the
        // start with the end rejects the pair.
        if (activity.startTime != null && !activity.startTime.isEmpty() && activity.endTime != null && !activity.endTime.isEmpty()) {
            if (DateUtils.compareDates(activity.startTime, activity.endTime) == 1) {
                activity.showModal(3, "结束直接必须不小于于开始时间");
                activity.startTime = "";
                activity.startTimeText.setText("请选择");
                activity.factorageBean.setStart_time("");
                activity.endTime = "";
                activity.endTimeText.setText("请选择");
                activity.factorageBean.setEnd_time("");
            }
        }
    }
}
