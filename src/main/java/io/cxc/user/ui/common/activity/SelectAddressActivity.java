/*
 * Lets the user pick an address on a Baidu map. Once location permission is held, a single
 * high-accuracy location fix is requested, and this activity itself receives the reverse-geocode,
 * suggestion and city POI search callbacks. Reverse-geocode results fill the address list and set
 * the latitude, longitude, city and address fields from the first POI. Suggestion results refill
 * the list, and a city POI search recentres the map on its first hit. City-picker data is read
 * from a bundled JSON asset into three index-aligned lists. Progress and failure are signalled by
 * integer messages 1, 2 and 3 to one shared handler, and onDestroy releases the location client,
 * the searches and the map view.
 */
package io.cxc.user.ui.common.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.cxc.user.R;
import io.cxc.user.adapter.PoiAdapter;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.date.AppUtils;
import io.cxc.user.entity.bean.CityBean;
import io.cxc.user.entity.bean.ValueBean;
import io.cxc.user.tool.ListDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Registers itself as the listener for geocoder, suggestion and POI search results, so every
 * search answer lands in one of the callbacks below; the forward-geocode, POI detail and indoor
 * callbacks do nothing.
 */
public class SelectAddressActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks,
        OnGetGeoCoderResultListener, OnGetSuggestionResultListener, OnGetPoiSearchResultListener {
    /**
     * Coarse and fine location are checked and requested together; hasPermissions succeeds only
     * when every entry is granted.
     */
    private String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    private LocationClient locationClient;
    private BDAbstractLocationListener locationListener;
    private SuggestionSearch suggestionSearch;
    private MapView mapView;
    BaiduMap baiduMap;
    GeoCoder geoCoder;
    private RecyclerView recyclerView;
    TextView addressView;
    String address;
    String city;
    PoiAdapter addressAdapter;
    double latitude;
    double longitude;
    boolean waitingForLocation = true;
    private PoiSearch poiSearch;
    Thread locationThread;
    /**
     * Kept so showCityPicker can tell whether a picker is already on screen.
     */
    com.bigkoo.pickerview.view.OptionsPickerView pickerView;
    /**
     * The three picker levels are index-aligned: cityValues.get(i) lists the cities of
     * cities.get(i), and districtValues.get(i).get(j) lists the districts of city j of that entry.
     */
    private ArrayList<CityBean> cities = new ArrayList<>();
    ArrayList<ArrayList<ValueBean>> cityValues = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<ValueBean>>> districtValues = new ArrayList<>();

    /**
     * Receives the integer codes 1, 2 and 3 sent from onCreate, loadCityData and parseCityJson;
     * its pending messages are dropped in onDestroy.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new ActivityHandler(this);

    @Override
    protected int getContentResId() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Message 1 is queued rather than handled inline, so it is processed only after onCreate
        // returns.
        mHandler.sendEmptyMessage(1);
        // When permission is already held, startLocation runs at once and uses baiduMap, so the
        // map must already be set up by initView before this line.
        checkLocationPermission();
        initPoiSearch();
    }

    private void checkLocationPermission() {
        if (EasyPermissions.hasPermissions(this, permissions)) {
            startLocation();
        } else {
            // Request code 1 must match the check in onPermissionsGranted; a denial goes to
            // onPermissionsDenied.
            EasyPermissions.requestPermissions(this, "此功能需要定位权限", 1, permissions);
        }
    }

    private void startLocation() {
        baiduMap.setMyLocationEnabled(false);
        // 初始化定位
        locationClient = new LocationClient(getApplicationContext());
        // 注册监听器
        locationListener = new BaiduLocationListener(this);
        // The listener is registered before start() so that the first fix has somewhere to go.
        locationClient.registerLocationListener(locationListener);
        // 设置定位参数
        setLocationOption();
        locationClient.start();
    }

    // 设置定位参数
    private void setLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("gcj02");
        // A scan span of 0 asks for a single fix rather than periodic updates.
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(false);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        locationClient.setLocOption(option);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        geoCoder = GeoCoder.newInstance();
        suggestionSearch = SuggestionSearch.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        suggestionSearch.setOnGetSuggestionResultListener(this);
        initTitle();
        setTitle("选择位置");
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        // 解决5.0以上系统状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor exists only from API 21, hence the version check.
            window.setStatusBarColor(Color.parseColor("#D85940"));
        }
        setTitleBackground(Color.parseColor("#D85940"));
        setTitleColor(getResources().getColor(R.color.card_red));
        setLeftIcon(R.drawable.left);
        // 设置右边按钮样式
        setRight(getResources().getColor(R.color.card_red));
        setRight("修改", new AddressConfirmListener(this));
        // 初始化地址列表
        initRecyclerView();
        // 城市选择
        addressView = findViewById(R.id.city);
        addressView.setOnClickListener(new CityDataClickListener(this));
        // 地图
        mapView = findViewById(R.id.map_view);
        // baiduMap is assigned only here; startLocation, updateLocation and the POI result
        // callback all depend on it.
        baiduMap = mapView.getMap();
        baiduMap.setOnMapStatusChangeListener(new MapStatusListener(this));
    }

    private void initPoiSearch() {
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycler_view);
        addressAdapter = new PoiAdapter(R.layout.item_recycler_address);
        // Seeded with an empty list; rows appear only when a reverse-geocode or suggestion result
        // calls replaceData.
        addressAdapter.addData(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ListDividerDecoration(this, R.color.divide));
        recyclerView.setAdapter(addressAdapter);
        addressAdapter.setOnItemClickListener(new PoiItemClickListener(this));
    }

    final void showCityPicker() {
        // Returns early while a picker is showing, so repeated taps do not build a second one;
        // otherwise a fresh picker is built on every call.
        if (pickerView != null && pickerView.isShowing()) {
            return;
        }
        // 条件选择器
        com.bigkoo.pickerview.builder.OptionsPickerBuilder builder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this,
                new PickerSelectListener(this));
        builder.setTitleText("城市选择");
        builder.setDividerColor(getResources().getColor(R.color.title_text));
        builder.setTextColorCenter(getResources().getColor(R.color.title_text));
        builder.setContentTextSize(18);
        pickerView = builder.build();
        // The three lists must already be filled by loadCityData and stay index-aligned, or the
        // picker levels will not line up.
        pickerView.setPicker(cities, cityValues, districtValues);
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // Only the first POI is used. The map recentres on it at zoom 18, the same level
        // updateLocation uses.
        List<PoiInfo> poiInfoList = result.getAllPoi();
        // A null or empty POI list falls through to the modal with code 4 and leaves the map where
        // it is.
        if (poiInfoList != null && !poiInfoList.isEmpty()) {
            LatLng latLng = new LatLng(poiInfoList.get(0).getLocation().latitude,
                    poiInfoList.get(0).getLocation().longitude);
            // 改变地图中心点
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(latLng).zoom(18);
            baiduMap.animateMapStatus(
                    MapStatusUpdateFactory.newMapStatus(builder.build()));
        } else {
            // 未搜索到定位点显示
            showModal(4, "未搜索到该城市，请重新选择");
        }
    }

    /**
     * Empty; only reverse geocoding is acted on.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // The loading indicator is hidden first so it clears even when the result has no POIs and
        // the method returns early.
        hideLoading();
        List<PoiInfo> poiInfos = result.getPoiList();
        if (poiInfos == null || poiInfos.isEmpty()) {
            return;
        }
        PoiInfo poiInfo = poiInfos.get(0);
        LatLng location = poiInfo.location;
        // When the first POI has no location, the previous latitude and longitude are kept while
        // city and address still change.
        if (location != null) {
            latitude = location.latitude;
            longitude = location.longitude;
        }
        city = poiInfo.getCity();
        // The POI's address and name are joined with no separator, e.g. address "12 Main St" and
        // name "Plaza" give "12 Main StPlaza".
        address = poiInfo.getAddress() + poiInfo.getName();
        // 更新列表
        addressAdapter.setSelectedPosition(0);
        addressAdapter.replaceData(result.getPoiList());
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult result) {
        // A null result or a null suggestion list leaves the current list untouched.
        if (result == null || result.getAllSuggestions() == null) {
            return;
        }
        // 获取在线建议检索结果
        List<SuggestionResult.SuggestionInfo> infoList = result.getAllSuggestions();
        List<PoiInfo> poiInfoList = new ArrayList<>();
        if (infoList != null) {
            // Unlike the reverse-geocode path, this neither resets the selected row nor updates
            // city, address or coordinates.
            for (SuggestionResult.SuggestionInfo info : infoList) {
                PoiInfo poiInfo = new PoiInfo();
                poiInfo.setCity(info.getCity());
                poiInfo.setName(info.getKey());
                // The address is built as city + district + keyword, e.g. city "A", district "B"
                // and key "C" give "ABC"; the suggestion's point is copied as given.
                poiInfo.setAddress(info.getCity() + info.getDistrict() + info.key);
                poiInfo.setLocation(info.pt);
                poiInfoList.add(poiInfo);
            }
            // 更新列表
            addressAdapter.replaceData(poiInfoList);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView is paused and resumed together with the activity so that map rendering stops
        // and restarts with it.
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Pending handler messages are dropped so none is handled after the activity is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (locationClient != null) {
            // The client is stopped before its listener is unregistered, then nulled so a second
            // pass skips it.
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationListener);
            locationClient = null;
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        if (suggestionSearch != null) {
            suggestionSearch.destroy();
        }
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into calls to onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Any denial shows the modal with FinishOnDismissListener attached to its dismissal,
        // whatever the request code.
        showModal(4, "应用权限不足，无法使用该功能",
                new FinishOnDismissListener(this));
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only request code 1, the one used in checkLocationPermission, starts location.
        if (requestCode == 1) {
            startLocation();
        }
    }

    final void updateLocation(BDLocation bdLocation) {
        // The fix's radius becomes the accuracy value and its direction the heading of the
        // location data given to the map.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(bdLocation.getRadius())
                .direction(bdLocation.getDirection())
                .latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude())
                .build();
        baiduMap.setMyLocationData(locData);
        LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        MapStatus.Builder builder = new MapStatus.Builder();
        // Zoom 18 matches onGetPoiResult, so a location fix and a city search leave the map at the
        // same scale.
        builder.target(latLng).zoom(18);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    final void searchPoi(String cityName, String key) {
        PoiCitySearchOption poiCitySearchOption = new PoiCitySearchOption();
        // Asks for the first page (index 0) of at most 30 hits; the answer arrives asynchronously
        // in onGetPoiResult, which uses only the first.
        poiCitySearchOption.city(cityName) // 城市
                .keyword(key) // 关键字
                .pageNum(0) // 分页编号
                .pageCapacity(30);
        poiSearch.searchInCity(poiCitySearchOption);
    }

    final void loadCityData() {
        String json = AppUtils.readAssetFile(this, "CityData.json");
        // parseCityJson may return a partial or empty list on error; the loops then build fewer
        // rows or none.
        cities = parseCityJson(json);
        for (int i = 0; i < cities.size(); i++) {
            ArrayList<ValueBean> cityValue = new ArrayList<>();
            ArrayList<ArrayList<ValueBean>> districtValue = new ArrayList<>();

            // Each top-level entry's children list is read without a null check, so every entry
            // must carry a non-null list.
            for (int j = 0; j < cities.get(i).getChildren().size(); j++) {
                String cityName = cities.get(i).getChildren().get(j).getText();
                String cityCode = cities.get(i).getChildren().get(j).getValue();
                cityValue.add(new ValueBean(cityName, cityCode));

                ArrayList<ValueBean> values = new ArrayList<>();

                // A city with a null or empty district list gets one blank ValueBean, so every
                // city has at least one district row and the third level stays aligned. For
                // example, an entry with two cities, the first with three districts and the second
                // with none, yields [[3 items], [blank]].
                if (cities.get(i).getChildren().get(j).getChildren() == null
                        || cities.get(i)
                        .getChildren()
                        .get(j)
                        .getChildren()
                        .size() == 0) {
                    values.add(new ValueBean("", ""));
                } else {
                    for (int a = 0; a < cities.get(i).getChildren().get(j).getChildren().size(); a++) {
                        String districtName = cities.get(i)
                                .getChildren()
                                .get(j)
                                .getChildren()
                                .get(a)
                                .getText();
                        String districtCode = cities.get(i)
                                .getChildren()
                                .get(j)
                                .getChildren()
                                .get(a)
                                .getValue();
                        values.add(new ValueBean(districtName, districtCode));
                    }
                }
                districtValue.add(values);
            }
            cityValues.add(cityValue);
            districtValues.add(districtValue);
        }
        // Message 2 is sent only after the loops finish, including when parsing failed and the
        // lists are empty.
        mHandler.sendEmptyMessage(2);

    }

    private ArrayList<CityBean> parseCityJson(String json) {
        ArrayList<CityBean> list = new ArrayList<>();
        try {
            // The JSON must be a top-level array of objects; each element is re-serialised and
            // mapped onto CityBean by Gson.
            JSONArray dataJson = new JSONArray(json);
            Gson gson = new Gson();
            for (int a = 0; a < dataJson.length(); a++) {
                CityBean cityBean = gson.fromJson(
                        dataJson.optJSONObject(a).toString(),
                        CityBean.class
                );
                list.add(cityBean);
            }
        } catch (Exception e) {
            // Invalid JSON, or a non-object element for which optJSONObject returns null, stops
            // parsing here and sends message 3. The entries parsed before the failure are still
            // returned.
            e.printStackTrace();
            mHandler.sendEmptyMessage(3);
        }
        return list;
    }

    /**
     * Empty; POI detail and indoor search results are not used by this screen.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult result) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult result) {

    }
}
