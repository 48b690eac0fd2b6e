/*
 * Handles the city picked in the store address screen. It shows the city's name and stores its
 * code and name in the address, and on a change of city it resets the district field to its grey
 * placeholder.
 */
package io.cxc.user.ui.merchants;

import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import io.cxc.user.R;
import io.cxc.user.entity.merchants.NewCityBean;

class StoreCityPickListener implements OnOptionsSelectListener {
    final StoreAddAddressActivity activity;

    StoreCityPickListener(StoreAddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // Compares the shown city text with the new name; a match keeps the district already
        // chosen.
        if (!TextUtils.equals(activity.binding.tvSecondLevel.getText().toString(), ((NewCityBean.CitysBean) activity.cityList.get(options1)).getName())) {
            activity.binding.tvThirdLevel.setText("请选择");
            activity.binding.tvThirdLevel.setTextColor(activity.getResources().getColor(R.color.lightGray));

        }
        activity.binding.tvSecondLevel.setText(((NewCityBean.CitysBean) activity.cityList.get(options1)).getName());
        activity.binding.tvSecondLevel.setTextColor(activity.getResources().getColor(R.color.font_Dark));

        // Code and name are both stored, so the address carries the city's code and its display
        // name.
        activity.address.setsJCode(((NewCityBean.CitysBean) activity.cityList.get(options1)).getCode());
        activity.address.setsJName(((NewCityBean.CitysBean) activity.cityList.get(options1)).getName());

    }
}
