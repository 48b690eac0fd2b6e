/*
 * Lists the coupons usable for one shop and payment amount, then hands the chosen one back through
 * the event bus. initData reads the shop id and amount from the intent. initView builds the list
 * and requests coupons, and a successful response appends them to the adapter. Tapping a child
 * view in a row posts that coupon as a selection event and closes the screen.
 */
package io.cxc.user.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.cxc.user.R;
import io.cxc.user.adapter.UseCouponAdapter;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.bean.CouponBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class UseCouponActivity extends BaseActivity{

    private UseCouponAdapter mAdapter ;
    /**
     * Shop id sent with the coupon request; it is 0 when the extra is missing.
     */
    private int mShopId ;
    /**
     * Amount to pay, sent with the request so the server can filter coupons; it is -1 when the
     * extra is missing.
     */
    private double mPayMoney ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_use_coupon;
    }

    @Override
    protected void initData() {
        super.initData();
        mShopId = getIntent().getIntExtra("SHOP_ID",0);
        mPayMoney = getIntent().getDoubleExtra("PAY_MONEY",-1);
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        setTitle("可用优惠券");
        initRecycleView();
        getCoupon();
    }

    private void initRecycleView(){
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_coupon);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new UseCouponAdapter(R.layout.item_rv_use_coupon);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from mAdapter, the same adapter this listener is attached to; a
                // null item posts nothing and leaves the screen open.
                CouponBean.DataBean.DatasBean bean = (CouponBean.DataBean.DatasBean) mAdapter.getItem(position);
                if (bean != null){
                    // The selection goes out as an event, not as an activity result, so any
                    // subscriber to SELECTED_COUPON receives the coupon bean.
                    EventBus.getDefault().post(new MessageEvent(EventConstants.SELECTED_COUPON,bean));
                    finish();
                }
            }
        });
    }

    private void getCoupon(){
        // The loading indicator is hidden below only for code 1 or -2; the other branches show an
        // error modal instead.
        showLoading("");
        Call<CouponBean> call = mRetrofitService.getCoupon(mToken,mShopId,mPayMoney);
        addCallToCancelList(call);

        call.enqueue(new retrofit2.Callback<CouponBean>() {
            @Override
            public void onResponse(Call<CouponBean> call, Response<CouponBean> response) {
                if (response.code()!=200){
                    showNetErrorModal();
                    Log.e(TAG,"getCoupon:code ="+response.code());
                    return;
                }
                CouponBean bean = response.body();
                if (bean != null){
                    if (bean.getCode() == 1){
                        // addData appends to whatever the adapter already holds; getCoupon is
                        // called only from initView.
                        mAdapter.addData(bean.getData().getDatas());
                        hideLoading();
                    }else if (bean.getCode() == -2){
                        hideLoading();
                        // Code -2 means the token failed; the event is posted for another handler,
                        // and the list stays empty.
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    }else {
                        showNetErrorModal(bean.getMsg());
                    }
                }else {
                    showNetErrorModal();
                }
            }

            @Override
            public void onFailure(Call<CouponBean> call, Throwable t) {
                showNetErrorModal();
                Log.e(TAG,"getCoupon: ",t);
            }
        });
    }
}
