/*
 * Shows a merchant list with a banner carousel, a city selector and sort buttons, and loads pages
 * of merchants from the server. A one-shot location fix supplies the coordinates and city and
 * triggers the first page request; picking a city or changing the sort resets paging and requests
 * page one again. Each list request is remembered in a field, so only the latest one may update
 * the adapter, and the page counter only advances after a successful non-final page. The location
 * client is built in initData, started after the view exists, and stopped in onDestroyView.
 */
package io.cxc.user.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocatedCity;

import io.cxc.user.R;
import io.cxc.user.activity.MerchantDetailActivity;
import io.cxc.user.activity.SearchActivity;
import io.cxc.user.adapter.MerchantListAdapter;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.bean.BannerBean;
import io.cxc.user.bean.MerchantListBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.date.AppUtils;
import io.cxc.user.eventbus.MessageEvent;
import io.cxc.user.tool.MyGlideImageLoader;
import io.cxc.user.date.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MerchantFragment extends BaseFragment{

    /**
     * Longitude and latitude of the last location fix; both stay 0.0 until a fix arrives, so a
     * request made earlier sends 0.0, 0.0.
     */
    private double mUserLng;
    private double mUserLat;
    /**
     * City sent with list requests; set by a location fix or by the city picker, and saved under
     * the "city" key either way.
     */
    private String mCity;
    /**
     * City from the last location fix only, unlike mCity; it is offered to the picker as the
     * located city.
     */
    private String mLocationCity;
    /**
     * Next page to request; starts at 1, is reset to 1 whenever the filter changes, and only grows
     * after a successful response that is not the last page.
     */
    private int mPageNumber = 1;
    /** 排序类型，随选中的排序按钮切换
     * */
    private int mSortType = 0;
    private TextView mTvCity;
    private Banner mBanner;
    private RecyclerView mRvMerchant;
    private MerchantListAdapter mAdapter;
    public LocationClient mLocationClient = null;
    private BDAbstractLocationListener mLocationListener;
    /**
     * Most recent list request; callbacks from any other call are ignored, so a slow older
     * response cannot overwrite newer results.
     */
    private Call<MerchantListBean> mMerchantListCall;


    @Override
    protected int initLayout() {
        return R.layout.fragment_merchant;
    }

    @Override
    protected void initData() {
        super.initData();
        // -----------location config ------------
        mLocationClient = new LocationClient(mContext.getApplicationContext());
    }

    @Override
    protected void initView() {
        super.initView();
        final View view = getContentView();
        mTvCity = view.findViewById(R.id.tv_city);
        mBanner = view.findViewById(R.id.banner);
        mRvMerchant = view.findViewById(R.id.rv_merchant);
        setListener(view);

    }

    private void setListener(View view) {
        view.findViewById(R.id.qll_search).setOnClickListener(v-> startSearchActivity());
        mTvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initCityDialog(mLocationCity);
            }
        });

        RadioGroup radioGroup = view.findViewById(R.id.rg_sort);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to the sort code sent to the server: smart is 0, sales
                // 2, distance 3, and any other id (such as the food button) falls back to 1.
                switch (checkedId) {
                    case R.id.rb_smart:
                        mSortType = 0;
                        break;
                    case R.id.rb_sales:
                        mSortType = 2;
                        break;
                    case R.id.rb_distance:
                        mSortType = 3;
                        break;
                    default:
                        mSortType = 1;
                        break;
                }
                // Bolds only the checked button among the four sort buttons and resets the other
                // three to normal weight.
                int[] ids = {R.id.rb_food, R.id.rb_distance, R.id.rb_smart, R.id.rb_sales};
                for (int i = 0; i < ids.length; i++) {
                    RadioButton rb = group.findViewById(ids[i]);
                    if (checkedId == ids[i]) {
                        rb.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        rb.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
                // A new sort starts from page one; loadMoreComplete puts the footer back to its
                // normal load-more state so a list that ended or failed under the old sort can
                // page again.
                mPageNumber = 1;
                mAdapter.loadMoreComplete();
                getMerchantList();
            }
        });
    }

    /**
     * The picker shows locatedCityName as the located city, which is null until a location fix has
     * arrived.
     */
    private void initCityDialog(String locatedCityName) {
        CityPicker cityPicker = CityPicker.from(mContext)
                .enableAnimation(true)	//启用动画效果，默认无
                .setLocatedCity(new LocatedCity(locatedCityName, "", ""))  //设置已定位的城市，默认为空
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        // Only the city changes here; the coordinates from the last fix stay as
                        // they are and go with the new city in the request.
                        mCity = data.getName();
                        SpUtils.put(mContext, "city", mCity);
                        mTvCity.setText(data.getName());
                        mPageNumber = 1;
                        getMerchantList();
                    }
                    @Override
                    public void onCancel() {
                    }
                    @Override
                    public void onLocate() {
                    }
                });
        cityPicker.show();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before initLocation starts, because the location callback calls
        // getMerchantList, which uses mAdapter.
        initRecycleView();
        initLocation();
        getBanner();
    }

    /**
     * 搜索页面跳转
     */
    private void startSearchActivity() {
        // The search box is the shared element; SearchActivity has to give its view the same
        // transition name "profile" for the scene transition to animate.
        Pair<View, String> pair =
                Pair.create(getContentView().findViewById(R.id.qll_search),
                "profile");
        ActivityOptionsCompat options = ActivityOptionsCompat.
                makeSceneTransitionAnimation(mContext, pair);
        startActivity(new Intent(mContext, SearchActivity.class), options.toBundle());
    }

    private void initRecycleView(){
        mRvMerchant.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MerchantListAdapter(R.layout.item_rv_merchant);
        // Keeps the load-more footer from firing when the first page does not fill the screen.
        mAdapter.disableLoadMoreIfNotFullPage(mRvMerchant);
        // Scrolling to the end requests mPageNumber, which the success callback has already
        // advanced to the next page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getMerchantList();
            }
        }, mRvMerchant);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_rv_empty, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无商户");
        mAdapter.setEmptyView(emptyView);
        mRvMerchant.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((BaseQuickAdapter adpt, View v, int pos)-> {
            // getItem is null-checked because it can return null for a position outside the data
            // list.
            MerchantListBean.DataBean.DatasBean merchant = mAdapter.getItem(pos);
            if (merchant != null) {
                Log.d(TAG, "shopId: " + merchant.getId());
                MerchantDetailActivity.startToMerchantInfoActivity(mContext, merchant.getId());
            }
        });
    }

    private void initLocation(){
        Log.d("MerchantFrag", "startInitLocation");
        // ----------location config ------------
        LocationClientOption option = new LocationClientOption();
        // 设置定位模式，高精度，低功耗，仅设备
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 设置返回经纬度坐标类型，默认为百度经纬度坐标系bd09ll
        option.setCoorType("bd09ll");
        // 大于等于1000ms认为是设置了定位间隔
        option.setScanSpan(0);
        // 设置打开GPS
        option.setOpenGps(true);
        // 设置GPS有效时是否按固定频率输出GPS结果
        option.setLocationNotify(false);
        // 设置是否需要地址信息
        option.setIsNeedAddress(true);
        // 设置stop时是否不杀死定位进程
        option.setIgnoreKillProcess(false);
        // 设置是否忽略缓存异常
        option.SetIgnoreCacheException(false);
        // 设置wifi缓存超时时间，单位毫秒
        option.setWifiCacheTimeOut(5*60*1000);
        // 设置是否需要过滤GPS仿真结果，
        // 默认需要，即参数为false
        option.setEnableSimulateGps(false);
        // scanSpan is 0, which is below the 1000 ms threshold, so no repeating interval is set and
        // the listener is expected to receive a single result.
        mLocationClient.setLocOption(option);

        mLocationListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // Results without a usable fix are dropped, leaving the coordinates, city and list
                // unchanged.
                if (!AppUtils.isLocationFix(bdLocation)) {
                    return;
                }
                mUserLng = bdLocation.getLongitude();
                mUserLat = bdLocation.getLatitude();
                mCity = bdLocation.getCity();
                mLocationCity = bdLocation.getCity();
                //保存当前位置
                SpUtils.put(mContext,"city", mCity);
                mTvCity.setText(mCity);
                Log.d(TAG, "onReceiveLocation: longitude=" + mUserLng);
                Log.d(TAG, "onReceiveLocation: latitude=" + mUserLat);
                Log.d(TAG, "onReceiveLocation: city=" + mCity);
                getMerchantList();
            }
        };
        mLocationClient.registerLocationListener(mLocationListener);
        mLocationClient.start();
    }

    @Override
    public void onDestroyView() {
        // Stops the client and unregisters the listener before the view goes away, so a late fix
        // cannot call setText on a destroyed TextView.
        if (mLocationClient != null) {
            mLocationClient.stop();
            if (mLocationListener != null) {
                mLocationClient.unRegisterLocationListener(mLocationListener);
            }
        }
        super.onDestroyView();
    }

    private void getBanner() {
        Call<BannerBean> call = mRetrofitService.getBanner(mToken);
        addCallToCancelList(call);
        call.enqueue(new Callback<BannerBean>() {
            @Override
            public void onResponse(@NonNull Call<BannerBean> call,
                                   @NonNull Response<BannerBean> response) {
                BannerBean body = response.body(); //json to object
                // A missing body (for example, a non-2xx response) is treated as a network error
                // and the banner stays empty.
                if (body == null) {
                    showNetErrorModal();
                    Log.e(TAG, "getBanner: code= " + response.code());
                    return;
                }
                if (body.getCode() != 1){
                    // Code -2 means the token has expired; an event is posted for other parts of
                    // the app to handle rather than showing a message here.
                    if (body.getCode() == - 2){ //token失效
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    }else {
                        showNetErrorModal(body.getMsg());
                    }
                    return;
                }
                // request successfully
                List<BannerBean.DataBean.DatasBean> datasBeans = body.getData().getDatas();
                // 获取图片的url地址
                List<String> images = new ArrayList<>();
                for (BannerBean.DataBean.DatasBean bean : datasBeans){
                    // The server returns relative image paths, so each one is prefixed with the
                    // API host; an empty datas list gives an empty image list.
                    images.add("http://api.shop.example" + bean.getUrl());
                }
                // 加载图片
                initBanner(images);
            }

            @Override
            public void onFailure(@NonNull Call<BannerBean> call, @NonNull Throwable t) {
                showNetErrorModal();
                Log.e(TAG, "getBanner: ", t);
            }
        });
    }

    private void initBanner(List<String> images) {
        // for banner image
        mBanner.setImageLoader(new MyGlideImageLoader());
        //设置图片集合
        mBanner.setImages(images);
        //设置banner样式
        mBanner.setBannerStyle(1);
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.Default);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(6);
        mBanner.setDelayTime(2500);
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();
    }

    private void getMerchantList(){
        Log.d(TAG, "mUserLng: " + mUserLng);
        Log.d(TAG, "mUserLat: " + mUserLat);
        Call<MerchantListBean> call = mRetrofitService.getMerChantList(
                mToken, mSortType, mUserLng, mUserLat, mCity, mPageNumber);
        addCallToCancelList(call);
        // Captures the page this request is for, because mPageNumber can be reset by a sort or
        // city change before the response arrives.
        final int pageNumber = mPageNumber;
        // Must be assigned before enqueue so the identity checks in both callbacks compare against
        // this call.
        mMerchantListCall = call;
        call.enqueue(new Callback<MerchantListBean>() {
            @Override
            public void onResponse(@NonNull Call<MerchantListBean> call,
                                   @NonNull Response<MerchantListBean> response) {
                if (call != mMerchantListCall) {
                    return;
                }
                // Any non-200 status marks the footer as failed, so the user can tap it to retry
                // the same page.
                if (response.code() != 200) {
                    mAdapter.loadMoreFail();
                    return;
                }
                MerchantListBean body = response.body(); //json to object
                if (body == null){
                    mAdapter.loadMoreFail();
                    return;
                }
                Log.d(TAG, "MerchantListBean: " + body.toString());
                switch (body.getCode()){
                    case 1: //success
                        MerchantListBean.DataBean data = body.getData();
                        // 第一页替换列表，后续页追加
                        if (pageNumber == 1) {
                            mAdapter.replaceData(data.getDatas());
                        } else {
                            mAdapter.addData(data.getDatas());
                        }
                        // On the last page the footer shows the end state and mPageNumber is not
                        // advanced; otherwise the counter moves to pageNumber + 1 for the next
                        // scroll.
                        if (pageNumber >= data.getTotal_page()){
                            mAdapter.loadMoreEnd(false);
                        }else {
                            mAdapter.loadMoreComplete();
                            mPageNumber = pageNumber + 1;
                        }
                        break;
                    case -2: //token失效
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                        break;
                    // Any other server code marks the footer as failed without changing the list
                    // or the page counter.
                    default:
                        mAdapter.loadMoreFail();
                        break;
                }
            }

            @Override
            public void onFailure(@NonNull Call<MerchantListBean> call, @NonNull Throwable t) {
                // A failure from an older call is ignored so it cannot mark the newest request's
                // footer as failed.
                if (call != mMerchantListCall) {
                    return;
                }
                mAdapter.loadMoreFail();
                Log.e(TAG, "getMessages: ", t);
            }
        });
    }
}
