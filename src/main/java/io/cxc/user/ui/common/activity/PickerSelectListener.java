package io.cxc.user.ui.common.activity;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

class PickerSelectListener implements OnOptionsSelectListener {
    final SelectAddressActivity activity;

    PickerSelectListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // cityValues is indexed by the first two wheels and districtValues by all three; every
        // index must fall inside the lists the picker was built from.
        String province = activity.cityValues.get(options1).get(options2).getText();
        String city = activity.districtValues.get(options1).get(options2).get(options3).getText();
        // Province and city are joined by one space, e.g. "A B".
        activity.addressView.setText(String.format("%s %s", province, city));
        activity.searchPoi(province, city);
    }
}
