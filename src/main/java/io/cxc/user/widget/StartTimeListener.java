/*
 * Completion callback for the start-time picker, mirroring the end-time one. It sets time type 4,
 * passes the shown start text to setStartTime, and warns through the hosting BaseActivity when
 * both times are set and compareDates(start, end) returns 1. startTime is nulled afterwards if the
 * placeholder text is still shown.
 */
package io.cxc.user.widget;

import android.text.TextUtils;

import io.cxc.user.base.BaseActivity;
import io.cxc.user.date.AppUtils;
import io.cxc.user.date.DialogUtil;

class StartTimeListener implements DialogUtil.ActionCallback {
    final FiltrateTimeWeight picker;

    StartTimeListener(FiltrateTimeWeight picker) {
        this.picker = picker;
    }

    @Override
    public void onComplete() {
        picker.setTimeType(4);
        picker.setStartTime(picker.startTimeView.getText().toString());
        if (picker.startTime != null && !picker.startTime.isEmpty() && (picker.endTime != null && !picker.endTime.isEmpty())) {
            if (AppUtils.compareDates(picker.startTime, picker.endTime) == 1) {
                ((BaseActivity) picker.context).showModal(3, "结束时间必须大于开始时间");
            }
        }
        if (TextUtils.equals("请选择", picker.startTimeView.getText().toString())) {
            picker.startTime = null;
        }
    }
}
