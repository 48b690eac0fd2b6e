/*
 * Handles the province picked for the settlement account. It shows the province and stores its
 * name, and on a change of province resets the city and branch fields and clears the bank area
 * code.
 */
package io.cxc.user.ui.merchants;

import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import io.cxc.user.R;
import io.cxc.user.entity.merchants.TwoCityBean;

class ProvincePickListener implements OnOptionsSelectListener {
    final MerchantSettleAccountActivity activity;

    ProvincePickListener(MerchantSettleAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {

        // Entries of industryOptions are read as TwoCityBean here; picking the same province again
        // keeps the city and branch.
        if (!TextUtils.equals(activity.tvZHSF.getText().toString().replace(" ", ""), ((TwoCityBean) activity.industryOptions.get(options1)).getName())) {
            activity.tvZHS.setText("请选择");
            activity.tvZhName.setText("请选择");
            // The area code is cleared because it belonged to a city of the old province.
            activity.settlementInfo.setAccount_bank_area(null);
            activity.tvZHS.setTextColor(activity.getResources().getColor(R.color.lightGray));
            activity.tvZhName.setTextColor(activity.getResources().getColor(R.color.lightGray));
        }
        activity.tvZHSF.setText(((TwoCityBean) activity.industryOptions.get(options1)).getName());
        activity.tvZHSF.setTextColor(activity.getResources().getColor(R.color.font_Dark));
        activity.settlementInfo.setZhsf(((TwoCityBean) activity.industryOptions.get(options1)).getName());

    }
}
