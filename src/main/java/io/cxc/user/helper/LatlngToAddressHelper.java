package io.cxc.user.helper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.List;

/**
 * One shared instance holds one GeoCoder and one listener for all callers.
 */
public class LatlngToAddressHelper {
    private static LatlngToAddressHelper mHelper;
    private GeoCoder mGeoCoder;
    private OnFinishListener mListener;

    private LatlngToAddressHelper() {
    }

    /**
     * 创建
     */
    public static LatlngToAddressHelper build() {
        if (mHelper == null) {
            mHelper = new LatlngToAddressHelper();
        }
        return mHelper;
    }

    public void latlngToAddress(LatLng latLng, OnFinishListener listener) {
        // Each call replaces the stored listener, so results go to whichever listener was set
        // last.
        mListener = listener;
        if (mGeoCoder == null) {
            mGeoCoder = GeoCoder.newInstance();
        }
        // 发起反地理编码请求(经纬度->地址信息)
        ReverseGeoCodeOption reverseGeoCodeOption = new
                ReverseGeoCodeOption();
        reverseGeoCodeOption.location(latLng);
        // 发起反地理编码请求
        mGeoCoder.reverseGeoCode(reverseGeoCodeOption);
        mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    List<PoiInfo> poiList = result.getPoiList();
                    // A successful result with no POI gives no callback at all.
                    if (poiList == null || poiList.size() == 0) {
                        return;
                    }
                    // The city comes from the first POI, while the address comes from the result
                    // itself.
                    String cityName = poiList.get(0).city;
                    mListener.finish(cityName, result.getAddress());
                } else {
                    // A null or failed result reports empty strings for both city and address.
                    mListener.finish("", "");
                }
            }
        });
    }

    public interface OnFinishListener {
        void finish(String city, String address);
    }
}
