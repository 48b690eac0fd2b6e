/*
 * Handles the district chosen in the store address picker, using the list passed in at
 * construction. The district's name fills the third-level field, its code and name go into the
 * address, and a change of district resets the detail address to its placeholder.
 */
package io.cxc.user.ui.merchants;

import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import io.cxc.user.R;
import io.cxc.user.entity.merchants.NewCityBean;

import java.util.ArrayList;

class DistrictPickListener implements OnOptionsSelectListener {
    final StoreAddAddressActivity activity;
    /**
     * Holds the district options in picker order, so options1 indexes straight into this list.
     */
    final ArrayList list;

    DistrictPickListener(StoreAddAddressActivity activity, ArrayList list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // A different district resets the detail address, since the address typed there was
        // entered for the old district.
        if (!TextUtils.equals(activity.binding.tvThirdLevel.getText().toString().replace(" ", ""), ((NewCityBean.CitysBean.AreasBean) list.get(options1)).getName())) {
            activity.binding.tvDetailAddress.setText("请输入详细地址");
            activity.binding.tvDetailAddress.setTextColor(activity.getResources().getColor(R.color.lightGray));

        }
        activity.binding.tvThirdLevel.setText(((NewCityBean.CitysBean.AreasBean) list.get(options1)).getName());
        activity.binding.tvThirdLevel.setTextColor(activity.getResources().getColor(R.color.font_Dark));
        activity.address.setQJCode(((NewCityBean.CitysBean.AreasBean) list.get(options1)).getCode());
        activity.address.setQJName(((NewCityBean.CitysBean.AreasBean) list.get(options1)).getName());

    }
}
