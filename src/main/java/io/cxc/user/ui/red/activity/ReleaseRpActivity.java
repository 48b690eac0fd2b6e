/*
 * Publishes a location-tagged red packet. Setup registers for event bus events, builds a
 * four-column image grid and requests one Baidu location fix whose city and address are kept. The
 * title bar's right action validates content, count, amount, location and images, then hands the
 * parameters to the publish presenter, whose order callback stores the order number and opens
 * payment. Alipay and WeChat payment events each post a delayed task, and requestPayInfo queries
 * payment status with the stored order number. Compressed-image events add paths, while the grid
 * keeps an extra empty entry in slot zero.
 */
package io.cxc.user.ui.red.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.date.AppUtils;
import io.cxc.user.entity.event.ALIPaySuccessEvent;
import io.cxc.user.entity.event.ImageCompressEvent;
import io.cxc.user.entity.event.WXPaySuccessEvent;
import io.cxc.user.entity.requestbean.UserPubRedAddSendBean;
import io.cxc.user.adapter.PhotoAdapter;
import io.cxc.user.redpacket.publish.presenter.PublishPresenter;
import io.cxc.user.redpacket.publish.view.PublishView;
import io.cxc.user.ui.common.activity.CommonPayActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements PublishView so the presenter can hand the created order back through onOrderCreated.
 */
public class ReleaseRpActivity extends BaseActivity implements PublishView, View.OnClickListener, View.OnTouchListener {

    private String content;
    private Integer redCount;
    private String totalAmount;
    private EditText contentInput;
    private EditText countInput;
    private EditText amountInput;
    private TextView addressView;
    private LocationClient locationClient = null;
    /**
     * One listener instance, so the same object can be unregistered both inside the receiver and
     * in onDestroy.
     */
    private LocationReceiver locationListener = new LocationReceiver();
    private double latitude;
    private double longitude;
    private String city;
    private String address;
    private PublishPresenter presenter;
    protected PhotoAdapter adapter;
    protected String currentImage;
    /**
     * Image paths in the order added; index i here matches adapter position i + 1, because adapter
     * slot zero holds the empty entry added in initRecyclerView.
     */
    List<String> imagePaths = new ArrayList<>();
    /**
     * Set by onOrderCreated and read by requestPayInfo; null until the presenter reports an order.
     */
    private String orderNo;

    @Override
    public void initPresenter() {
        presenter = new PublishPresenter(this);
        setBasePresenter(presenter);
    }

    @Override
    public void initView() {
        // Registration lets ImageCompressEvent and the payment events reach the @Subscribe methods
        // below.
        EventBus.getDefault().register(this);
        locationClient = new LocationClient(getApplicationContext());
        // The listener is registered before startLocation runs at the end of this method, so the
        // first fix is delivered to it.
        locationClient.registerLocationListener(locationListener);
        initTitleBar();
        contentInput = findViewById(R.id.ReleaseRpEditText);
        countInput = findViewById(R.id.ReleaseRpCountEditText);
        amountInput = findViewById(R.id.ReleaseRpAmountEditText);
        addressView = findViewById(R.id.ReleaseRpAddressText);
        // Lets the multi-line content box scroll its own text inside a scrolling parent; see
        // onTouch.
        contentInput.setOnTouchListener(this);
        initRecyclerView();
        startLocation();
    }

