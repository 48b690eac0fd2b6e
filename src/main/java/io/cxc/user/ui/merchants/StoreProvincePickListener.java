/*
 * Handles the province picked in the store address screen. It shows the name and stores the code
 * and name in the address. When the province differs from the one shown, the city, district and
 * detail address fields are reset to their grey placeholders.
 */
package io.cxc.user.ui.merchants;

import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import io.cxc.user.R;
import io.cxc.user.entity.merchants.NewCityBean;

class StoreProvincePickListener implements OnOptionsSelectListener {
    final StoreAddAddressActivity activity;

    StoreProvincePickListener(StoreAddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // Spaces are removed from both sides before comparing, so names that differ only in spaces
        // count as the same province and the lower fields are kept.
        if (!TextUtils.equals(activity.binding.tvFirstLevel.getText().toString().replace(" ", ""), ((NewCityBean) activity.cities.get(options1)).getName().replace(" ", ""))) {
            activity.binding.tvSecondLevel.setText("请选择");
            activity.binding.tvThirdLevel.setText("请选择");
            // The detail address is reset along with city and district, because it was entered for
            // the old province.
            activity.binding.tvDetailAddress.setText("请输入详细地址");
            activity.binding.tvThirdLevel.setTextColor(activity.getResources().getColor(R.color.lightGray));
            activity.binding.tvSecondLevel.setTextColor(activity.getResources().getColor(R.color.lightGray));
            activity.binding.tvDetailAddress.setTextColor(activity.getResources().getColor(R.color.lightGray));

        }
        activity.binding.tvFirstLevel.setText(((NewCityBean) activity.cities.get(options1)).getName());
        activity.binding.tvFirstLevel.setTextColor(activity.getResources().getColor(R.color.font_Dark));
        activity.address.setSfCode(((NewCityBean) activity.cities.get(options1)).getCode());
        activity.address.setSfName(((NewCityBean) activity.cities.get(options1)).getName());

    }
}
