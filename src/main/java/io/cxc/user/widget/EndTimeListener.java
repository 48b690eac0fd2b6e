/*
 * Completion callback for the end-time picker. It sets time type 4, passes the shown end text to
 * setEndTime, and warns through the hosting BaseActivity when both times are set and
 * AppUtils.compareDates(start, end) returns 1. The end time is kept after the warning, and endTime
 * is nulled if the placeholder text is still shown.
 */
package io.cxc.user.widget;

import android.text.TextUtils;

import io.cxc.user.base.BaseActivity;
import io.cxc.user.date.AppUtils;
import io.cxc.user.date.DialogUtil;

class EndTimeListener implements DialogUtil.ActionCallback {
    final FiltrateTimeWeight picker;

    EndTimeListener(FiltrateTimeWeight picker) {
        this.picker = picker;
    }

    @Override
    public void onComplete() {
        picker.setTimeType(4);
        picker.setEndTime(picker.endTimeView.getText().toString());
        if (picker.startTime != null && !picker.startTime.isEmpty() && (picker.endTime != null && !picker.endTime.isEmpty())) {
            if (AppUtils.compareDates(picker.startTime, picker.endTime) == 1) {
                ((BaseActivity) picker.context).showModal(3, "结束时间必须大于开始时间");
            }
        }
        if (TextUtils.equals("请选择", picker.endTimeView.getText().toString())) {
            picker.endTime = null;
        }
    }
}
