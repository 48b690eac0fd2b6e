/*
 * Handles a city chosen from the city picker for the merchant fragment. The chosen name is stored
 * on the fragment, shown in tvCity, sent to geocodeCity and saved in shared preferences under
 * "city". A name that does not end in 市 then gets that suffix added to the stored, shown and saved
 * name.
 */
package io.cxc.user.ui.main.fragment;

import android.text.TextUtils;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;

import io.cxc.user.date.SpUtils;

class CityPickListener implements OnPickListener {
    final MerchantFragment fragment;

    CityPickListener(MerchantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPick(int position, City data) {
        if (data != null && !TextUtils.isEmpty(data.getName()) && data.getName().length() > 0) {
            fragment.cityName = data.getName();
            fragment.tvCity.setText(data.getName());
            fragment.geocodeCity(fragment.cityName);
            SpUtils.put(fragment.getActivity(), "city", fragment.cityName);
            // Compares the last character only. A picked name "Abc" ends up stored as "Abc市", but
            // geocodeCity was already called with "Abc".
            if (!data.getName().substring(data.getName().length()-1, data.getName().length()).equals("市")) {
                fragment.cityName = data.getName() + "市";
                fragment.tvCity.setText(data.getName() + "市");
                SpUtils.put(fragment.getActivity(), "city", fragment.cityName);
            }
        }
    }

    @Override
    public void onLocate() {

    }

    @Override
    public void onCancel() {

    }
}
