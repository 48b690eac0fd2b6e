/*
 * Shows one reservation's details and lets the user cancel it. The static starter puts the
 * reservation id in the intent and launches for a result. initData reads the id back, and initView
 * binds the views, wires both click handlers and starts the detail request. The detail response
 * fills the text views and sets mShopId and mStatus, which the click handlers read: the shop
 * header opens the merchant page only after mShopId is loaded, and the button cancels only when
 * the status is 1. A successful cancel returns result code 1 to the launcher and closes the
 * screen.
 */
package io.cxc.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import io.cxc.user.R;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.entity.BaseRequestBean;
import io.cxc.user.bean.MerchantSubscribeDetailBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class SubscribeDetailActivity extends BaseActivity{
    private ImageView mIvPic ;
    private TextView mTvShopName ;
    private TextView mTvSubTime ;
    private TextView mTvTel ;
    private TextView mTvStatus ;
    private TextView mTvStatusDsc ;
    private Button mBtnStatu ;

    /**
     * Reservation id read from the intent; it is -1 when the extra is absent, and that value is
     * still sent to both requests.
     */
    private int mReserveId ;
    /**
     * -1 means no detail has loaded yet, so a click on the shop header is ignored until the
     * response sets the merchant id.
     */
    private int mShopId = -1 ;
    /**
     * Status from the detail response, mapped for display in setStatu; it stays 0 until loaded, so
     * the button does nothing before then.
     */
    private int mStatus ;

    /**
     * Launches with request code 1; the caller gets result code 1 only when cancelSub succeeds.
     */
    public static void startToSubscribeDetailActivity(Activity activity , int ReserveId){
        Intent intent = new Intent(activity , SubscribeDetailActivity.class);
        intent.putExtra("SUBSCRIBE_RESERVE_ID",ReserveId);
        activity.startActivityForResult(intent,1);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_subscribe_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        mReserveId = getIntent().getIntExtra("SUBSCRIBE_RESERVE_ID",-1);
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        setTitle("预约详情");
        mIvPic = (ImageView) findViewById(R.id.iv_pic);
        mTvShopName = (TextView) findViewById(R.id.tv_shop_name);
        mTvSubTime = (TextView) findViewById(R.id.tv_sub_time);
        mTvTel = (TextView) findViewById(R.id.tv_tel);
        mTvStatus = (TextView) findViewById(R.id.tv_status);
        mTvStatusDsc = (TextView) findViewById(R.id.tv_status_dsc);
        findViewById(R.id.ll_shop_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShopId == -1){
                    return;
                }
                MerchantDetailActivity.
                        startToMerchantInfoActivity(SubscribeDetailActivity.this,mShopId);
            }
        });

        mBtnStatu = (Button) findViewById(R.id.btn_cancel);
        mBtnStatu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStatus == 1){
                    cancelSub();
                }
            }
        });

        // Runs after every view and handler above exists, because the response writes into those
        // views; it also relies on mReserveId having been set in initData.
        getDetailData();
    }

    private void getDetailData(){
        Call<MerchantSubscribeDetailBean> call ;
        call = mRetrofitService.getSubscribeMerchantDetail(mToken,mReserveId);
        addCallToCancelList(call);

        call.enqueue(new retrofit2.Callback<MerchantSubscribeDetailBean>() {
            @Override
            public void onResponse(Call<MerchantSubscribeDetailBean> call,
                                   Response<MerchantSubscribeDetailBean> response) {
                // The checks run in this order: HTTP status, missing body, then code -2 for a
                // failed token, which posts an event for another handler and shows no modal here.
                // After that, any code other than 1 shows the server message, and an empty list
                // shows a generic error.
                if (response.code() != 200){
                    showNetErrorModal();
                    return;
                }
                MerchantSubscribeDetailBean bean = response.body();
                if (bean == null){
                    showNetErrorModal();
                    return;
                }
                if (bean.getCode() == -2){
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    return;
                }
                if (bean.getCode() != 1){
                    showNetErrorModal(bean.getMsg());
                    return;
                }
                if (bean.getData().getDatas().isEmpty()){
                    showNetErrorModal();
                    return;
                }
                MerchantSubscribeDetailBean.DataBean.DatasBean data ;
                // Only the first entry of the returned list is shown; any further entries are
                // ignored.
                data = bean.getData().getDatas().get(0);
                Glide.with(SubscribeDetailActivity.this).
                        load("http://api.host.example"+data.getShop_head_img()).into(mIvPic);
                mTvShopName.setText(data.getShop_shortname());
                mTvSubTime.setText("预约时间："+data.getDiner_time());
                mTvTel.setText("联系方式："+data.getDiner_name()+"  "+data.getDiner_phone());

                // Stored so the click handlers act on the loaded reservation: mShopId unlocks the
                // header click, and mStatus 1 enables cancelling.
                mShopId = data.getU_id();
                mStatus = data.getStatus();

                setStatu(mStatus);
            }

            @Override
            public void onFailure(Call<MerchantSubscribeDetailBean> call, Throwable t) {
                showNetErrorModal();
                t.printStackTrace();
            }
        });
    }

    /**
     * Maps a status to the button label, title and description. For example, status 1 gives the
     * cancel label, and any value outside 0 to 3 matches no case, so all three views get empty
     * text.
     */
    private void setStatu(int statu){
        String statuBtn = "" ;
        String sTitle = "" ;
        String sDsc = "" ;
        switch (statu){
            case 0:
                statuBtn = "待审核";
                sTitle = "审核中";
                sDsc = "您的预约订单已经发送给商家,商家正在审核中,请稍后";
                break;
            case 1:
                statuBtn = "取消预约";
                sTitle = "预约成功";
                sDsc = "您的预约订单已经发送给商家,请您按照您的预约信息准时赴约";
                break;
            case 2:
                statuBtn = "已取消";
                sTitle = "取消预约";
                sDsc = "您的预约订单已取消";
                break;
            case 3:
                statuBtn = "已过期";
                sTitle = "预约已过期";
                sDsc = "您的预约订单已过期";
                break;
        }
        mBtnStatu.setText(statuBtn);
        mTvStatus.setText(sTitle);
        mTvStatusDsc.setText(sDsc);
    }

    /**
     * Uses the same response checks as getDetailData except the list check; only code 1 counts as
     * success.
     */
    private void cancelSub(){
        Call<BaseRequestBean> call = mRetrofitService.cancelSubscribeMerchant(mToken,mReserveId);
        addCallToCancelList(call);

        call.enqueue(new retrofit2.Callback<BaseRequestBean>() {
            @Override
            public void onResponse(Call<BaseRequestBean> call, Response<BaseRequestBean> response) {
                if (response.code() != 200){
                    showNetErrorModal();
                    return;
                }
                BaseRequestBean bean = response.body();
                if (bean == null){
                    showNetErrorModal();
                    return;
                }
                if (bean.getCode() == -2){
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    return;
                }
                if (bean.getCode() != 1){
                    showNetErrorModal(bean.getMsg());
                    return;
                }
                // Result code 1 tells the launching activity the reservation was cancelled, before
                // finish closes this screen.
                setResult(1);
                finish();
            }

            @Override
            public void onFailure(Call<BaseRequestBean> call, Throwable t) {
                showNetErrorModal();
                t.printStackTrace();
            }
        });
    }
}
