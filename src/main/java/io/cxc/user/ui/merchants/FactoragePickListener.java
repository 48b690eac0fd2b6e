/*
 * Handles the fee rate picked from the list that the service-charge request loaded. It shows the
 * rate's name and stores its code on the activity and in the fee agreement bean.
 */
package io.cxc.user.ui.merchants;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import io.cxc.user.entity.merchants.MerchantServiceChargeBean;

class FactoragePickListener implements OnOptionsSelectListener {
    final StoreFactorageActivity activity;

    FactoragePickListener(StoreFactorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {

        // factorageList must already be loaded; options1 indexes into it.
        activity.factorageText.setText(((MerchantServiceChargeBean.DataBean) activity.factorageList.get(options1)).getName());
        activity.factorage = ((MerchantServiceChargeBean.DataBean) activity.factorageList.get(options1)).getCodeX();
        activity.factorageBean.setFactorage(activity.factorage);

    }
}
