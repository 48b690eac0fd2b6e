/*
 * Handles the third-level industry chosen from the list passed in. It shows the name, puts the
 * code in the activity's addressText, and stores both name and code as the third industry level.
 */
package io.cxc.user.ui.merchants;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import io.cxc.user.R;
import io.cxc.user.entity.merchants.NewIndustryBean;

import java.util.ArrayList;

class IndustryThreePickListener implements OnOptionsSelectListener {
    final StoreAddAddressActivity activity;
    /**
     * Holds the third-level options in picker order, so options1 indexes straight into this list.
     */
    final ArrayList list;

    IndustryThreePickListener(StoreAddAddressActivity activity, ArrayList list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {

        activity.binding.tvThirdLevel.setText(((NewIndustryBean.TwoLevelsBean.ThereLevelBean) list.get(options1)).getName());
        activity.binding.tvThirdLevel.setTextColor(activity.getResources().getColor(R.color.font_Dark));
        // The same code is written both here and to industry's third-level code below.
        activity.addressText = ((NewIndustryBean.TwoLevelsBean.ThereLevelBean) list.get(options1)).getCode();

        activity.industry.setThree(((NewIndustryBean.TwoLevelsBean.ThereLevelBean) list.get(options1)).getName());
        activity.industry.setThreeCode(((NewIndustryBean.TwoLevelsBean.ThereLevelBean) list.get(options1)).getCode());
    }
}
