/*
 * Forwards a click on its view to the activity's submitAccount, so the activity holds all the
 * submit logic.
 */
package io.cxc.user.ui.payment.activity;

import android.view.View;

class AddAccountClickListener2 implements View.OnClickListener {
    final AddAccountActivity activity;

    AddAccountClickListener2(AddAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitAccount();
    }
}
