/*
 * When the dialog completes, copies the text in the activity's tvSfzyxq view into settlementInfo's
 * account ID-card expiry field. onComplete receives no value, so that view is its only source.
 */
package io.cxc.user.ui.merchants;

import io.cxc.user.date.DialogUtil;

class AccountExpireCallback implements DialogUtil.ActionCallback {
    final MerchantSettleAccountActivity activity;

    AccountExpireCallback(MerchantSettleAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        String accountExpire = activity.tvSfzyxq.getText().toString();
        activity.settlementInfo.setAccount_idcard_expire(accountExpire);
    }
}
