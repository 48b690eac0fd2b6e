/*
 * Shows a map that fetches nearby red packets, shops and users around a request point and draws
 * each as a marker, plus an optional range circle. onViewCreated sets up the pager, map, geocoder
 * and map options, then starts a one-shot location request. MapLocationListener stores and
 * persists the fix, centres the map and calls getMapData. A successful response replaces the data
 * lists, clears the map and calls initMarker; user avatar markers appear later, as Glide loads
 * finish, and a generation counter drops loads from an older query. The all-red button geocodes a
 * list of cities and draws city markers; tapping one starts a city-wide query. Drawer-menu and
 * payment events also trigger a new query.
 */
package io.cxc.user.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.R;
import io.cxc.user.activity.MerchantDetailActivity;
import io.cxc.user.activity.RankActivity;
import io.cxc.user.activity.RedPacketInfoActivity;
import io.cxc.user.activity.ReleaseRpActivity;
import io.cxc.user.activity.UserInfoActivity;
import io.cxc.user.adapter.MapUserViewPagerAdapter;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.bean.MapUserPeripheryBean;
import io.cxc.user.bean.RedCityBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.date.AppUtils;
import io.cxc.user.eventbus.DrawerMenuEvent;
import io.cxc.user.eventbus.DrawerMenuResultEvent;
import io.cxc.user.eventbus.LocationChangeEvent;
import io.cxc.user.eventbus.MessageEvent;
import io.cxc.user.eventbus.RedPacketClickEvent;
import io.cxc.user.helper.LatlngToAddressHelper;
import io.cxc.user.util.FixedThreadPoolUtil;
import io.cxc.user.date.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*红包广场界面*/
public class HomeRedPacketMapFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Created in onCreate, configured and started in initLocation, and stopped in onDestroy.
     */
    public LocationClient mLocationClient = null;//客户端位置服务
    /**
     * Registered on the client in onCreate and unregistered in onDestroy.
     */
    private MapLocationListener myListener = new MapLocationListener();
    private MapView mMapView;//地图视图
    private BaiduMap mBaiduMap;//百度地图实例
    /**
     * mLatitude and mLongitude are the query point, not always the device position. They come from
     * saved preferences in initLocation, from a fix, or from a tapped city marker. getMapData
     * sends them and putDataToMarkerOptions centres the circle on them.
     */
    private double mLatitude;//纬度
    private double mLongitude;//经度
    /**
     * Accuracy radius from the last accepted fix, handed to MyLocationData in doLocation.
     */
    private float mRadius = 0;//精度半径
    /**
     * Sent with every query; stays empty until it is restored from preferences or set by a fix.
     */
    private String mCity = "";
    /**
     * Set true only by an accepted fix and cleared when the location button is pressed; the
     * all-red button does nothing while it is false.
     */
    private boolean mIslocationOver;//是否定位完成
    private GeoCoder mSearch;//地理编码检索实例

    /**
     * The four keys below tag each marker's extraInfo bundle with exactly one bean, and the marker
     * click listener checks all four to tell what kind of marker was tapped.
     */
    private static final String RED_PACKET_TYPE = "RED_PACKET_DATA";//红包类型
    private static final String SHOP_TYPE = "SHOP_DATA";//商家类型
    private static final String USER_TYPE = "USER_DATA";//用户类型
    private static final String CITY_RED_TYPE = "CITY_RED_TYPE";//城市红包类型

    private LatlngToAddressHelper mLatlngToAddressHelper;

    private ImageView mIvLocation;//定位按钮

    /**
     * These three lists are replaced by the response's own lists in getMapData, so later clear
     * calls empty those response lists.
     */
    private List<MapUserPeripheryBean.DataBean.DatasBean> mRedPacketDatas = new ArrayList<>();
    private List<MapUserPeripheryBean.DataBean.ShopDataBean> mShopDatas = new ArrayList<>();
    private List<MapUserPeripheryBean.DataBean.UserDataBean> mUserDatas = new ArrayList<>();
    /**
     * Filled only by getRedCityData; geocoding then attaches a LatLng to each entry before
     * initMarker draws them.
     */
    private List<RedCityBean.DataBean> mRedCityDatas = new ArrayList<>();
    /**
     * The adapter is built on this exact list, so it is cleared and refilled rather than
     * reassigned.
     */
    private List<MapUserPeripheryBean.DataBean.UserDataBean> mUserViewPagerDatas = new ArrayList<>();
    private List<LatLng> mPoints = new ArrayList<>();
    /**
     * Query range in kilometres. -1 means a city-wide query, which also suppresses the range
     * circle.
     */
    private int mRange = 3;//红包范围
    /**
     * Sent with each query and saved to preferences; a city-marker tap resets it to 1.
     */
    private int mTrade = 1;
    /**
     * Zoom used by doLocation: 15 after a fix or a payment, 10 after a city tap.
     */
    private int zoomLevel = 15;//缩放级别
    /**
     * Set true whenever a query goes out and false when the all-red view is entered.
     */
    private boolean allowDragLoadData;//是否允许拖动加载数据
    /**
     * Circle radius in metres, kept at mRange * 1000; for example, a drawer range of 5 gives 5000.
     */
    private int mDragLoadRange = 3000;
    private ExecutorService mExecutorService;
    /**
     * The next three collections are indexed by position in mUserDatas. They hold each avatar's
     * image view, its inflated layout and its marker. Markers are keyed in a map because avatar
     * loads finish in any order. A missing key means that avatar's marker has not been added yet.
     */
    private List<QMUIRadiusImageView> mUserAvatarList = new ArrayList<>();
    private List<View> mUserAvatarLayoutList = new ArrayList<>();
    private Map<Integer, Marker> mUserAvatarMarkerMap = new HashMap<>();
    /**
     * Raised by initMarker and clearMapData. Each Glide callback compares it with the value
     * captured at load start. Example: a load starts at 4; clearMapData raises the counter to 5,
     * so the callback sees 4 ≠ 5 and adds no marker.
     */
    private int mAvatarLoadGeneration;

    @Override
    protected int initLayout() {
        return R.layout.fragment_redpacket_map;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context keeps the long-lived location client from holding the hosting
        // activity.
        mLocationClient = new LocationClient(mContext.getApplicationContext());     //声明LocationClient类
        mLocationClient.registerLocationListener(myListener);    //注册监听函数
        // Single-thread pool, shut down in onDestroy.
        mExecutorService = FixedThreadPoolUtil.newFixedThreadPoolUtil(1);
    }

    @Override
    protected void initView() {
        super.initView();

    }

    private int mColorGold;
    private int mColorWhite;

    @Override
    protected void initData() {
        super.initData();
        // Gold marks the avatar of the selected pager page and white the others;
        // setUserAvatarBorderColor switches between them.
        mColorGold = mContext.getResources().getColor(R.color.color_gold_d2940e);
        mColorWhite = mContext.getResources().getColor(R.color.color_white);
    }

    private View mViewPagerContent;
    private ViewPager mViewPager;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIvLocation = view.findViewById(R.id.iv_location);
        mIvLocation.setOnClickListener(this);
        view.findViewById(R.id.iv_red_log).setOnClickListener(this);
        view.findViewById(R.id.iv_shaixuan).setOnClickListener(this);
        view.findViewById(R.id.iv_rank).setOnClickListener(this);
        view.findViewById(R.id.iv_all_red).setOnClickListener(this);
        mViewPagerContent = view.findViewById(R.id.fr_viewpager_content);
        mViewPagerContent.setOnClickListener(this);
        mViewPager = view.findViewById(R.id.viewPager);
        // The order matters. initMapOption sets a default zoom of 15, and initLocation runs after
        // it so that a saved point at zoom 12 overrides that default.
        initViewPager();
        mMapView = view.findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setOnMarkerClickListener(mOnMarkerClickListener);
        // Built here, but no later code in this class calls it.
        mLatlngToAddressHelper = LatlngToAddressHelper.build();
        initPoiSearch();
        initMapOption();
        initLocation();
    }

    private void initPoiSearch() {
        // Used only for forward geocoding of city names in getRedCityData; released in onDestroy.
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(mOnGetGeoCoderResultListener);
    }

    private MapUserViewPagerAdapter mMapUserViewPagerAdapter;

    private void initViewPager() {
        // Leaves a 16 dp gap between adjacent user cards.
        mViewPager.setPageMargin(QMUIDisplayHelper.dp2px(mContext, 16));
        mMapUserViewPagerAdapter = new MapUserViewPagerAdapter(mUserViewPagerDatas);
        mViewPager.setAdapter(mMapUserViewPagerAdapter);
        mMapUserViewPagerAdapter.setOnItemClickListener(new MapUserViewPagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int id, View v) {
                // Shared-element transition: the avatar and the description animate into
                // RedPacketInfoActivity under the names "profile" and "des", so that activity must
                // use the same transition names.
                View qiv_avatar = v.findViewById(R.id.qiv_avatar);
                View tv_des = v.findViewById(R.id.tv_des);
                Pair<View, String> pair = Pair.create(qiv_avatar, "profile");
                Pair<View, String> pair1 = Pair.create(tv_des, "des");
                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), pair, pair1);
                RedPacketInfoActivity.startToRedPacketInfoActivity(mContext, id, optionsCompat.toBundle());
            }

            @Override
            public void onAvatarClick(int position, View v) {
                // After a query, mUserDatas and the pager list hold the same entries in the same
                // order, so the page position indexes mUserDatas directly. Role 2 opens the
                // merchant page; any other role opens the user page.
                MapUserPeripheryBean.DataBean.UserDataBean userDataBean = mUserDatas.get(position);
                if (userDataBean.getRole_id() == 2) {
                    MerchantDetailActivity.startToMerchantInfoActivity(mContext, userDataBean.getU_id());
                } else {
                    UserInfoActivity.startToUserInfoActivity(getActivity(), userDataBean.getRole_id(), userDataBean.getU_id());
                }
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page change moves the gold highlight to that page's avatar marker.
                setUserAvatarBorderColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Adds one draggable shop marker per mShopDatas entry, all sharing the mShopeDescriptor icon.
     * Coordinates arrive as strings, so a non-numeric value throws NumberFormatException.
     */
    private Runnable mCreadMarkerRunnable = new Runnable() {
        @Override
        public void run() {
            mOverlayOptions.clear();

            for (MapUserPeripheryBean.DataBean.ShopDataBean datasBean : mShopDatas) {
                LatLng point = new LatLng(Double.parseDouble(datasBean.getShop_lat()),
                        Double.parseDouble(datasBean.getShop_lng()));
                Bundle bundle = new Bundle();
                // The SHOP_TYPE entry lets the click listener open the merchant page with this
                // shop's id.
                bundle.putSerializable(SHOP_TYPE, datasBean);

                OverlayOptions option = new MarkerOptions()
                        .position(point)
                        .icon(mShopeDescriptor)
                        .extraInfo(bundle)
                        .zIndex(15)
                        .draggable(true);

                mBaiduMap.addOverlay(option);
            }
        }
    };
    private BitmapDescriptor mShopeDescriptor;

    /**
     * Draws every marker for the current lists: red packets at once, users asynchronously through
     * Glide, shops through the runnable, then city markers and the range circle. It does not clear
     * the map itself; callers clear it first so that markers from the previous query do not
     * remain.
     */
    private void initMarker() {
        // Resets the avatar bookkeeping and starts a new generation, so avatar loads from an
        // earlier call cannot add markers or fill these collections.
        mUserAvatarList.clear();
        mUserAvatarLayoutList.clear();
        mUserAvatarMarkerMap.clear();
        mAvatarLoadGeneration++;
        final int generation = mAvatarLoadGeneration;

        for (MapUserPeripheryBean.DataBean.DatasBean datasBean : mRedPacketDatas) {
            LatLng point = new LatLng(Double.parseDouble(datasBean.getRed_lat()),
                    Double.parseDouble(datasBean.getRed_lng()));
            Bundle bundle = new Bundle();
            bundle.putSerializable(RED_PACKET_TYPE, datasBean);

            // Each red packet inflates its own view, because fromView renders a snapshot of the
            // view into the icon.
            BitmapDescriptor bitmap = BitmapDescriptorFactory.
                    fromView(View.inflate(mContext, R.layout.item_map_red_packet, null));
            OverlayOptions option = new MarkerOptions()
                    .position(point)
                    .icon(bitmap)
                    .extraInfo(bundle)
                    .zIndex(15)
                    .draggable(false)
                    .perspective(true);
            Marker redPacketMarker = (Marker) mBaiduMap.addOverlay(option);
            // Raises the red packet above markers that were added earlier at the same zIndex.
            redPacketMarker.setToTop();
        }
        // i is each user's index in mUserDatas. It is stored on the avatar view under indexTag so
        // setAvatarMarker can file the marker under the same key.
        int i = 0;
        for (MapUserPeripheryBean.DataBean.UserDataBean datasBean : mUserDatas) {
            LatLng point = new LatLng(Double.parseDouble(datasBean.getRed_lat()),
                    Double.parseDouble(datasBean.getRed_lng()));
            Bundle bundle = new Bundle();
            bundle.putSerializable(USER_TYPE, datasBean);

            // The layout is kept so that a later border-colour change can re-render the icon from
            // the same view.
            View view = View.inflate(mContext, R.layout.item_map_avatar, null);

            mUserAvatarLayoutList.add(view);
            QMUIRadiusImageView userAvatar = view.findViewById(R.id.qriv_user_avatar);
            mUserAvatarList.add(userAvatar);

            final int finalI = i;
            userAvatar.setTag(R.id.indexTag, finalI);
            // 头像加载完成（或失败）后再生成对应的 Marker
            Glide.with(mContext)
                    .load("http://api.example" + datasBean.getPortrait())
                    .listener(new RequestListener<Drawable>() {
                        // Failure still adds a marker, with a null drawable, so the user stays on
                        // the map. Returning false lets Glide carry on with its normal handling of
                        // the target.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                    Target<Drawable> target, boolean isFirstResource) {
                            // Only a load started by the latest initMarker may add a marker; stale
                            // results are dropped.
                            if (generation == mAvatarLoadGeneration) {
                                setAvatarMarker(userAvatar, view, point, bundle, null);
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                                       Target<Drawable> target, DataSource dataSource,
                                                       boolean isFirstResource) {
                            if (generation == mAvatarLoadGeneration) {
                                setAvatarMarker(userAvatar, view, point, bundle, resource);
                            }
                            return false;
                        }
                    })
                    .into(userAvatar);
            i += 1;
        }

        // Must be assigned before the runnable is run, because mCreadMarkerRunnable reads
        // mShopeDescriptor for every shop marker.
        mShopeDescriptor = BitmapDescriptorFactory.
                fromView(View.inflate(mContext, R.layout.item_map_shanghu_avatar, null));
        // Shop markers are added on the main thread, so the shop list and the map are not changed
        // while they are read.
        mCreadMarkerRunnable.run();

        // In a normal query getMapData has already cleared this list, so city markers are drawn
        // only on the geocoding path.
        if (mRedCityDatas.size() != 0) {
            for (RedCityBean.DataBean datasBean : mRedCityDatas) {
                LatLng point = datasBean.getLatLng();
                Bundle bundle = new Bundle();
                bundle.putSerializable(CITY_RED_TYPE, datasBean);
                View cityRedView = View.inflate(mContext, R.layout.item_map_city_red, null);
                TextView tv_num = cityRedView.findViewById(R.id.tv_num);
                String red_num = datasBean.getRed_num();
                // Caps the label, so "150" shows as "99+" while "42" stays as it is. A non-numeric
                // count throws NumberFormatException.
                if (Integer.parseInt(red_num) > 99) {
                    red_num = "99+";
                }
                tv_num.setText(red_num);
                BitmapDescriptor bitmap = BitmapDescriptorFactory.
                        fromView(cityRedView);
                OverlayOptions option = new MarkerOptions()
                        .position(point)
                        .icon(bitmap)
                        .extraInfo(bundle)
                        .zIndex(15)
                        .draggable(false)
                        .perspective(true);
                Marker redPacketMarker = (Marker) mBaiduMap.addOverlay(option);
                redPacketMarker.setToTop();
            }
        }
        //向mapview中添加CircleOptions
        putDataToMarkerOptions();
    }

    /**
     * Adds a user's draggable marker once the avatar load has finished, and records it under the
     * index that initMarker stored in the view's tag.
     */
    private void setAvatarMarker(QMUIRadiusImageView userAvatar, View view,
                                 LatLng point, Bundle bundle, Drawable resource) {
        // This must run before fromView, because the descriptor is a snapshot of the layout at
        // this moment.
        userAvatar.setImageDrawable(resource);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);
        OverlayOptions option1 = new MarkerOptions()
                .position(point)
                .icon(bitmap)
                .extraInfo(bundle)
                .zIndex(15)
                .draggable(true);
        final Marker redPacketMarker = (Marker) mBaiduMap.addOverlay(option1);
        // The tag is the loop index set in initMarker, so the map key matches positions in
        // mUserDatas and in the pager.
        int tag = (int) userAvatar.getTag(R.id.indexTag);
        mUserAvatarMarkerMap.put(tag, redPacketMarker);
    }

    private List<OverlayOptions> mOverlayOptions = new ArrayList<>();

    /**
     * Turns off the compass, rotation and tilt gestures, and the scale and zoom controls. It
     * limits zoom to between 1 and 21 and shows the location layer in following mode with the
     * default icon.
     */
    private void initMapOption() {
        mMapView.setLogoPosition(LogoPosition.logoPostionRightTop);
        UiSettings mUiSettings = mBaiduMap.getUiSettings();
        mUiSettings.setCompassEnabled(false);
        mUiSettings.setRotateGesturesEnabled(false);//禁止地图旋转
        mUiSettings.setOverlookingGesturesEnabled(false);//禁止地图俯视
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);
        //设置最大、小缩放级别
        mBaiduMap.setMaxAndMinZoomLevel(21, 1);
        mBaiduMap.setMyLocationEnabled(true);
        // Following mode recentres the map on whatever point doLocation passes to
        // setMyLocationData.
        mBaiduMap.setMyLocationConfiguration(
                new MyLocationConfiguration(
                        MyLocationConfiguration.LocationMode.FOLLOWING,  //跟随态
                        false, //是否允许显示方向信息
                        null, 0,
                        0)
        );
        //设置初始缩放级别
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoomLevel).build()));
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

            }
        });
    }

    private LatLng preDragCenterLatLng;

    /**
     * Makes the given point the query point and saves latitude, longitude, city and trade as
     * strings in preferences; initLocation parses them back on the next start. It then posts
     * LocationChangeEvent.
     */
    private void setRequesLatlng(LatLng target, String city) {
        mLatitude = target.latitude;
        mLongitude = target.longitude;
        SpUtils.put(mContext, "map_latitude", target.latitude + "");
        SpUtils.put(mContext, "map_longitude", target.longitude + "");
        SpUtils.put(mContext, "city", city);
        SpUtils.put(mContext, "trade", mTrade + "");
        EventBus.getDefault().post(new LocationChangeEvent()); //通知位置已变更
    }

    /**
     * Configures a one-shot, high-accuracy fix in bd09ll coordinates, the coordinate system of the
     * map. If a point was saved earlier, it centres the map there at zoom 12 so something shows
     * before the fix arrives, then starts the client.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);    //设置定位模式：高精度，低功耗，仅设备(Battery_Saving;Device_Sensors)
        option.setCoorType("bd09ll");    //返回的定位结果是百度经纬度，默认值gcj02:国测局经纬度坐标系
        option.setScanSpan(0);    //设置发起定位请求的间隔时间为0ms表示只定位一次
        option.setOpenGps(true);    //设置是否使用gps;默认false;开启后，对于设备的要求会高一些。有gps的设备，gps开关需要打开，否则无法定位。另外，GPS需要在openGPS=true，且是室外的情况下才比较有效
        option.setLocationNotify(false);    //设置是否当GPS有效时按照1S/1次频率输出GPS结果;默认为false
        option.setIgnoreKillProcess(false);    //设置定位SDK内部是一个service，并放到了独立进程，设置是否在stop的时候杀死这个进程;默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.SetIgnoreCacheException(false);    //设置是否收集CRASH信息，默认收集
        option.setWifiCacheTimeOut(5 * 60 * 1000);    //设置运行期间自动生成的cache目录的过期清理时间上限值
        option.setEnableSimulateGps(false);    //设置是否需要过滤GPS仿真结果，默认需要，即为true
        // Address lookup is what lets getCity return a value in MapLocationListener.
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);

        String latitude = (String) SpUtils.get(mContext, "map_latitude", "");
        String longitude = (String) SpUtils.get(mContext, "map_longitude", "");
        String city = (String) SpUtils.get(mContext, "city", "");
        // Both coordinates must have been saved; otherwise the map keeps the default status from
        // initMapOption.
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            mLatitude = Double.parseDouble(latitude);
            mLongitude = Double.parseDouble(longitude);
            mCity = city;
            MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().
                    target(new LatLng(mLatitude, mLongitude)).zoom(12).build());
            mBaiduMap.setMapStatus(msu);
        }
        mLocationClient.start();
    }

    private void putDataToMarkerOptions() {
        Log.e(TAG, "putDataToMarkerOptions: ");
        // A city-wide query has no radius, so no circle is drawn.
        if (mRange == -1) {
            return;
        }
        LatLng point = new LatLng(mLatitude, mLongitude);
        // Circle of mDragLoadRange metres around the current request point; a whole-city query
        // draws none. Its zIndex of 99 puts it above the
        // markers at 15, and its fill alpha 0x50 is 80 of 255, about 31% opaque.
        OverlayOptions ooCircle = new CircleOptions().center(point)
                .visible(true)
                .zIndex(99)
                .radius(mDragLoadRange)
                .fillColor(0x503D95FF);
        mBaiduMap.addOverlay(ooCircle);
    }

    private RotateAnimation mRotateAnimation;//旋转动画

    /**
     * Queries the service with longitude before latitude, both as strings, then city, range and
     * trade. The call is registered for cancellation. HTTP non-200 or an empty body shows an
     * error. Code -2 posts a token failure, code 1 redraws everything, and any other code shows
     * the server message.
     */
    private void getMapData() {
        allowDragLoadData = true;
        Call<MapUserPeripheryBean> call = mRetrofitService.userPeriphery(
                mToken, mLongitude + "", mLatitude + "", mCity, mRange, mTrade);
        addCallToCancelList(call);
        call.enqueue(new Callback<MapUserPeripheryBean>() {
            @Override
            public void onResponse(Call<MapUserPeripheryBean> call, Response<MapUserPeripheryBean> response) {
                // The location button stops spinning however the request ends.
                if (mRotateAnimation != null) {
                    mRotateAnimation.cancel();
                }
                if (response.code() != 200) {
                    showNetErrorModal();
                    return;
                }
                MapUserPeripheryBean userPeripheryBean = response.body();
                if (userPeripheryBean == null) {
                    showNetErrorModal();
                    return;
                }
                if (userPeripheryBean.getCode() == -2) {
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                } else if (userPeripheryBean.getCode() == 1) {
                    // From here the lists are the response's own lists, which later clear calls
                    // empty.
                    mRedPacketDatas = userPeripheryBean.getData().getDatas();
                    mShopDatas = userPeripheryBean.getData().getShop_data();
                    mUserDatas = userPeripheryBean.getData().getUser_data();
                    mUserViewPagerDatas.clear();
                    mUserViewPagerDatas.addAll(mUserDatas);
                    // Setting the adapter again makes the ViewPager rebuild its pages from the
                    // refilled list.
                    mViewPager.setAdapter(mMapUserViewPagerAdapter);
                    // The map and the city data are cleared before drawing, so a normal query
                    // shows only this response's markers and no city markers.
                    mBaiduMap.clear();
                    mRedCityDatas.clear();
                    initMarker();
                    if (mRotateAnimation != null) {
                        mRotateAnimation.cancel();
                    }
                } else {
                    showNetErrorModal(userPeripheryBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<MapUserPeripheryBean> call, Throwable t) {
                if (mRotateAnimation != null) {
                    mRotateAnimation.cancel();
                }
                showNetErrorModal();
                t.printStackTrace();
            }
        });
    }

    /**
     * Fetches the cities that have red packets and starts one asynchronous geocode per city, using
     * the city name followed by "政府" as the address. The listener attaches the results and draws
     * the markers.
     */
    private void getRedCityData() {
        Call<RedCityBean> call = mRetrofitService.getUserRedCitys(mToken);
        addCallToCancelList(call);
        call.enqueue(new Callback<RedCityBean>() {
            @Override
            public void onResponse(Call<RedCityBean> call, Response<RedCityBean> response) {
                if (response.code() != 200) {
                    showNetErrorModal();
                    return;
                }
                RedCityBean userPeripheryBean = response.body();
                if (userPeripheryBean == null) {
                    showNetErrorModal();
                    return;
                }
                if (userPeripheryBean.getCode() == -2) {
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                } else if (userPeripheryBean.getCode() == 1) {
                    // Replaces the list; the geocoder callbacks then fill in LatLng on these same
                    // objects.
                    mRedCityDatas = userPeripheryBean.getData();
                    for (RedCityBean.DataBean datasBean : mRedCityDatas) {
                        mSearch.geocode(new GeoCodeOption().city(datasBean.getRed_city())
                                .address(datasBean.getRed_city() + "政府"));
                    }
                } else {
                    showNetErrorModal(userPeripheryBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<RedCityBean> call, Throwable t) {
                showNetErrorModal();
                t.printStackTrace();
            }
        });
    }

    private void requestLocation() {
        // Asks the running client for another single fix, which arrives in MapLocationListener.
        mLocationClient.requestLocation();
    }

    /**
     * Pushes the query point and accuracy to the location layer, where following mode moves the
     * map to it, then applies zoomLevel. The direction is not drawn, because initMapOption
     * disabled direction display.
     */
    private void doLocation() {
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(mRadius)
                .direction(100).latitude(mLatitude).longitude(mLongitude).build();
        //设置定位数据
        mBaiduMap.setMyLocationData(locData);
        //设置缩放级别
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoomLevel).build()));
    }

    /**
     * The three fields below remember the currently highlighted avatar so it can be turned back to
     * white before another one is highlighted.
     */
    private QMUIRadiusImageView reQmuiRadiusImageView;
    private Marker reMarker;
    private View reMarkerLayoutView;

    /**
     * Turns the previous avatar's border white and re-renders its icon. Position -1 only does
     * that. Any other position gets a gold border and a re-rendered icon. If that avatar's marker
     * has not been added yet, only the view changes, and setAvatarMarker later renders it with the
     * gold border.
     */
    private void setUserAvatarBorderColor(int position) {
        if (reMarker != null) {
            reQmuiRadiusImageView.setBorderColor(mColorWhite);
            BitmapDescriptor bitmap1 = BitmapDescriptorFactory.fromView(reMarkerLayoutView);
            reMarker.setIcon(bitmap1);
        }
        if (position == -1) {
            return;
        }
        // position must be below the number of users from the last initMarker, or get throws.
        reQmuiRadiusImageView = mUserAvatarList.get(position);
        reQmuiRadiusImageView.setBorderColor(mColorGold);
        reMarkerLayoutView = mUserAvatarLayoutList.get(position);
        reMarker = mUserAvatarMarkerMap.get(position);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(reMarkerLayoutView);
        if (reMarker != null) {
            reMarker.setIcon(bitmap);
        }
    }

    /**
     * Attaches each successful geocode result to every city whose name appears in the returned
     * address, then counts the cities that already have a point. Example: with three cities,
     * results arriving one by one give counts of 1, 2 and 3, so drawing happens on the third. A
     * failed geocode returns early, so the count never reaches the size and no city markers are
     * drawn.
     */
    private OnGetGeoCoderResultListener mOnGetGeoCoderResultListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                return;
            }
            int i = 0;
            LatLng location = geoCodeResult.getLocation();
            for (RedCityBean.DataBean cityBean : mRedCityDatas) {
                // The address sent was the city name plus "政府", so a match is found by searching
                // for the name inside it.
                if (geoCodeResult.getAddress().contains(cityBean.getRed_city())) {
                    cityBean.setLatLng(location);
                }
                if (cityBean.getLatLng() != null) {
                    i += 1;
                }
            }
            // 所有城市都解析出坐标后再绘制
            if (i == mRedCityDatas.size()) {
                for (RedCityBean.DataBean cityBean : mRedCityDatas) {
                    mPoints.add(cityBean.getLatLng());
                }
                initMarker();
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            }
        }
    };
    /**
     * Each marker carries exactly one bean, so only one branch runs. A red packet posts a
     * RedPacketClickEvent, a shop opens its merchant page, and a user scrolls the pager and
     * highlights that avatar. A city switches to a city-wide query. Returning false leaves the
     * map's default click handling in place.
     */
    private BaiduMap.OnMarkerClickListener mOnMarkerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            MapUserPeripheryBean.DataBean.DatasBean datasBean =
                    (MapUserPeripheryBean.DataBean.DatasBean) marker.getExtraInfo().get(RED_PACKET_TYPE);
            MapUserPeripheryBean.DataBean.ShopDataBean shopBean =
                    (MapUserPeripheryBean.DataBean.ShopDataBean) marker.getExtraInfo().get(SHOP_TYPE);
            MapUserPeripheryBean.DataBean.UserDataBean userBean =
                    (MapUserPeripheryBean.DataBean.UserDataBean) marker.getExtraInfo().get(USER_TYPE);
            RedCityBean.DataBean cityBean =
                    (RedCityBean.DataBean) marker.getExtraInfo().get(CITY_RED_TYPE);
            if (datasBean != null) {
                RedPacketClickEvent clickEvent = new RedPacketClickEvent();
                clickEvent.setAddress(datasBean.getRed_address());
                clickEvent.setId(datasBean.getId());
                clickEvent.setName(datasBean.getU_name());
                clickEvent.setAvatar(datasBean.getPortrait());
                clickEvent.setMarker(marker);
                EventBus.getDefault().post(clickEvent);
            }
            if (shopBean != null) {
                MerchantDetailActivity.startToMerchantInfoActivity(mContext, shopBean.getId());
            }
            if (userBean != null) {
                int i = mUserDatas.indexOf(userBean);
                mViewPager.setCurrentItem(i, true);
                mViewPagerContent.setVisibility(View.VISIBLE);
                // Calls the highlight directly because onPageSelected does not fire when the
                // tapped user's page is already showing.
                if (mViewPager.getCurrentItem() == i) {
                    setUserAvatarBorderColor(i);
                }
            }
            // A city tap makes the city centre the query point and clears the city list so
            // initMarker draws no city markers. It then zooms to 12 and sets range -1, which gives
            // a city-wide query and no circle, before running the query.
            if (cityBean != null) {
                LatLng target = cityBean.getLatLng();
                setRequesLatlng(target, cityBean.getRed_city());
                mRedCityDatas.clear();

                MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().
                        target(target).zoom(12).build());
                mBaiduMap.setMapStatus(msu);
                mTrade = 1;
                mRange = -1;
                zoomLevel = 10;
                mCity = cityBean.getRed_city();
                mBaiduMap.clear();
                getMapData();
            }
            return false;
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the pager overlay hides it and removes the gold highlight.
            case R.id.fr_viewpager_content:
                mViewPagerContent.setVisibility(View.GONE);
                setUserAvatarBorderColor(-1);
                break;
            case R.id.iv_all_red:
                // Needs an accepted fix first. clearMapData raises the generation so pending
                // avatar loads add nothing, and zoom 5 shows a wide area for the city markers.
                if (mIslocationOver) {
                    allowDragLoadData = false;
                    clearMapData();
                    MapStatus.Builder zoom1 = new MapStatus.Builder().zoom(5);
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(zoom1.build()));

                    getRedCityData();
                }
                break;
            case R.id.iv_location:
                // Cancels any running spin, clears the fix flag and asks for a new fix. The new
                // spin is cancelled when getMapData's request ends.
                if (mRotateAnimation != null) {
                    mRotateAnimation.cancel();
                }
                mIslocationOver = false;
                requestLocation();
                startIvLocationAnim();
                break;
            case R.id.iv_rank:
                RankActivity.startToRankActivity(mContext);
                break;
            case R.id.iv_red_log:
                startActivity(new Intent(mContext, ReleaseRpActivity.class));
                break;
            case R.id.iv_shaixuan:
                DrawerMenuEvent shopMenuEvent = new DrawerMenuEvent();
                shopMenuEvent.setFrom(0);
                EventBus.getDefault().post(shopMenuEvent);
                break;
        }

    }

    /**
     * Empties the map and the data lists in place, rebuilds the pager, and invalidates any avatar
     * loads still in flight.
     */
    private void clearMapData() {
        mBaiduMap.clear();
        mRedPacketDatas.clear();
        mShopDatas.clear();
        mUserDatas.clear();
        mUserViewPagerDatas.clear();
        mViewPager.setAdapter(mMapUserViewPagerAdapter);
        mAvatarLoadGeneration++;
    }

    /**
     * Spins the button through 360° about its centre once per second, repeating until it is
     * cancelled.
     */
    private void startIvLocationAnim() {
        mRotateAnimation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setDuration(1000);
        mRotateAnimation.setRepeatCount(Integer.MAX_VALUE);
        mRotateAnimation.setRepeatMode(Animation.RESTART);
        mIvLocation.startAnimation(mRotateAnimation);
    }

    /**
     * Releases the map view, the geocoder, the location client and the thread pool that were
     * created for this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        mSearch.destroy();
        mLocationClient.unRegisterLocationListener(myListener);
        mLocationClient.stop();
        mExecutorService.shutdown();
    }

    /**
     * True only between onResume and onPause. A fix that arrives while paused still updates the
     * reality coordinates but does not move the map or start a query.
     */
    private boolean mAllowLocation = true;

    @Override
    public void onResume() {
        super.onResume();
        mAllowLocation = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        mAllowLocation = false;
    }

    /**
     * Ignores results that AppUtils.isLocationFix rejects. It always saves the device position
     * under the reality_ keys, which are separate from the map_ keys that setRequesLatlng writes.
     * If the fragment is resumed, it also makes the fix the query point, resets the range to 3 km
     * and the zoom to 15, and starts a query.
     */
    public class MapLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {//定位回调监听
            if (!AppUtils.isLocationFix(bdLocation)) {
                return;
            }
            double latitude = bdLocation.getLatitude();    //获取纬度信息
            double longitude = bdLocation.getLongitude();    //获取经度信息
            Log.d("HomeRedPacketMap", latitude + " --- " + longitude);
            SpUtils.put(mContext, "reality_latitude", latitude + "");
            SpUtils.put(mContext, "reality_longitude", longitude + "");

            if (!mAllowLocation) {
                return;
            }
            mIslocationOver = true;

            mRadius = bdLocation.getRadius();    //获取定位精度，默认值为0.0f
            mCity = bdLocation.getCity();
            Log.d(TAG, "mCity: " + mCity);
            setRequesLatlng(new LatLng(latitude, longitude), mCity);
            doLocation();
            mRange = 3;
            mDragLoadRange = 3000;
            zoomLevel = 15;
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(
                    new MapStatus.Builder().zoom(zoomLevel).build()));
            getMapData();
        }
    }

    /**
     * from 0 matches the DrawerMenuEvent that the filter button posts; other values belong to
     * other screens. The range in kilometres is converted to the circle radius in metres, so 2
     * becomes 2000.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DrawerMenuResultEvent event) {
        if (event.getFrom() == 0) {
            mRange = event.getRange();
            mDragLoadRange = mRange * 1000;
            mTrade = event.getTrade();
            getMapData();
        }
    }

    /**
     * After a red packet is paid for, the default 3 km query runs again around the current query
     * point.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getFlag() == EventConstants.PAY_RED_PACKET_SUCCESS) {
            mRange = 3;
            mDragLoadRange = 3000;
            zoomLevel = 15;
            getMapData();
        }
    }
}
