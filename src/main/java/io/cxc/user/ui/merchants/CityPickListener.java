/*
 * Handles the city picked for the settlement account. It shows the city, stores its name and its
 * code as the account bank area, and on a change of city resets the branch field, so no branch
 * from the old city remains.
 */
package io.cxc.user.ui.merchants;

import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import io.cxc.user.R;
import io.cxc.user.entity.merchants.TwoCityBean;

class CityPickListener implements OnOptionsSelectListener {
    final MerchantSettleAccountActivity activity;

    CityPickListener(MerchantSettleAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {

        // Picking the same city again keeps the chosen branch; any other city resets the branch
        // field to the grey placeholder.
        if (!TextUtils.equals(activity.tvZHS.getText().toString().replace(" ", ""), ((TwoCityBean.AreasBean) activity.areaOptions.get(options1)).getName())) {
            activity.tvZhName.setText("请选择");
            activity.settlementInfo.setAccount_bank_area(null);
            activity.tvZhName.setTextColor(activity.getResources().getColor(R.color.lightGray));
        }


        activity.tvZHS.setText(((TwoCityBean.AreasBean) activity.areaOptions.get(options1)).getName());
        activity.settlementInfo.setZhs(((TwoCityBean.AreasBean) activity.areaOptions.get(options1)).getName());
        // The code is set after the reset above, so a changed city ends with the new city's code
        // rather than null.
        activity.settlementInfo.setAccount_bank_area(((TwoCityBean.AreasBean) activity.areaOptions.get(options1)).getCode());
        activity.tvZHS.setTextColor(activity.getResources().getColor(R.color.font_Dark));


    }
}
