/*
 * Handles the bank chosen in the settlement-account picker. It shows the bank's name, stores its
 * code as the account head bank, and on a change of bank resets the province, city and branch
 * fields, so no branch from the old bank stays attached.
 */
package io.cxc.user.ui.merchants;

import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import io.cxc.user.R;
import io.cxc.user.entity.merchants.CodeNameBean;

class AccountBankPickListener implements OnOptionsSelectListener {
    final MerchantSettleAccountActivity activity;

    AccountBankPickListener(MerchantSettleAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // Spaces are stripped from both sides before comparing, so names that differ only in
        // spaces count as the same bank and the fields below are kept.
        if (!TextUtils.equals(activity.tvAccount.getText().toString().replace(" ", ""), ((CodeNameBean) activity.bankOptions.get(options1)).getName().replace(" ", ""))) {
            activity.tvZHSF.setText("请选择");
            activity.tvZHS.setText("请选择");
            activity.tvZhName.setText("请选择");
            // Clearing the area code leaves the settlement info without a branch area until a city
            // is picked again.
            activity.settlementInfo.setAccount_bank_area(null);
            activity.tvZHSF.setTextColor(activity.getResources().getColor(R.color.lightGray));
            activity.tvZHS.setTextColor(activity.getResources().getColor(R.color.lightGray));
            activity.tvZhName.setTextColor(activity.getResources().getColor(R.color.lightGray));
        }
        activity.tvAccount.setText(((CodeNameBean) activity.bankOptions.get(options1)).getName());
        activity.tvAccount.setTextColor(activity.getResources().getColor(R.color.font_Dark));
        activity.settlementInfo.setAccount_head_bank(((CodeNameBean) activity.bankOptions.get(options1)).getCode());

    }
}
