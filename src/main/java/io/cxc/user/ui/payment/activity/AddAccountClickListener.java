/*
 * Click handler that starts AddAccountActivity from the held WithdrawAccountActivity, which also
 * serves as the intent's context.
 */
package io.cxc.user.ui.payment.activity;

import android.content.Intent;
import android.view.View;

import io.cxc.user.tool.click.NoDoubleClick;

class AddAccountClickListener implements View.OnClickListener {

    final WithdrawAccountActivity activity;

    AddAccountClickListener(WithdrawAccountActivity activity) {
        this.activity = activity;
    }

    @NoDoubleClick
    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AddAccountActivity.class));
    }
}
