/*
 * Shows a map with markers for nearby red packets or, in the other mode, for shops, around the
 * device's position. Once location permission is held, setupMap configures the map and
 * startLocation starts the location client. MyLocationListener stores each usable fix, recentres
 * the map, and on the first fix asks the presenter for red packets. The presenter's show callbacks
 * refill the lists, clear the map and call drawOverlays, which draws two circles and then
 * loadMarkers. loadMarkers queues one MyJob per avatar marker; each ShowMarkerEvent loads that
 * index's image with Glide, and addMarker puts its marker on the map.
 */
package io.cxc.user.ui.main.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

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
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.birbit.android.jobqueue.JobManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.SegmentTabLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.R;
import io.cxc.user.base.BaseApplication;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.date.AppUtils;
import io.cxc.user.date.SpUtils;
import io.cxc.user.entity.bean.GlideTaskBean;
import io.cxc.user.entity.event.RedPacketSuccessEvent;
import io.cxc.user.entity.event.ShowMarkerEvent;
import io.cxc.user.entity.responsebean.MapShopBean;
import io.cxc.user.entity.responsebean.NearlyRedBean;
import io.cxc.user.entity.responsebean.RedPackBean;
import io.cxc.user.jobtask.MyJob;
import io.cxc.user.ui.main.adapter.map.MapShopViewPagerAdapter;
import io.cxc.user.ui.main.adapter.map.RedPacketPagerAdapter;
import io.cxc.user.redpacket.presenter.RedPacketPresenter;
import io.cxc.user.redpacket.view.RedPacketView;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.ui.red.activity.RedPacketInfoActivity;
import io.cxc.user.widget.RedPacketDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as the presenter's RedPacketView, handles clicks on the refresh and dismiss views, and
 * receives EasyPermissions results, which onRequestPermissionsResult forwards here.
 */
