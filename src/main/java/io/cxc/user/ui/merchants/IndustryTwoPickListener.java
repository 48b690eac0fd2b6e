/*
 * Handles the second-level industry choice. It shows the name and stores it as the second level,
 * and when the name differs from the one shown, it resets the third-level field to its grey
 * placeholder, because those options depend on this level.
 */
package io.cxc.user.ui.merchants;

import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import io.cxc.user.R;
import io.cxc.user.entity.merchants.NewIndustryBean;

class IndustryTwoPickListener implements OnOptionsSelectListener {
    final StoreAddAddressActivity activity;

    IndustryTwoPickListener(StoreAddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {

        // Choosing the same second level again leaves the third level as it was.
        if (!TextUtils.equals(activity.binding.tvSecondLevel.getText().toString().replace(" ", ""), ((NewIndustryBean.TwoLevelsBean) activity.twoLevelIndustries.get(options1)).getName())) {
            activity.binding.tvThirdLevel.setText("请选择");
            activity.binding.tvThirdLevel.setTextColor(activity.getResources().getColor(R.color.lightGray));

        }
        activity.binding.tvSecondLevel.setText(((NewIndustryBean.TwoLevelsBean) activity.twoLevelIndustries.get(options1)).getName());
        activity.binding.tvSecondLevel.setTextColor(activity.getResources().getColor(R.color.font_Dark));

        activity.industry.setTwo(((NewIndustryBean.TwoLevelsBean) activity.twoLevelIndustries.get(options1)).getName());

    }
}
