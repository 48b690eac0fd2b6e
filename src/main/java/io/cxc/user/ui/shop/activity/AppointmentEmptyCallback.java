/*
 * Supplies a DialogUtil action callback for the appointment screen whose onComplete is empty, so
 * finishing that dialog action triggers nothing.
 */
package io.cxc.user.ui.shop.activity;

import io.cxc.user.date.DialogUtil;

class AppointmentEmptyCallback implements DialogUtil.ActionCallback {
    final AppointmentActivity activity;

    AppointmentEmptyCallback(AppointmentActivity activity) {
        this.activity = activity;
    }



    @Override
    public void onComplete() {
    }
}
