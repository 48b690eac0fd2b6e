/*
 * Opens the presents list screen from WelfareApplyActivity's right title text, and uses the
 * activity's self field as the Intent context.
 */
package io.cxc.user.ui.presents.activity;

import android.content.Intent;
import android.view.View;

class WelfareListClickListener implements View.OnClickListener {
    final WelfareApplyActivity activity;

    WelfareListClickListener(WelfareApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.self, PresentsListActivity.class));
    }
}
