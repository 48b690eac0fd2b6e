/*
 * Shows a takeout order summary for one store and pack and submits it as an order. start() stores
 * storeId and packId in static fields before launching, and initView builds the goods list, wires
 * click handlers and requests the order details, which TakeoutOrderObserver receives. An address
 * picked elsewhere reaches this screen through setSelectedAddress and is copied into the views and
 * addressId in onResume. Pressing the selected view runs submitOrder, which checks the address and
 * store, then posts placeOrder with PlaceOrderObserver.
 */
package io.cxc.user.ui.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.date.AppUtils;
import io.cxc.user.date.DialogUtil;
import io.cxc.user.entity.responsebean.GetAddressListBean;
import io.cxc.user.ui.common.activity.AdressManageActivity;
import io.cxc.user.shop.adapter.TakeoutGoodsAdapter;

import org.greenrobot.eventbus.EventBus;

public class SubmitOrderActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.cart_frame)
    FrameLayout cartFrame;
    @BindView(R.id.price_sum)
    TextView priceSumView;
    @BindView(R.id.selected)
    TextView selectedView;
    @BindView(R.id.cart_layout)
    RelativeLayout cartLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.iv_selectAddress)
    ImageView ivSelectAddress;
    /**
     * rl3 is the view with id rl_5, the taste-preference row that onClick opens a dialog for.
     */
    @BindView(R.id.rl_5)
    RelativeLayout rl3;
    @BindView(R.id.tv_preference)
    TextView tvPreference;
    @BindView(R.id.rl_2)
    RelativeLayout rl1;
    // Set by setSelectedAddress() when an address is picked, applied in onResume()
    private static GetAddressListBean.DataBean selectedAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_sended_time)
    TextView tvSendedTime;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.iv_call_phone)
    ImageView ivCallPhone;
    @BindView(R.id.rec_view)
    RecyclerView recView;
    @BindView(R.id.tv_pack_name)
    TextView tvPackName;
    @BindView(R.id.tv_pack_price)
    TextView tvPackPrice;
    @BindView(R.id.tv_send_name)
    TextView tvSendName;
    @BindView(R.id.tv_send_price)
    TextView tvSendPrice;
    @BindView(R.id.tv_sum_price)
    TextView tvSumPrice;
    /**
     * Number dialled through AppUtils.callPhone when iv_call_phone is clicked.
     */
    String phone;
    @BindView(R.id.tv_offer_price)
    TextView tvOfferPrice;
    // Set by start() before the activity is launched
    private static String storeId;
    /**
     * Pack id sent with both getTakeoutOrders and placeOrder; like storeId it is static, so the
     * last start() call applies to every instance.
     */
    private static int packId;
    /**
     * Id of the chosen address sent to placeOrder; it stays 0 until onResume applies a selected
     * address.
     */
    int addressId;
    TakeoutGoodsAdapter adapter;


    private void submitOrder() {
        // Address text still reading "暂无地址" means no address was chosen, so submission stops with
        // a toast; a missing storeId then stops it silently.
        if(TextUtils.equals("暂无地址",tvAddress.getText().toString())){
            Toast.makeText(this,"请设置收货地址，再进行结算！",Toast.LENGTH_SHORT).show();
            return;
        }
        String preference = tvPreference.getText().toString();
        if(TextUtils.isEmpty(storeId))return;
        // The hint text means no preference was entered
        if( TextUtils.equals(preference,"请输入口味要求偏好等")){
            preference = "";
        }
         startAsync(getService(UserApi.class, this).placeOrder(storeId,
                 addressId, packId, preference),new PlaceOrderObserver(this,this));
    }


    private void loadOrderInfo() {
        // Without a storeId from start() no request is made, and the list keeps showing its empty
        // view.
        if(TextUtils.isEmpty(storeId)){
            return;
        }
        startAsync(getService(UserApi.class, this).getTakeoutOrders(storeId, packId)
                ,new TakeoutOrderObserver(this,this));
    }


    private void initRecyclerView() {

        recView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TakeoutGoodsAdapter(R.layout.item_takeout_goods2);
        // Inflated without a parent; the adapter shows it with the "暂无数据" message whenever its
        // list is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.error_view,
                null);
        TextView tvMsg = emptyView.findViewById(R.id.tv_msg);
        tvMsg.setText("暂无数据");
        adapter.setEmptyView(emptyView);
        recView.setAdapter(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_submit_order;
    }

    @Override
    public void initPresenter() {

    }

    private void bindClickListeners() {

        ivSelectAddress.setOnClickListener(this);
        ivCallPhone.setOnClickListener(this);
        rl3.setOnClickListener(this);
        rl1.setOnClickListener(this);
        selectedView.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // The adapter is created before loadOrderInfo starts its request, so it is non-null by the
        // time any response arrives.
        initTitle();
        setTitle("提交订单");
        initRecyclerView();
        bindClickListeners();
        loadOrderInfo();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // rl_2 and iv_selectAddress both open the address manager with type 1; the static
            // selectedAddress, set through setSelectedAddress, is applied when this screen
            // resumes.
            case R.id.rl_2:
                AdressManageActivity
                        .startWithType(this, 1);
                break;
            case R.id.rl_5:
                // Opens a text dialog that edits tvPreference, using the same hint text that
                // submitOrder treats as an empty preference.
                DialogUtil.showEditTextDialog(this, tvPreference,
                        "口味要求", "请输入口味要求偏好等", false, "STORE_MAIL", 100);
                break;
            case R.id.iv_selectAddress:
                AdressManageActivity
                        .startWithType(this, 1);
                break;
            case R.id.selected:
                submitOrder();
                break;
            case R.id.iv_call_phone:
                AppUtils.callPhone(this, this.phone);
                break;
        }

    }


    /**
     * Stores storeId and packId statically instead of in the Intent, so any later instance sees
     * them until the next call.
     */
    public static void start(Activity activity, String storeId, int packId) {
        io.cxc.user.ui.shop.activity.SubmitOrderActivity.storeId = storeId;
        io.cxc.user.ui.shop.activity.SubmitOrderActivity.packId = packId;
        Intent intent = new Intent(activity, io.cxc.user.ui.shop.activity.SubmitOrderActivity.class);
        activity.startActivity(intent);
    }


    /**
     * Records the address for onResume and finishes the given activity, which returns to this
     * screen if it lies beneath.
     */
    public static void setSelectedAddress(Activity activity, GetAddressListBean.DataBean address) {
        selectedAddress = address;
        activity.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, so destroying an instance that never subscribed changes
        // nothing here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, and because the address is static, later instances of this screen
        // also show it.
        if (selectedAddress != null) {
            addressId = selectedAddress.getAddress_id();
            tvAddress.setText(selectedAddress.getAddress() + selectedAddress.getFlooraddress());
            // Sex 1 appends "(先生)" and 0 appends "(女士)"; any other value leaves tvName unchanged.
            if(selectedAddress.getSex()==1){
                tvName.setText(selectedAddress.getName()+"(先生)");
            }else if(selectedAddress.getSex()==0){
                tvName.setText(selectedAddress.getName() + "(女士)");
            }
            tvPhone.setText(selectedAddress.getPhone());
        }

    }
}
