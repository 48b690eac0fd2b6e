/*
 * Returns the tapped bank name to the caller under "STORE_BANK_NAME" with result code 7, then
 * closes the selection screen.
 */
package io.cxc.user.ui.merchants;

import android.content.Intent;

import io.cxc.user.ui.merchants.adapter.BankAdapter;

class BankNameSelectListener implements BankAdapter.OnBankSelectListener {
    final SelectBankActivity activity;

    BankNameSelectListener(SelectBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBankSelected(String name) {
        Intent in = new Intent(activity, MerchantSettleAccountActivity.class);
        in.putExtra("STORE_BANK_NAME", name);
        // The result must be set before finish so that it reaches the caller.
        activity.setResult(7, in);
        activity.finish();
    }
}
