/*
 * Shows a paged list of bookable merchants near the user, with a picture banner, category tabs,
 * sort buttons and a city picker. initView creates the location client and, once location
 * permission is held, asks for a single fix; LocationReceiver stores the coordinates and sends a
 * list request. Every list request goes through loadMerchants, which reads the shared fields
 * latitude, longitude, merchantType, page and sortType at send time, so each handler sets those
 * fields first and then calls it. A picked city goes through geocodeCity, and onDestroy releases
 * the location client and the geocoder.
 */
package io.cxc.user.ui.main.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.liaoinstan.springview.widget.SpringView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.youth.banner.Banner;

import io.cxc.user.R;
import io.cxc.user.date.AppUtils;
import io.cxc.user.ui.main.adapter.map.MerchantListAdapter;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.date.SpUtils;
import io.cxc.user.entity.responsebean.ReservePageBean;
import io.cxc.user.tool.MyGlideImageLoader;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.ui.shop.activity.FastFoodListActivity;
import io.cxc.user.ui.shop.activity.NewSearchActivity;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements EasyPermissions.PermissionCallbacks so the outcome of the location permission request
 * comes back to onPermissionsGranted or onPermissionsDenied.
 */
public class MerchantFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.qll_search)
    QMUILinearLayout qllSearch;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.rv_merchant)
    RecyclerView rvMerchant;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_order_show)
    LinearLayout llOrderShow;
    @BindView(R.id.qll_banner)
    QMUILinearLayout qllBanner;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.iv_tab_left)
    ImageView ivTabLeft;
    @BindView(R.id.iv_tab_right)
    ImageView ivTabRight;
    @BindView(R.id.tv_food)
    TextView tvFood;
    @BindView(R.id.tv_hotel)
    TextView tvHotel;
    @BindView(R.id.tv_recreation)
    TextView tvRecreation;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.rl_city)
    RelativeLayout rlCity;
    @BindView(R.id.rb_type)
    RadioButton rbType;
    @BindView(R.id.rb_price)
    RadioButton rbPrice;
    @BindView(R.id.rb_sales)
    RadioButton rbSales;
    @BindView(R.id.rg_sort)
    RadioGroup rgSort;
    /**
     * Coordinates from the last accepted fix; until one arrives both stay 0.0, and loadMerchants
     * sends them as the text "0.0".
     */
    double latitude;
    double longitude;
    /**
     * City name from the last fix, shown in tvCity and handed to the city picker as the located
     * city; it is null before the first fix.
     */
    String cityName;
    String currentCity;
    double savedLatitude;
    double savedLongitude;

    MerchantListAdapter merchantAdapter;
    private final int initialPage = 1;
    /**
     * Created in initView; onDestroy checks it for null because it is only assigned there.
     */
    public LocationClient locationClient = null;
    private boolean firstShow = true;

    /**
     * The same instance is registered in initView and unregistered in onDestroy, so it must stay
     * one object for the whole life of the fragment.
     */
    private LocationReceiver locationListener = new LocationReceiver();
    /**
     * Created lazily by geocodeCity, then destroyed and cleared in onDestroy.
     */
    private GeoCoder geoCoder;

    /**
     * Page number sent with each list request; every tab, category or sort change sets it back to
     * 1 before loading.
     */
    int page = 1;
    boolean loadingMore = false;
    boolean needRefresh = true;
    @BindView(R.id.rb_distance)
    RadioButton rbDistance;

    /**
     * Category sent to the server: empty for the left tab, and "1" to "4" for the food, hotel,
     * recreation and other buttons.
     */
    private String merchantType = "";
    /**
     * Sort order sent to the server: 0 for the type button or no selection, 1 for sales, 2 for
     * distance, 3 for price, as set by the sort listener in initView.
     */
    private int sortType = 0;
    List<ReservePageBean.DataBean> merchants = new ArrayList<>();
    /**
     * Counts the list requests. Picking a city sends two at once (the sort reset and the new
     * place), and only the answer to the latest one is shown.
     */
    int requestCount;

    public static MerchantFragment newInstance() {
        return new MerchantFragment();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_merchant;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // Built on the application context, so the client is tied to the application rather than
        // to the hosting activity.
        locationClient = new LocationClient(getActivity().getApplicationContext());
        locationClient.registerLocationListener(locationListener);
        // When the check passes, location starts at once. Otherwise a request with code 1 goes
        // out, and onPermissionsGranted calls startLocation.
        if (EasyPermissions.hasPermissions(getActivity(), locationPermissions())) {
            // 已经申请过权限
            startLocation();
        } else {
            // 没有申请过权限，现在去申请
            /**
             *@params host：activity
             *@params rationale：权限弹窗上的提示语。
             *@params requestCode：请求权限的唯⼀标识
             *@params permissions：⼀个或多个权限
             */
            EasyPermissions.requestPermissions(this, "用于打开定位", 1, locationPermissions());
        }
        setupRecyclerView();
        // The left tab starts marked as selected.
        ivTabLeft.setSelected(true);
        ivTabRight.setSelected(false);
        RadioGroup rgSort = (RadioGroup) mLayoutView.findViewById(R.id.rg_sort);
        // RadioGroup calls this only when the checked button changes, so tapping the button that
        // is already checked sends no request. Each case resets to page 1 before loading so the
        // new order starts from the top.
        rgSort.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_price:
                    needRefresh = true;
                    page = 1;
                    sortType = 3;
                    loadMerchants();
                    break;
                case R.id.rb_sales:
                    needRefresh = true;
                    page = 1;
                    sortType = 1;
                    loadMerchants();
                    break;
                case R.id.rb_distance:
                    needRefresh = true;
                    page = 1;
                    sortType = 2;
                    loadMerchants();
                    break;
                // Taken for rb_type and also for -1 when the group is cleared; both give sortType
                // 0.
                default:
                    needRefresh = true;
                    page = 1;
                    sortType = 0;
                    loadMerchants();
            }
            // Bolds the checked button and sets the other three to normal; with checkedId -1 all
            // four end up normal.
            int[] ids = new int[]{
                    R.id.rb_type, R.id.rb_price, R.id.rb_sales, R.id.rb_distance
            };
            for (int i = 0; i < ids.length; i++) {
                RadioButton btn = (RadioButton) group.findViewById(ids[i]);
                if (checkedId == ids[i]) {
                    btn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    btn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        });

        //需要加载广告条
        loadBanners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            // Stopping and unregistering here means LocationReceiver, which writes to tvCity, is
            // not called after the fragment is destroyed.
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationListener);
        }
        if (geoCoder != null) {
            geoCoder.destroy();
            // Cleared so that a later geocodeCity call builds a fresh GeoCoder instead of reusing
            // a destroyed one.
            geoCoder = null;
        }
    }

    private void setupRecyclerView() {
        rvMerchant.setLayoutManager(new LinearLayoutManager(getActivity()));
        merchantAdapter = new MerchantListAdapter(R.layout.item_merchant);
        // A header and a footer enable pulls at both ends of the list; the pulls go to
        // SpringRefreshListener, which is handed this fragment.
        springView.setHeader(new com.liaoinstan.springview.container.DefaultHeader(getActivity()));
        springView.setFooter(new com.liaoinstan.springview.container.DefaultFooter(getActivity()));
        springView.setListener(new SpringRefreshListener(this));
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view_merchant, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        // The empty view carries the text "no bookable merchants".
        tvEmpty.setText("暂无可预约商户");
        merchantAdapter.setEmptyView(emptyView);
        rvMerchant.setAdapter(merchantAdapter);
        merchantAdapter.setOnItemClickListener(new MerchantItemClickListener(this));
    }

    final void loadMerchants() {
        // Incremented before the request goes out, so this request becomes the latest one
        // described at requestCount.
        requestCount++;
        // page and sortType are read at send time; coordinates go as decimal strings, so a
        // latitude of 30.5 is sent as "30.5".
        startAsync(getBaseActivity().getService(UserApi.class, getActivity())
                        .getReserveCategoriesByType(latitude + "", longitude + "", merchantType, this.page, this.sortType),
                new ReserveListObserver(this, this));
    }

    /**
     * Coarse and fine location are asked for together, and hasPermissions passes only when both
     * are held.
     */
    private String[] locationPermissions() {
        return new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION};
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            Log.e("VisibleHint", "--------Fragment 不在最前端显示");
            if (firstShow) {
                firstShow = false;
            }
        } else {
            Log.e("VisibleHint", "--------Fragment 重新显示到最前端");
            if (firstShow) {
                firstShow = false;
            }
        }
    }


    /**
     * Configures a single high-accuracy fix in gcj02 coordinates with address lookup, then starts
     * the client; the result arrives in LocationReceiver.
     */
    private void startLocation() {
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；

        option.setCoorType("gcj02");//可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标

        option.setScanSpan(0);//可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效

        option.setOpenGps(true);//可选，设置是否使用gps，默认false
        //使用高精度和仅用设备两种定位模式的，参数必须设置为true

        option.setLocationNotify(false);//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false

        option.setIgnoreKillProcess(false);//可选，定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程

        option.SetIgnoreCacheException(false);//可选，设置是否收集Crash信息，默认收集，即参数为false

        // 5 * 60 * 1000 = 300000 ms, or five minutes.
        option.setWifiCacheTimeOut(5 * 60 * 1000);//可选
        //如果设置了该接口，首次启动定位时，会先判断当前WiFi是否超出有效期，若超出有效期，会先重新扫描WiFi，然后定位

        option.setEnableSimulateGps(false);//可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false

        // Address lookup fills in the city name that LocationReceiver reads with getCity.
        option.setIsNeedAddress(true);

        // The options are set before start so that this request uses them.
        locationClient.setLocOption(option);

        locationClient.start();
    }

    @NoDoubleClick
    @OnClick(R.id.iv_arrow)
    public void onIvArrowClicked() {

        // Opens the picker with the located city, which may still be null before the first fix.
        showCityPicker(cityName);
    }

    @NoDoubleClick
    @OnClick(R.id.iv_tab_left)
    public void onIvTabLeftClicked() {
        // The left tab clears the category filter but keeps the current sortType.
        this.needRefresh = true;
        this.page = 1;
        this.merchantType = "";
        loadMerchants();
    }

    @NoDoubleClick
    @OnClick(R.id.iv_tab_right)
    public void onIvTabRightClicked() {
        // Passes the current coordinates, which are 0.0 each before the first fix.
        FastFoodListActivity.start(getActivity(), latitude, longitude);
    }

    @NoDoubleClick
    @OnClick(R.id.qll_search)
    public void onQllSearchClicked() {
        // Shares the search bar under the transition name "profile"; the view in the opened
        // activity needs the same name for the animation to link the two.
        Pair<View, String> pair = Pair.create((View) mLayoutView.findViewById(R.id.qll_search), "profile");
        ActivityOptionsCompat options = ActivityOptionsCompat.
                makeSceneTransitionAnimation(getActivity(),
                        pair);
        Intent intent = new Intent(getActivity(), NewSearchActivity.class);
        startActivity(intent, options.toBundle());
    }

    @NoDoubleClick
    @OnClick(R.id.rl_city)
    public void onRlCityClicked() {
        showCityPicker(cityName);
    }

    @NoDoubleClick
    @OnClick(R.id.tv_food)
    public void onTvFoodClicked() {
        this.needRefresh = true;
        this.page = 1;
        // Each category button keeps the current sortType; it only swaps merchantType and resets
        // the page.
        this.merchantType = "1";
        loadMerchants();
    }

    @NoDoubleClick
    @OnClick(R.id.tv_hotel)
    public void onTvHotelClicked() {
        this.needRefresh = true;
        this.page = 1;
        this.merchantType = "2";
        loadMerchants();
    }

    @NoDoubleClick
    @OnClick(R.id.tv_recreation)
    public void onTvRecreationClicked() {
        this.needRefresh = true;
        this.page = 1;
        this.merchantType = "3";
        loadMerchants();
    }

    @NoDoubleClick
    @OnClick(R.id.tv_other)
    public void onTvOtherClicked() {
        this.needRefresh = true;
        this.page = 1;
        this.merchantType = "4";
        loadMerchants();
    }

    private void showCityPicker(String cityName) {
        // The eleven hot cities are fixed and carry only a name, with empty second and third
        // arguments.
        List<com.zaaach.citypicker.model.HotCity> data = new ArrayList<>();
        data.add(new com.zaaach.citypicker.model.HotCity("北京市", "", ""));
        data.add(new com.zaaach.citypicker.model.HotCity("上海市", "", ""));
        data.add(new com.zaaach.citypicker.model.HotCity("广州市", "", ""));
        data.add(new com.zaaach.citypicker.model.HotCity("深圳市", "", ""));
        data.add(new com.zaaach.citypicker.model.HotCity("武汉市", "", ""));
        data.add(new com.zaaach.citypicker.model.HotCity("天津市", "", ""));
        data.add(new com.zaaach.citypicker.model.HotCity("西安市", "", ""));
        data.add(new com.zaaach.citypicker.model.HotCity("南京市", "", ""));
        data.add(new com.zaaach.citypicker.model.HotCity("杭州市", "", ""));
        data.add(new com.zaaach.citypicker.model.HotCity("成都市", "", ""));
        data.add(new com.zaaach.citypicker.model.HotCity("重庆市", "", ""));
        com.zaaach.citypicker.CityPicker picker = com.zaaach.citypicker.CityPicker.from(getActivity());
        picker.enableAnimation(true);
        picker.setLocatedCity(new com.zaaach.citypicker.model.LocatedCity(cityName, "", ""));
        picker.setHotCities(data);
        // The chosen city goes to CityPickListener, which is handed this fragment.
        picker.setOnPickListener(new CityPickListener(this));
        picker.show();
    }

    private void loadBanners() {
        startAsync(getBaseActivity()
                .getService(UserApi.class, getActivity()).getPictureList(), new PictureListObserver(this, this));
    }

    /**
     * Sets up and starts the carousel with the given image addresses, moving to the next slide
     * every 2500 ms; it touches views, so it must run on the main thread.
     */
    final void showBanners(final List<String> pictureList) {
        banner.setImageLoader(new MyGlideImageLoader());
        banner.setImages(pictureList);
        banner.setBannerStyle(1);
        banner.setBannerAnimation(com.youth.banner.Transformer.Default);
        banner.setIndicatorGravity(6);
        banner.setDelayTime(2500);
        banner.start();
    }

    // 以下是接口方法
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // requestCode is not checked; initView makes the only permission request in this class,
        // with code 1.
        startLocation();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // After a one-time denial nothing happens and location stays off; after a permanent denial
        // the dialog leads the user to the app settings screen, where the permission can still be
        // granted.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("必须的权限")
                    .setRationale("如果没有定位权限，无法显示附近商户。请打开app设置界面修改app权限。")
                    .build().show();
        }
    }

    public void geocodeCity(String city) {
        // The GeoCoder is created on first use and then reused for later picks.
        if (geoCoder == null) {
            geoCoder = GeoCoder.newInstance();
        }
        // Checking rbType fires the sort listener when another sort button was checked, which
        // resets to sortType 0 and sends one request; this is the sort reset counted at
        // requestCount.
        rbType.setChecked(true);

        // A new listener is set on each call, replacing the one from the previous pick.
        GeoCodeListener resultListener = new GeoCodeListener(this);
        geoCoder.setOnGetGeoCodeResultListener(resultListener);
        // The city name is sent as both the city and the address, asking for the coordinates of
        // the city itself.
        geoCoder.geocode(new GeoCodeOption()
                .city(city).address(city));
    }

    /**
     * An inner class, so it can write the fragment's fields and views directly.
     */
    private class LocationReceiver extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A fix that AppUtils.isLocationFix rejects is logged with its error code and dropped,
            // so the previous coordinates stay in place and no request is sent.
            if (!AppUtils.isLocationFix(location)) {
                Log.d("txh", "errorCode=" + location.getLocType());
                return;
            }
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            cityName = location.getCity();
            tvCity.setText(cityName);
            currentCity = cityName;
            savedLatitude = latitude;
            savedLongitude = longitude;
            // Coordinates are stored as strings in shared preferences under the keys LATITUDE and
            // LONGITUDE.
            SpUtils.put(getActivity(), "LATITUDE", "" + latitude);
            SpUtils.put(getActivity(), "LONGITUDE", "" + longitude);
            // Loads with whatever page, category and sort are current; on first start that means
            // page 1, no category and sortType 0.
            loadMerchants();

            Log.d("txh", "errorCode=" + location.getLocType() + "  纬度：" + latitude + "  经度：" + longitude + "  城市：" + cityName + "  地址：" + location.getAddrStr());
        }
    }
}
