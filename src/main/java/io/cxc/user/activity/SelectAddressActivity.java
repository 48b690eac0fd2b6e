/*
 * Lets the user pick a location on a Baidu map and hands it back to the previous screen. The map
 * center drives the choice: whenever the map settles, its center is reverse-geocoded, and the
 * nearby points of interest fill the list with the first one preselected into the mShop fields.
 * Tapping a row replaces that choice. A province/city/area picker is built from a bundled JSON
 * file that is parsed on a worker thread and returned through mHandler; it runs a city keyword
 * search whose first hit recenters the map. Location permission must be granted before the device
 * fix can center the map, and the title's right button posts the chosen point over EventBus and
 * closes the screen.
 */
package io.cxc.user.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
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
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.cxc.user.R;
import io.cxc.user.adapter.AddressAdapter;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.entity.bean.CityBean;
import io.cxc.user.entity.bean.ValueBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;
import io.cxc.user.tool.LinearDividerDecoration;
import io.cxc.user.util.GetJsonDataUtil;
import io.cxc.user.util.SingleToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The activity is its own listener for reverse-geocoding, suggestion and POI search results, and
 * for the EasyPermissions callbacks that onRequestPermissionsResult forwards.
 */
public class SelectAddressActivity extends BaseActivity implements
        EasyPermissions.PermissionCallbacks,
        OnGetGeoCoderResultListener,
        OnGetSuggestionResultListener,
        OnGetPoiSearchResultListener {

    /**
     * Request code checked in onPermissionsGranted, so only this permission request starts map
     * location.
     */
    private static final int LOCATION_CODE = 1;
    /**
     * MSG_LOAD_DATA starts JSON parsing and MSG_LOAD_SUCCESS builds the picker on the main thread.
     * MSG_LOAD_FAILED is sent from parseCityData but has no case, so it reaches default and
     * nothing happens.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * The currently chosen point. Reverse-geocoding results and list taps write it; the title
     * button reads it. An empty mShopAddress is what blocks submission.
     */
    private double mShopLat;
    private double mShopLng;
    private String mShopAddress;
    private String mShopCity;

    private RecyclerView mRvAddress;
    private TextView mTvSelectCity;

    private EditText mEtSearch;

    private AddressAdapter mAdapter;

    private String[] mPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;
    private BDAbstractLocationListener mListener;
    /**
     * Only the first location callback centers the map, so later fixes do not pull the map away
     * from where the user has panned.
     */
    private boolean mIsFirstLocation = true;

    // 地理反编码
    private GeoCoder mSearch;
    private PoiSearch mPoiSearch;
    private SuggestionSearch mSuggestionSearch;

    /**
     * Three parallel picker columns: index i is a province, mCityList.get(i) holds its cities, and
     * mAreaList.get(i).get(j) holds the areas of city j in that province.
     */
    private ArrayList<CityBean> mProvinceList = new ArrayList<>();
    private ArrayList<ArrayList<ValueBean>> mCityList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<ValueBean>>> mAreaList = new ArrayList<>();
    /**
     * Null until MSG_LOAD_SUCCESS has been handled; the city label checks this to decide whether
     * to show a loading notice instead.
     */
    private OptionsPickerView mPvAddress;
    private Thread mThread;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The thread object is created once; onCreate is the only shown sender of
                    // MSG_LOAD_DATA.
                    if (mThread == null) {
                        mThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 子线程中解析省市区数据
                                initJsonData();
                            }
                        });
                    }
                    mThread.start();
                    break;
                case MSG_LOAD_SUCCESS:
                    initAddressPickerView();
                    break;
                default:
                    break;
            }

        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 数据解析（通过异步方式）
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

        // initMapOption uses mBaiduMap, which initView assigns, so initView must have run before
        // this call or before a later permission grant.
        checkLocationPermission();

        // The POI listener has to be registered before the picker can call searchByCity.
        initPoiSearch();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void initData() {
        super.initData();

        // 地址反地址编码
        mSearch = GeoCoder.newInstance();
        // 联想检索
        mSuggestionSearch = SuggestionSearch.newInstance();

        mSearch.setOnGetGeoCodeResultListener(this);
        mSuggestionSearch.setOnGetSuggestionResultListener(this);
    }

    @Override
    protected void initView() {
        super.initView();

        initTitle();
        setTitle("选择红包位置");
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor("#D85940"));
        }

        setTitleBackground(Color.parseColor("#D85940"));
        setTitleColor(getResources().getColor(R.color.color_white));

        setLeftIcon(R.drawable.ic_back_white_24dp);

        setRight(getResources().getColor(R.color.color_white));
        setRight("修改", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d(TAG, "mShopLng:=" + mShopLng);
                Log.d(TAG, "mShopLat:=" + mShopLat);
                Log.d(TAG, "mShopAddress:=" + mShopAddress);
                Log.d(TAG, "mShopCity:=" + mShopCity);

                // An empty address means neither reverse geocoding nor a list tap has chosen a
                // point yet.
                if (TextUtils.isEmpty(mShopAddress)) {
                    SingleToast.showToast(getApplicationContext(), "请选择位置");
                    return;
                }
                // The choice is packed into a PoiInfo with location, address and city only. The
                // POI name is already appended to mShopAddress, so no separate name is set.
                PoiInfo poi = new PoiInfo();
                poi.setLocation(new LatLng(mShopLat,
                        mShopLng));
                poi.setAddress(mShopAddress);
                poi.setCity(mShopCity);
                EventBus.getDefault().post(new MessageEvent(
                        EventConstants.SELECT_ADDRESS,
                        poi));
                finish();
            }
        });

        initRecycleView();

        mTvSelectCity = (TextView) findViewById(R.id.tv_select_city);
        mTvSelectCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping before parsing finishes only shows a notice; the picker is not queued to
                // open later.
                if (mPvAddress == null)
                    showModal(QMUITipDialog.Builder.ICON_TYPE_INFO, "加载城市数据中");
                else
                    mPvAddress.show();
            }
        });

        mMapView = (MapView) findViewById(R.id.map);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

            @Override
            public void onMapStatusChangeStart(MapStatus status) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus status, int reason) {

            }

            @Override
            public void onMapStatusChange(MapStatus status) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                // This spinner is hidden in onGetReverseGeoCodeResult when the answer arrives.
                showLoading("");
                // 获取屏幕正中心的经纬度
                LatLng ptCenter = mBaiduMap.getMapStatus().target;
                Log.d(TAG, "onMapStatusChangeFinish:ptCenter " + ptCenter.toString());
                mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(ptCenter));
            }
        });
    }

    // 子线程中解析省市区数据
    private void initJsonData() {
        // If parsing fails partway, parseCityData returns the beans read so far, and the lists
        // below are built only from those.
        ArrayList<CityBean> cityBeans = parseCityData(new GetJsonDataUtil().getJson(this, "CityData.json"));

        mProvinceList = cityBeans;

        // Example: a province with cities A and B, where B has no areas, adds [A, B] to mCityList
        // and [[A's areas], [blank]] to mAreaList. The blank entry keeps the third column
        // non-empty, so index 0 exists for options3.
        for (int i = 0; i < cityBeans.size(); i++) {
            ArrayList<ValueBean> city_City = new ArrayList<>();
            ArrayList<ArrayList<ValueBean>> area_Province = new ArrayList<>();
            for (int j = 0; j < cityBeans.get(i).getChildren().size(); j++) {
                String cityName = cityBeans.get(i).getChildren().get(j).getText();
                String code = cityBeans.get(i).getChildren().get(j).getValue();
                city_City.add(new ValueBean(cityName, code));
                ArrayList<ValueBean> city_Area = new ArrayList<>();
                // A null or an empty child list both produce the single blank area entry.
                if (cityBeans.get(i).getChildren().get(j).getChildren() == null ||
                        cityBeans.get(i).getChildren().get(j).getChildren().size() == 0) {
                    city_Area.add(new ValueBean("", ""));
                } else {
                    for (int k = 0; k < cityBeans.get(i).getChildren().get(j).getChildren().size(); k++) {
                        String areaName = cityBeans.get(i).getChildren().get(j).getChildren().get(k).getText();
                        String areaCode = cityBeans.get(i).getChildren().get(j).getChildren().get(k).getValue();
                        city_Area.add(new ValueBean(areaName, areaCode));
                    }
                }
                area_Province.add(city_Area);
            }
            mCityList.add(city_City);
            mAreaList.add(area_Province);
        }

        // Posting back through mHandler moves control to the main thread only after all three
        // lists are complete, so the picker never sees half-built data.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Each array element is turned into a CityBean separately with Gson. Any exception, including
     * an unparsable string, stops the loop, posts MSG_LOAD_FAILED and returns the partial list,
     * which may be empty.
     */
    private ArrayList<CityBean> parseCityData(String jsonString) {
        ArrayList<CityBean> list = new ArrayList<>();

        try {
            JSONArray data = new JSONArray(jsonString);
            Gson gson = new Gson();

            for (int i = 0; i < data.length(); i++) {
                CityBean bean = gson.fromJson(data.optJSONObject(i).toString(),
                        CityBean.class);
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }

        return list;
    }

    private void initAddressPickerView() {
        mPvAddress = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                //返回的分别是三个级别的选中位置
                String city = mCityList.get(options1).get(options2).getText();
                String area = mAreaList.get(options1).get(options2).get(options3).getText();
                // With a blank area this gives "city " as the label, and the search below runs on
                // the city with an empty keyword.
                String place = String.format("%s %s", city, area);

                mTvSelectCity.setText(place);
                // The search answer arrives in onGetPoiResult, which recenters the map on the
                // first hit.
                searchByCity(city, area);
            }
        }).setTitleText("城市选择")
                .setDividerColor(getResources().getColor(R.color.color_gray_47))
                .setTextColorCenter(getResources().getColor(R.color.color_gray_47))
                .setContentTextSize(18)
                .build();

        // The three lists must keep the index scheme built in initJsonData, or the selection
        // lookups above would read the wrong rows.
        mPvAddress.setPicker(mProvinceList, mCityList, mAreaList);
    }

    private void initRecycleView() {
        mRvAddress = (RecyclerView) findViewById(R.id.rv_address);

        mAdapter = new AddressAdapter(R.layout.item_rv_address);
        // Starts empty; reverse-geocoding results or suggestions fill it later.
        mAdapter.addData(new ArrayList<PoiInfo>());
        mRvAddress.setLayoutManager(new LinearLayoutManager(this));
        mRvAddress.addItemDecoration(new LinearDividerDecoration(this,
                R.color.color_gray_e6));

        mRvAddress.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter,
                                    View view, int position) {

                // Moves the highlight from the row preselected by reverse geocoding to the tapped
                // row.
                mAdapter.setPosition(position);
                PoiInfo item = (PoiInfo) mAdapter.getItem(position);
                if (item != null) {
                    mShopLat = item.getLocation().latitude;
                    mShopLng = item.getLocation().longitude;
                    // Address and name are joined with no separator, in the same way as
                    // onGetReverseGeoCodeResult, so both paths produce the same format.
                    mShopAddress = item.getAddress() + item.getName();
                    mShopCity = item.getCity();
                }
            }
        });
    }


    private void checkLocationPermission() {
        // Both coarse and fine location must be held. Otherwise EasyPermissions asks, and the
        // answer comes back through onPermissionsGranted or onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this, mPermissions)) {
            // Already have permission, do the thing
            initMapOption();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "此功能需要定位权限",
                    LOCATION_CODE, mPermissions);
        }
    }


    private void initMapOption() {
        mBaiduMap.setMyLocationEnabled(false);
        //创建mLocationClient类实例
        mLocationClient = new LocationClient(getApplicationContext());
        // Kept in a field so onDestroy can unregister the same listener instance.
        mListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                Log.d(TAG, "onReceiveLocation: " + location.toString());
                if (mIsFirstLocation) {
                    mIsFirstLocation = false;
                    setLocationCenter(location);
                }
            }
        };
        mLocationClient.registerLocationListener(mListener);//注册相应的监听器
        initLocation();//设置相关参数
        mLocationClient.start();//开始定位
    }

    //地图定位相关设置
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
        // bd09ll is the coordinate system the Baidu map itself uses, so fixes can be placed on it
        // without conversion.
        option.setCoorType("bd09ll");//设置坐标类型
        option.setScanSpan(0);//设置间隔时间
        option.setIsNeedAddress(true);//是否需要地址信息
        option.setOpenGps(true);//设置打开Gps
        option.setLocationNotify(false);//是否设置当GPS有效时按照1S一次的频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//是否需要位置描述信息
        option.setIsNeedLocationPoiList(true);//是否需要周边POI信息
        option.setIgnoreKillProcess(false);//设置程序是否在stop的时候Kill这个进程，默认是true，在stop的时候杀死这个进程，
        option.SetIgnoreCacheException(false);//设置是否收集Crash信息，默认收集，即参数为false
        option.setEnableSimulateGps(false);//设置是否开启Mock
        mLocationClient.setLocOption(option);//设置Option
    }

    //设置地图中心和显示级别
    private void setLocationCenter(BDLocation location) {
        MyLocationData data = new MyLocationData.Builder() //配置定位数据
                .accuracy(location.getRadius())
                .direction(location.getDirection())
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build();
        mBaiduMap.setMyLocationData(data);

        LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
        MapStatus.Builder builder = new MapStatus.Builder();
        // Uses the same zoom of 18 that onGetPoiResult uses, so both ways of centering look alike.
        builder.target(ll).zoom(18.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    private void initPoiSearch() {
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
    }

    private void searchByCity(String city, String address) {
        // Requests only the first page of results, at most 30 hits; onGetPoiResult uses just the
        // first of them.
        mPoiSearch.searchInCity((new PoiCitySearchOption())
                .city(city)
                .keyword(address)
                .pageNum(0)
                .pageCapacity(30));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dropping pending messages stops a late MSG_LOAD_SUCCESS from building the picker on a
        // destroyed activity. The parsing thread itself is not stopped.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        if (mLocationClient != null) {
            //在activity执行onDestroy时执行mLocationClient.stop()，实现定位SDK资源的释放
            mLocationClient.stop();
            // Unregistering after stop releases the listener, which holds a reference to this
            // activity.
            mLocationClient.unRegisterLocationListener(mListener); //注销掉监听
            mLocationClient = null;
        }

        if (mSearch != null) {
            // Each searcher is destroyed only if it was created; the null checks cover teardown
            // that follows a partial setup.
            mSearch.destroy();
        }

        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }

        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }

        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handing the result to EasyPermissions is what produces the onPermissionsGranted or
        // onPermissionsDenied callback.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == LOCATION_CODE)
            initMapOption();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Any denial shows a notice, and dismissing it closes the screen, since nothing here works
        // without location.
        showModal(QMUITipDialog.Builder.ICON_TYPE_INFO, "应用权限不足，无法使用该功能", new DialogInterface
                .OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }

    //根据地图中心坐标获取周边地址信息
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // Hidden before the empty check, so the spinner from onMapStatusChangeFinish is cleared
        // even when no POIs come back.
        hideLoading();
        List<PoiInfo> poiList = result.getPoiList();
        if (poiList == null || poiList.isEmpty())
            return;
        Log.d(TAG, "onGetReverseGeoCodeResult: reverseGeoCodeResult" + result.toString());
        Log.d(TAG, "onGetReverseGeoCodeResult: poi=" + result.getPoiList().toString());

        // The first POI becomes the default choice, matching setPosition(0) below. Its coordinates
        // are copied only when present; otherwise the previous latitude and longitude stay.
        PoiInfo poi = poiList.get(0);
        LatLng location = poi.location;
        if (location != null) {
            mShopLat = location.latitude;
            mShopLng = location.longitude;
        }

        mShopCity = poi.getCity();
        mShopAddress = poi.getAddress() + poi.getName();

        mAdapter.setPosition(0);
        // The whole list is replaced, and the view scrolls to the top so the preselected first row
        // is visible.
        mAdapter.replaceData(result.getPoiList());
        mRvAddress.scrollToPosition(0);
    }

    //建议查询的返回结果
    @Override
    public void onGetSuggestionResult(SuggestionResult result) {
        // Suggestions are converted into PoiInfo so the same adapter can show them. Each address
        // is built from city, district and key.
        if (result == null || result.getAllSuggestions() == null)
            return;
        List<SuggestionResult.SuggestionInfo> allSuggestions = result.getAllSuggestions();
        List<PoiInfo> poiInfoList = new ArrayList<>();
        if (allSuggestions != null) {

            Log.e(TAG, allSuggestions.toString());

            for (SuggestionResult.SuggestionInfo info : allSuggestions) {
                PoiInfo poiInfo = new PoiInfo();
                poiInfo.setCity(info.getCity());
                poiInfo.setName(info.getKey());
                poiInfo.setAddress(info.getCity() + info.getDistrict() + info.key);
                poiInfo.setLocation(info.pt);
                poiInfoList.add(poiInfo);
            }

            // The highlighted position and the mShop fields are left as they were; they change
            // only when a row is tapped.
            mAdapter.replaceData(poiInfoList);
        }
    }

    //根据城市，地址信息返回的结果
    @Override
    public void onGetPoiResult(PoiResult result) {
        List<PoiInfo> allPoi = result.getAllPoi();
        // An empty result shows a notice and leaves the map where it is.
        if (allPoi == null || allPoi.isEmpty()) {
            showModal(QMUITipDialog.Builder.ICON_TYPE_INFO, "未搜索到该城市，请重新选择");
            return;
        }

        Log.d(TAG, "onGetPoiResult: " + allPoi.toString());

        //设定中心点坐标
        PoiInfo info = allPoi.get(0);
        LatLng cenpt = new LatLng(info.getLocation().latitude, info.getLocation().longitude);
        //定义地图状态
        MapStatus.Builder builder = new MapStatus.Builder();
        //设置放大倍数
        builder.target(cenpt).zoom(18.0f);
        MapStatus mMapStatus = builder.build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //以动画方式更新地图状态
        mBaiduMap.animateMapStatus(mMapStatusUpdate);
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        // Detail and indoor results are only logged; no search shown here requests them.
        Log.d(TAG, "onGetPoiDetailResult: " + poiDetailResult.toString());
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
        Log.d(TAG, "onGetPoiDetailResult: " + poiDetailSearchResult.toString());
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
        Log.d(TAG, "onGetPoiIndoorResult: " + poiIndoorResult.toString());
    }
}