    private void initRecyclerView() {
        RecyclerView imageRecyclerView = findViewById(R.id.ReleaseRpImageRecyclerView);
        imageRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // With nested scrolling off, the grid moves with the page instead of scrolling by itself.
        imageRecyclerView.setNestedScrollingEnabled(false);
        adapter = new PhotoAdapter(R.layout.layout_release_rp_photo);
        imageRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ReleaseImageClickListener(this));
        adapter.setOnItemChildClickListener(new ReleaseImageChildClickListener(this));
        // The empty string takes slot zero with no matching entry in imagePaths; removeImage
        // depends on this one-slot offset.
        adapter.addData("");
    }

    private void initTitleBar() {
        initTitle();
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor("#D85940")) ;
        }
        setTitle("发布红包");
        setRight("发布");
        setTitleBackground(Color.parseColor("#D85940"));
        setTitleColor(getResources().getColor(R.color.colorWhite));
        setLeftIcon(R.drawable.ic_back);
        setRight(getResources().getColor(R.color.colorWhite));
        // setRight is overloaded: text, then colour, then this activity as click listener, which
        // is why onClick tests for ll_right.
        setRight(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_right) {
            // All spaces are stripped, so content made only of spaces counts as empty.
            this.content = contentInput.getText().toString().replace(" ", "");
            if (TextUtils.isEmpty(this.content)) {
                showModal(4, "请输入红包内容");
                return;
            }
            String redCountString = countInput.getText().toString();
            // Empty or non-numeric text throws here and gets the same message as a count below
            // one; "abc" and "0" both stop publishing.
            try {
                this.redCount = Integer.valueOf(redCountString);
            } catch (NumberFormatException e) {
                showModal(4, "红包数量至少一个");
                return;
            }
            if (this.redCount < 1) {
                showModal(4, "红包数量至少一个");
                return;
            }
            // The amount is only checked for being non-empty after removing spaces; it is sent as
            // the typed string.
            this.totalAmount = amountInput.getText().toString().replace(" ", "");
            if (TextUtils.isEmpty(this.totalAmount)) {
                showModal(4, "请输入总金额");
                return;
            }
            // city and address are filled only by LocationReceiver, so publishing is blocked until
            // a location fix with an address has arrived. A new fix is requested here meanwhile.
            if (TextUtils.isEmpty(this.city) || TextUtils.isEmpty(this.address)) {
                locationClient.start();
                showModal(4, "获取定位信息失败，请稍后重试");
                return;
            }
            // Only imagePaths is checked, so the grid's empty slot-zero entry does not count as an
            // image.
            if (imagePaths.isEmpty()) {
                showModal(4, "请添加图片");
                return;
            }
            UserPubRedAddSendBean bean = new UserPubRedAddSendBean();
            bean.setRed_address(this.address);
            // All paths travel as one JSON array string, e.g. ["a.jpg","b.jpg"].
            bean.setRed_img(new Gson().toJson(imagePaths));
            bean.setRed_introduce(this.content);
            bean.setRed_lat(this.latitude);
            bean.setRed_lng(this.longitude);
            bean.setRed_money(this.totalAmount);
            bean.setRed_num(redCount);
            bean.setRed_type(2);
            // The bean becomes a string map for the presenter; the resulting order arrives later
            // in onOrderCreated.
            sendPayResult(AppUtils.objectToMap(bean));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImageCompressEvent event) {
        // Only type 0 adds an image, and the path goes into both lists so the one-slot offset
        // holds; other types are ignored.
        switch (event.getType()) {
            case 0:
                currentImage = event.getImg();
                imagePaths.add(currentImage);
                adapter.addData(event.getImg());
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ALIPaySuccessEvent event) {
        // The event object is cast to a string map; only a resultStatus of "9000" leads to the
        // status query, anything else shows failure.
        Map<String, String> result = (Map<String, String>) event.getObject();
        String resultStatus = result.get("resultStatus");
        if (TextUtils.equals(resultStatus, "9000")) {
            showLoading("正在查询支付状态...");
            // This subscriber runs on the main thread, so the Handler is bound to it and the task
            // runs there 1500 ms later.
            new Handler().postDelayed(new ReleaseRpRefreshTask(this), 1500);
        } else {
            showModal(3, "支付失败");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WXPaySuccessEvent event) {
        // Unlike the Alipay path, no result is checked: every WeChat event leads to the delayed
        // task.
        showLoading("正在查询支付状态...");
        new Handler().postDelayed(new ReleaseRpRetryTask(this), 1500);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.ReleaseRpEditText) {
            // While the text can scroll, the parent is told not to intercept, so drags scroll the
            // text; on ACTION_UP interception is allowed again.
            if (isEditTextScrollable((EditText) v)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        // Returning false lets the EditText still handle the touch itself.
        return false;
    }

    /**
     * Depends on orderNo from onOrderCreated; the status response is passed to
     * ReleasePayStatusObserver.
     */
    final void requestPayInfo() {
        startAsync(
                getService(UserApi.class, this).getPayStatus(orderNo), new ReleasePayStatusObserver(this, this));
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, ReleaseRpActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_release_rp;
    }

    @Override
    public void onOrderCreated(String orderId) {
        // Stored before opening payment so the later pay-status query can use it.
        orderNo = orderId;
        CommonPayActivity.startWithOrderOsn(this, orderId,  0);
    }

    void removeImage(int position) {
        List<String> images = adapter.getData();
        images.remove(position);
        // Adapter position 2 maps to imagePaths index 1, because of the empty entry in adapter
        // slot zero.
        imagePaths.remove(position - 1);
        // replaceData redraws the grid from the edited list.
        adapter.replaceData(images);
    }

    private void startLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Coordinates come back in GCJ-02, so the latitude and longitude sent with the packet use
        // that system.
        option.setCoorType("gcj02");
        int span = 0;
        // A scan span of 0 asks for a single fix rather than periodic updates.
        option.setScanSpan(span);
        option.setOpenGps(true);
        option.setLocationNotify(false);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        // 5 * 60 * 1000 = 300000 ms, a five-minute Wi-Fi cache timeout.
        option.setWifiCacheTimeOut(5 * 60 * 1000);
        option.setEnableSimulateGps(false);
        // The address is required, since city and address gate publishing in onClick.
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    private boolean isEditTextScrollable(EditText editText) {
        int scrollY = editText.getScrollY();
        // Text layout height minus the visible text area; 600 px of text in a 300 px box with 20
        // px top and bottom padding gives 600 - 260 = 340.
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (scrollRange == 0) {
            return false;
        } else {
            // With range 340 and scrollY 0, 0 < 339 gives true; text shorter than the box gives a
            // negative range such as -100, and scrollY 0 gives false.
            return ((scrollY > 0) || (scrollY < scrollRange - 1));
        }
    }

    public void sendPayResult(Map<String, String> param) {
        // The presenter gets this activity as a second argument alongside the map.
        presenter.submitPublish(param, this);
    }

    @Override
    protected void onDestroy() {
        // The receiver may already have unregistered itself after a full address arrived; stopping
        // and unregistering here ends any further delivery.
        if (locationClient != null) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationListener);
        }
        super.onDestroy();
    }

    private class LocationReceiver extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // All four fields are overwritten on every fix, so a fix without an address clears the
            // stored one and blocks publishing until a new fix arrives.
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            city = location.getCity();
            address = location.getAddrStr();
            if (address != null) {
                addressView.setText(address);
                addressView.setSelected(true);
            }
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果

            //获取定位类型、定位错误返回码
            location.getLocType();

            // The client stops after each result and detaches once a city and address arrive, so
            // later fixes cannot change the address already shown.
            if (locationClient != null) {
                locationClient.stop();
                if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(address)) {
                    locationClient.unRegisterLocationListener(locationListener);
                }
            }
        }
    }
}
