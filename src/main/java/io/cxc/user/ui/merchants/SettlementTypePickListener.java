/*
 * Handles the settlement type picked: it shows the type's name and stores both its code and its
 * name in the settlement info.
 */
package io.cxc.user.ui.merchants;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import io.cxc.user.R;

class SettlementTypePickListener implements OnOptionsSelectListener {
    final MerchantSettleAccountActivity activity;

    SettlementTypePickListener(MerchantSettleAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // accountTypeOptions is read without a cast, unlike the option lists in the other pickers.
        activity.tvSettleAccountType.setText(activity.accountTypeOptions.get(options1).getName());
        activity.tvSettleAccountType.setTextColor(activity.getResources().getColor(R.color.font_Dark));
        activity.settlementInfo.setSettlement_type(activity.accountTypeOptions.get(options1).getCode());
        activity.settlementInfo.setSettlement_type_n(activity.accountTypeOptions.get(options1).getName());

    }
}