public class HomeRedPacketMapFragment extends BaseFragment implements RedPacketView, View.OnClickListener,
        EasyPermissions.PermissionCallbacks {
    protected AppCompatActivity activity;
    private BaiduMap baiduMap;
    /**
     * Its click is handled by a ReleaseRpClickListener built in onViewCreated.
     */
    ImageView modeButton;
    private ImageView refreshButton;
    /**
     * Rebuilt on every refresh click by startRotateAnimation.
     */
    private RotateAnimation rotateAnimation;
    private MapView mapView;
    ViewPager viewPager;
    private RedPacketPagerAdapter redPacketAdapter;
    private MapShopViewPagerAdapter shopAdapter;
    /**
     * Both border colours are read once in initView; selectMarker switches an avatar between them.
     */
    private int selectedBorderColor;
    private int normalBorderColor;
    private MyLocationListener locationListener = new MyLocationListener();
    public LocationClient locationClient = null;
    /**
     * Radius of the latest applied fix, passed as accuracy in updateMyLocation.
     */
    private float accuracy = 0.0F;
    private String city = "";
    /**
     * Starts true, so a fix that arrives before the first onResume is still applied. While false,
     * fixes only save the reality coordinates and leave the map alone.
     */
    private boolean resumed = true;
    // 地图放大等级
    private int zoomLevel = 14;
    private int pageSize = 3;
    private int refreshInterval = 3000;
    /**
     * Only the first applied fix fetches red packets; later fetches come from the refresh click or
     * a RedPacketSuccessEvent.
     */
    private boolean firstLocate = true;
    /**
     * Holds the same indices as markerViews and glideTasks; each avatar also carries its index as
     * a view tag.
     */
    private List<QMUIRadiusImageView> avatarViews = new ArrayList<>();   //用户头像
    /**
     * selectMarker turns the chosen view into a fresh marker icon after changing its avatar
     * border.
     */
    private List<View> markerViews = new ArrayList<>();
    private Marker selectedMarker;   //当前选中的Marker
    private View selectedMarkerView;  //当前选中的marker的view
    private QMUIRadiusImageView selectedAvatar;   //当前选中的marker的view中的用户头像控件
    /**
     * Keyed by the avatar's tag index; only holds markers whose image has reached addMarker, and
     * is emptied on each loadMarkers.
     */
    private Map<Integer, Marker> markersByIndex = new HashMap<>();
    /**
     * Set to false while markers reload and to true once the pager has a new adapter.
     */
    boolean adapterReady = false;
    /**
     * The getover list of the last red packet response; the red packet pager shows this list.
     */
    List<RedPackBean> overRedPackets = new ArrayList<>();
    /**
     * A task's position in this list is the index given to its MyJob and carried back by
     * ShowMarkerEvent.
     */
    private List<GlideTaskBean> glideTasks = new ArrayList<GlideTaskBean>();
    private RedPacketPresenter presenter;
    private final int permissionRequestCode = 1;
    /**
     * Red packets that got avatar markers in the last mode-0 load, in task order.
     */
    List<RedPackBean> visibleRedPackets = new ArrayList<>();
    /**
     * Holds the getover entries followed by the getting entries of the last response.
     */
    private List<RedPackBean> allRedPackets = new ArrayList<>();
    private SegmentTabLayout tabLayout;
    private String[] tabTitles = {"红包", "商户"};
    List<MapShopBean.DataBean> shops = new ArrayList<>();
    /**
     * 0 builds red packet markers and the red packet pager; any other value builds shop markers
     * and the shop pager.
     */
    int mode = 0;
    private JobManager jobManager;
    /**
     * Last known position, restored from preferences in startLocation or set from a fix in
     * saveLocation; it is 0.0 until either happens. Used as request coordinates and as the circle
     * centre.
     */
    double latitude, longitude;
    View dismissView;
    RedPacketDialog widget;

    public static HomeRedPacketMapFragment newInstance() {
        return new HomeRedPacketMapFragment();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_map;
    }

    @Override
    public void initPresenter() {
        // Relies on activity having been set by onAttach.
        presenter = new RedPacketPresenter(activity);
    }

    @Override
    public void initView() {
        // Registers the two @Subscribe handlers, both delivered on the main thread.
        EventBus.getDefault().register(this);
        this.selectedBorderColor = this.activity.getResources().getColor(2131034215);
        this.normalBorderColor = this.activity.getResources().getColor(2131034241);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity, or this cast throws ClassCastException.
        this.activity = (AppCompatActivity) context;
    }

    @NoDoubleClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dismiss_d: {
                dismissView.setVisibility(View.GONE);
                // -1 only restores the previously selected avatar's normal border.
                selectMarker(-1);
                break;
            }
            case R.id.iv_refresh: {
                // The request is asynchronous, so the fetch below uses the coordinates held now;
                // the new fix arrives later through MyLocationListener and, after the first fix,
                // does not fetch again.
                this.requestLocation();
                this.fetchRedPackets("" + this.latitude, "" + this.longitude);
                this.startRotateAnimation();
                break;
            }
            default: {
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Queues the background MyJob that loadMarkers adds for each marker index.
        this.jobManager = BaseApplication.getInstance().getJobManager();
        // The client is created and given its listener once, here; startLocation sets its options
        // and starts it.
        this.locationClient = new LocationClient(this.activity.getApplicationContext());
        this.locationClient.registerLocationListener(this.locationListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is removed before the client stops, then the map view is destroyed.
        this.locationClient.unRegisterLocationListener(this.locationListener);
        this.locationClient.stop();
        this.mapView.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowMarkerEvent event) {
        this.loadAvatar(event.getIndex());
        if (event.getIndex() == this.glideTasks.size() - 1) {
            if (this.mode == 0) {
                // The pager lists overRedPackets, not visibleRedPackets.
                this.redPacketAdapter = new RedPacketPagerAdapter(this.overRedPackets);
                this.viewPager.setAdapter(this.redPacketAdapter);
                this.adapterReady = true;
            } else {
                this.shopAdapter = new MapShopViewPagerAdapter(this.shops);
                this.viewPager.setAdapter(this.shopAdapter);
                this.adapterReady = true;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets EasyPermissions dispatch to onPermissionsGranted or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.tabLayout = view.findViewById(R.id.mapTab);
        this.refreshButton = view.findViewById(R.id.iv_refresh);
        this.modeButton = view.findViewById(R.id.iv_mode);
        this.refreshButton.setOnClickListener(this);
        dismissView = view.findViewById(R.id.iv_dismiss_d);
        dismissView.setOnClickListener(this);
        // The pager is set up before the map so that it already has an adapter.
        this.viewPager = view.findViewById(R.id.vp_red_packet);
        this.setupViewPager();
        this.mapView = view.findViewById(R.id.mapView);
        // baiduMap must be assigned before checkLocationPermission, because setupMap uses it.
        this.baiduMap = this.mapView.getMap();
        this.baiduMap.setOnMarkerClickListener(markerClickListener);
        this.checkLocationPermission();
        this.modeButton.setOnClickListener(new ReleaseRpClickListener(this));
        this.tabLayout.setTabData(tabTitles);
        this.tabLayout.setOnTabSelectListener(new TabSelectListener(this));
    }

    private void updateMyLocation() {
        // Pushes the held position, with a fixed direction of 100, to the my-location layer, then
        // sets only the zoom; the centre is left to the FOLLOWING mode set in setupMap.
        MyLocationData locData = new MyLocationData.Builder().accuracy(this.accuracy).direction(100).latitude
                (this.latitude).longitude(this.longitude).build();
        this.baiduMap.setMyLocationData(locData);
        MapStatus mMapStatus = new com.baidu.mapapi.map.MapStatus.Builder().zoom(this.zoomLevel).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        this.baiduMap.setMapStatus(mMapStatusUpdate);
    }

    final String[] locationPermissions() {
        // hasPermissions needs both of these before the map is set up.
        String[] perms = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
        return perms;
    }

    /**
     * Configures the client for high accuracy with GPS and address lookup, then shows the last
     * saved position, if any, before the first fix arrives.
     */
    private void startLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Fixes come back in gcj02 coordinates, and these same values are saved and sent as
        // request coordinates.
        option.setCoorType("gcj02");
        option.setScanSpan(0);
        option.setOpenGps(true);
        option.setLocationNotify(false);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setWifiCacheTimeOut(300000);
        option.setEnableSimulateGps(false);
        // Needed for getCity in MyLocationListener to return a city.
        option.setIsNeedAddress(true);
        this.locationClient.setLocOption(option);
        // saveLocation writes these as strings; both must be non-empty, and they are parsed with
        // parseDouble.
        String lat = (String) SpUtils.get(this.activity, "map_latitude", "");
        String lng = (String) SpUtils.get(this.activity, "map_longitude", "");
        String city = (String) SpUtils.get(this.activity, "city", "");
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            this.latitude = Double.parseDouble(lat);
            this.longitude = Double.parseDouble(lng);
            this.city = city;
            MapStatus mMapStatus = new com.baidu.mapapi.map.MapStatus.Builder().target(new LatLng(this.latitude,
                    this.longitude)).zoom(14.0F).build();
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            this.baiduMap.setMapStatus(mMapStatusUpdate);
        }
        // Fixes arrive in MyLocationListener from here on.
        this.locationClient.start();
    }

    /**
     * Turns off compass, rotation and overlook gestures, hides scale and zoom controls, and turns
     * on the my-location layer in FOLLOWING mode.
     */
    private void setupMap() {
        this.mapView.setLogoPosition(LogoPosition.logoPostionRightTop);
        UiSettings mUiSettings = this.baiduMap.getUiSettings();
        mUiSettings.setCompassEnabled(false);
        mUiSettings.setRotateGesturesEnabled(false);
        mUiSettings.setOverlookingGesturesEnabled(false);
        this.mapView.showScaleControl(false);
        this.mapView.showZoomControls(false);
        this.baiduMap.setMaxAndMinZoomLevel(19.0F, 14.0F);
        baiduMap.setMyLocationEnabled(true);
        MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode
                .FOLLOWING, false, null, 0, 0);
        this.baiduMap.setMyLocationConfiguration(configuration);
        MapStatus mMapStatus = new MapStatus.Builder().zoom(zoomLevel).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        this.baiduMap.setMapStatus(mMapStatusUpdate);
        // Lets a finished pan trigger requestLocationIfMoved.
        this.baiduMap.setOnMapStatusChangeListener(new MapStatusListener(this));
    }

    /**
     * Clears all per-load state, then builds markers for the current mode. The index counts only
     * avatar markers.
     */
    private void loadMarkers() {
        this.adapterReady = false;
        this.glideTasks.clear();
        this.avatarViews.clear();
        this.markerViews.clear();
        this.visibleRedPackets.clear();
        this.markersByIndex.clear();
        int index = 0;
        if (mode == 0) {
            BitmapDescriptor bitmap;
            for (RedPackBean bean : allRedPackets) {
                // A red packet with both state and ishave equal to 0 gets a static red icon at
                // once; any other gets an avatar marker built later. For A(0,0), B(1,0), C(0,1), A
                // is static, B is index 0 and C is index 1.
                if (!(bean.getState() == 0 && bean.getIshave() == 0)) {
                    this.visibleRedPackets.add(bean);
                    LatLng latLng = new LatLng(bean.getRed_lat(), bean.getRed_lng());
                    Bundle extraInfo = new Bundle();
                    extraInfo.putSerializable("USER_DATA", bean);
                    View markerView = View.inflate(this.activity, R.layout.view_marker_content, null);
                    this.markerViews.add(markerView);
                    QMUIRadiusImageView avatar = markerView
                            .findViewById(R.id.iv_user_avatar);
                    this.avatarViews.add(avatar);
                    // addMarker reads the index back from this tag to key markersByIndex.
                    avatar.setTag(2131231073, index);
                    GlideTaskBean task = new GlideTaskBean();
                    task.setBundle(extraInfo);
                    task.setLatLng(latLng);
                    task.setUrl(bean.getPortrait());
                    task.setUserAvatar(avatar);
                    task.setViewAvatar(markerView);
                    this.glideTasks.add(task);
                    this.jobManager.addJobInBackground(new MyJob(index));
                    index += 1;
                } else {
                    LatLng llMaker = new LatLng(bean.getRed_lat(), bean.getRed_lng());
                    Bundle b = new Bundle();
                    b.putSerializable("RED_PACKET_DATA", bean);
                    bitmap = BitmapDescriptorFactory
                            .fromView(View.inflate(this.activity, R.layout.view_marker_red, null));
                    MarkerOptions option = new MarkerOptions()
                            .position(llMaker)
                            .icon(bitmap)
                            .extraInfo(b)
                            .zIndex(15)
                            .draggable(false)
                            .perspective(true);

                    ((Marker) this.baiduMap.addOverlay(option)).setToTop();
                }
            }
        } else {
            // Each shop gets an avatar marker showing its logo.
            for (MapShopBean.DataBean bean : shops) {
                LatLng latLng = new LatLng(bean.getMer_lat(), bean.getMer_lng());
                Bundle extraInfo = new Bundle();
                extraInfo.putSerializable("SHOP_DATA", bean);
                View markerView = View.inflate(this.activity, R.layout.view_marker_content, null);
                this.markerViews.add(markerView);
                QMUIRadiusImageView avatar = (QMUIRadiusImageView) markerView
                        .findViewById(R.id.iv_user_avatar);
                this.avatarViews.add(avatar);
                avatar.setTag(2131231073, index);
                GlideTaskBean task = new GlideTaskBean();
                task.setBundle(extraInfo);
                task.setLatLng(latLng);
                task.setUrl(bean.getMer_logo());
                task.setUserAvatar(avatar);
                task.setViewAvatar(markerView);
                this.glideTasks.add(task);
                this.jobManager.addJobInBackground(new MyJob(index));
                index += 1;
            }
        }
    }

    private void setupViewPager() {
        this.viewPager.setPageMargin(QMUIDisplayHelper.dp2px(this.activity, 16));
        // Starts with an adapter over the empty overRedPackets list; onMessageEvent replaces it
        // once markers load.
        this.redPacketAdapter = new RedPacketPagerAdapter(this.overRedPackets);
        this.viewPager.setAdapter(this.redPacketAdapter);
        this.viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    private void checkLocationPermission() {
        if (EasyPermissions.hasPermissions(this.activity, this.locationPermissions())) {
            this.setupMap();
            this.startLocation();
        } else {
            // Request code 1; the result comes back through onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, "用于打开定位", 1, this.locationPermissions());
        }
    }

    /**
     * Draws a large dark translucent circle with radius 100000 and a smaller lighter one with
     * radius 4000, both centred on the held position, then builds the markers. Callers clear the
     * map first, so the circles are drawn fresh on each load.
     */
    private void drawOverlays() {
        LatLng center = new LatLng(this.latitude, this.longitude);
        CircleOptions option1 = new CircleOptions()
                .center(center)
                .visible(true)
                .zIndex(1)
                .radius(100000)
                .fillColor(Color.argb(100, 0, 0, 0));
        this.baiduMap.addOverlay(option1);
        CircleOptions option2 = new CircleOptions()
                .center(center)
                .visible(true)
                .zIndex(2)
                .radius(4000)
                .fillColor(Color.argb(150, 255, 255, 255));
        this.baiduMap.addOverlay(option2);
        this.loadMarkers();
    }

    private void requestLocation() {
        this.locationClient.requestLocation();
    }

    private void startRotateAnimation() {
        // Type 1 is RELATIVE_TO_SELF, so the button turns about its own centre; repeat count 1
        // with mode 1 (RESTART) gives two one-second turns.
        this.rotateAnimation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
        this.rotateAnimation.setDuration(1000L);
        this.rotateAnimation.setRepeatCount(1);
        this.rotateAnimation.setRepeatMode(1);
        this.rotateAnimation.setFillAfter(false);
        this.refreshButton.startAnimation(this.rotateAnimation);
    }

    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            Log.d("HomeRedPacketMap", bdLocation.getLatitude() + " --- " + bdLocation.getLongitude());
            // Fixes rejected by AppUtils.isLocationFix are dropped entirely.
            if (!AppUtils.isLocationFix(bdLocation)) {
                return;
            }
            // The reality coordinates are saved for every usable fix, even while paused.
            SpUtils.put(HomeRedPacketMapFragment.this.activity, "reality_latitude", "" + bdLocation
                    .getLatitude());
            SpUtils.put(HomeRedPacketMapFragment.this.activity, "reality_longitude", "" + bdLocation
                    .getLongitude());
            // While paused, the map, the held position and the saved map coordinates stay
            // unchanged.
            if (HomeRedPacketMapFragment.this.resumed) {
                HomeRedPacketMapFragment.this.accuracy = bdLocation.getRadius();
                HomeRedPacketMapFragment.this.city = bdLocation.getCity();
                HomeRedPacketMapFragment.this.saveLocation(new LatLng(bdLocation.getLatitude(), bdLocation
                        .getLongitude()), HomeRedPacketMapFragment.this.city);
                HomeRedPacketMapFragment.this.updateMyLocation();
                pageSize = 3;
                refreshInterval = 3000;
                zoomLevel = 14;
                MapStatus mMapStatus = new com.baidu.mapapi.map.MapStatus.Builder().zoom(zoomLevel)
                        .build();
                MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                baiduMap.setMapStatus(mMapStatusUpdate);
                // Only the first applied fix fetches red packets.
                if (HomeRedPacketMapFragment.this.firstLocate) {
                    HomeRedPacketMapFragment.this.fetchRedPackets("" + HomeRedPacketMapFragment.this
                            .latitude, "" + HomeRedPacketMapFragment.this.longitude);
                    HomeRedPacketMapFragment.this.firstLocate = false;
                }

            }
        }
    }

    /**
     * Passing -1 only restores the previous marker's normal border. Any other index gets its
     * marker from markersByIndex, which addMarker fills once that avatar has loaded.
     */
    final void selectMarker(int index) {
        // A marker icon is a bitmap taken from the view by fromView, so after the border change
        // the view is drawn into a new icon.
        if (this.selectedMarker != null) {
            this.selectedAvatar.setBorderColor(this.normalBorderColor);
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(this.selectedMarkerView);
            this.selectedMarker.setIcon(bitmap);
        }
        if (index != -1) {
            // index must be within avatarViews, or get throws IndexOutOfBoundsException.
            this.selectedAvatar = (QMUIRadiusImageView) this.avatarViews.get(index);
            this.selectedAvatar.setBorderColor(this.selectedBorderColor);
            this.selectedMarkerView = (View) this.markerViews.get(index);
            this.selectedMarker = (Marker) markersByIndex.get(index);
            // An avatar that has not loaded yet has no marker: its card shows without one.
            if (this.selectedMarker != null) {
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView
                        (this.selectedMarkerView);
                this.selectedMarker.setIcon(bitmap);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RedPacketSuccessEvent event) {
        // Resets the same values as an applied fix, then fetches red packets at the held position.
        pageSize = 3;
        refreshInterval = 3000;
        zoomLevel = 14;
        this.fetchRedPackets("" + this.latitude, "" + this.longitude);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Same setup as the granted branch of checkLocationPermission; requestCode is not checked.
        this.setupMap();
        this.startLocation();
    }

    public void fetchShops(String lat, String lng) {
        // The result comes back through showMapShops.
        this.presenter.loadMapShops(lat, lng, this);
    }

    private void loadAvatar(int index) {
        // Placeholder and fallback show a default circle; thumbnail(0.1f) also requests a
        // tenth-size version of the image.
        GlideTaskBean task = this.glideTasks.get(index);
        RequestOptions requestOptions = (new RequestOptions())
                .error(2131427354)
                .fallback(R.mipmap.img_default_circle)
                .placeholder(R.mipmap.img_default_circle);
        Glide.with(this.activity)
                .load(task.getUrl())
                .thumbnail(0.1f)
                .apply(requestOptions)
                .listener(new GlideTaskListener(HomeRedPacketMapFragment.this, task))
                .into(task.getUserAvatar());
    }

    void addMarker(QMUIRadiusImageView avatar, View view, LatLng latLng, Bundle bundle, Drawable drawable) {
        // The drawable must be in the avatar before fromView draws the view into the icon.
        avatar.setImageDrawable(drawable);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
        MarkerOptions option = new MarkerOptions()
                .position(latLng)
                .icon(bitmapDescriptor)
                .extraInfo(bundle)
                .zIndex(14)
                .draggable(true);
        Marker marker = (Marker) this.baiduMap.addOverlay(option);
        // The index tag set in loadMarkers is unboxed here; a missing tag would throw.
        int index = (int) avatar.getTag(2131231073);
        // The listener hears of the thumbnail and of the full image, so a later image replaces
        // the marker added for the earlier one.
        Marker previous = this.markersByIndex.put(index, marker);
        if (previous != null) {
            previous.remove();
        }
    }

    private void saveLocation(LatLng ll, String city) {
        // Saved as strings so that startLocation can restore them on the next start.
        this.latitude = ll.latitude;
        this.longitude = ll.longitude;
        SpUtils.put(this.activity, "map_latitude", "" + ll.latitude);
        SpUtils.put(this.activity, "map_longitude", "" + ll.longitude);
        SpUtils.put(this.activity, "city", city);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only a permanently denied permission opens the settings dialog; otherwise the map stays
        // unconfigured.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder builder = (new AppSettingsDialog.Builder(this));
            builder.setTitle("必须的权限");
            builder.setRationale("如果没有定位权限，地图功能可能无法正常使用。请打开app设置界面修改app权限。");
            builder.build().show();
        }

    }

    void requestLocationIfMoved(MapStatus mapStatus) {
        LatLng center = mapStatus.target;
        double lat = center.latitude;
        double lng = center.longitude;
        // Compares the new map centre with the held position. A centre 5000 away asks for a fix;
        // one 2000 away does nothing.
        double distanceToCurrent = DistanceUtil.getDistance(center, new LatLng(this.latitude, this.longitude));
        if (distanceToCurrent > 3500) {
            this.requestLocation();
        }
    }

    public void fetchRedPackets(String lat, String lng) {
        // The result comes back through showNearlyRed.
        presenter.loadNearlyRed(lat, lng, this);
    }

    @Override
    public void showNearlyRed(NearlyRedBean bean) {
        allRedPackets.clear();
        allRedPackets.addAll(bean.getData().getGetover());
        allRedPackets.addAll(bean.getData().getGetting());
        // Holds the response's getover list itself.
        this.overRedPackets = bean.getData().getGetover();
        // Clearing removes every overlay, including circles and markers, before drawOverlays
        // rebuilds them.
        baiduMap.clear();
        drawOverlays();
    }

    @Override
    public void showMapShops(MapShopBean bean) {
        // The markers drawn next follow mode, not which response arrived.
        shops.clear();
        shops.addAll(bean.getData());
        baiduMap.clear();
        drawOverlays();
    }

    public void fetchRedPacketInfo(int type, String rid, int index) {
        // The result arrives in showRedPacketResult, which opens RedPacketInfoActivity.
        this.presenter.receiveRedPacket(type, rid, index, this);
    }

    @Override
    public void showRedPacketResult(int type, String rid, boolean finshed) {
        RedPacketInfoActivity.start2(getActivity(), type, rid, true);
    }

    /**
     * Passes the dialog's three values straight to fetchRedPacketInfo.
     */
    RedPacketDialog.OnRedPacketClickListener onRedPacketClickListener = (type, redId, redType) -> fetchRedPacketInfo
            (type, redId, redType);

    /**
     * Built when the fragment is constructed, so it exists when onViewCreated registers it.
     */
    private BaiduMap.OnMarkerClickListener markerClickListener = new MarkerClickListener(this);
}
