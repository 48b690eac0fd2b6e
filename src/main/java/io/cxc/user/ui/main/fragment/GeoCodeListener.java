/*
 * Receives forward-geocoding results for the merchant fragment and sets the coordinates that
 * merchant loading uses. If the shown city text equals the fragment's currentCity, the saved
 * coordinates are used and the result is not read; otherwise only a successful result supplies
 * them. Both success paths save the coordinates as strings under LATITUDE and LONGITUDE, reset to
 * page 1 and set needRefresh so that ReserveListObserver replaces the list rather than appending.
 * Reverse-geocoding results are ignored.
 */
package io.cxc.user.ui.main.fragment;

import android.text.TextUtils;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import io.cxc.user.date.SpUtils;

class GeoCodeListener implements OnGetGeoCoderResultListener {
    final MerchantFragment fragment;

    GeoCodeListener(MerchantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // The decision rests on the displayed text, so the result is ignored whenever the user is
        // on their current city.
        if (TextUtils.equals(fragment.tvCity.getText().toString(), fragment.currentCity)) {
            fragment.latitude = fragment.savedLatitude;
            fragment.longitude = fragment.savedLongitude;
            SpUtils.put(fragment.getActivity(), "LATITUDE", fragment.latitude + "");
            SpUtils.put(fragment.getActivity(), "LONGITUDE", fragment.longitude + "");
            fragment.needRefresh = true;
            fragment.page = 1;
            fragment.loadMerchants();
        } else {
            // A missing result or location leaves the coordinates, the preferences and the list
            // unchanged.
            if (result == null || result.getLocation() == null) {
                return;
            }
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                fragment.latitude = result.getLocation().latitude;
                fragment.longitude = result.getLocation().longitude;
                //保存经纬度
                SpUtils.put(fragment.getActivity(), "LATITUDE", fragment.latitude + "");
                SpUtils.put(fragment.getActivity(), "LONGITUDE", fragment.longitude + "");
                fragment.needRefresh = true;
                fragment.page = 1;
                fragment.loadMerchants();
            } else {
                // On a search error the coordinates are zeroed in memory only; preferences keep
                // the last saved values and no reload is started.
                fragment.latitude = 0;
                fragment.longitude = 0;
            }
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

    }
}
