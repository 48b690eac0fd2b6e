/*
 * Shows a merchant's coupons in a list and lets the user claim one. When the view is created, the
 * list is wired to an adapter with an empty-state text, and getCouponListData loads coupons for
 * the shop id read from the hosting MerchantDetailActivity. A claim click stores the adapter's
 * value in mCouponId and calls getCouponData. A successful claim opens a reused dialog: both of
 * its buttons reload the list, and the confirming one also opens ScanActivity. Both requests are
 * added to the cancel list and handle replies the same way: a non-200 status or an empty body
 * shows an error, code -2 posts a token-failure event, and any code other than 1 shows the server
 * message.
 */
package io.cxc.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import io.cxc.user.R;
import io.cxc.user.activity.MerchantDetailActivity;
import io.cxc.user.activity.ScanActivity;
import io.cxc.user.adapter.MerchantInfoCouponAdapter;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.entity.BaseRequestBean;
import io.cxc.user.bean.MerchantCouponBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewPagerCouponFragment extends BaseFragment{


    private RecyclerView mRvCoupon;
    private MerchantInfoCouponAdapter mAdapter;
    /**
     * Read again from the activity on every list load, so it follows the activity's current
     * mShopId.
     */
    private int shopId;
    /**
     * Built on the first successful claim and reused afterwards, so its button listeners are
     * created only once.
     */
    private QMUIDialog mQmuiDialog;
    /**
     * Written by the adapter's click callback just before getCouponData reads it; whatever value
     * the adapter passes as position is sent as the coupon id.
     */
    private int mCouponId;

    @Override
    protected int initLayout() {
        return R.layout.fragment_viewpager_coupon;
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRvCoupon = view.findViewById(R.id.rv_coupon);
        mRvCoupon.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MerchantInfoCouponAdapter();
        mRvCoupon.setAdapter(mAdapter);
        // The adapter shows this view when replaceData gets no rows, so a shop without coupons
        // shows this text instead of a blank list.
        View emptyView = View.inflate(mContext, R.layout.layout_empty_view, null);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("该商户暂时没有发放优惠券～");
        mAdapter.setEmptyView(emptyView);

        mAdapter.setOnCouponGetClicklistener(new MerchantInfoCouponAdapter.OnCouponGetClicklistener() {
            @Override
            public void getClick(int position) {
                mCouponId = position;
                getCouponData();

            }
        });


        // Called only after mAdapter exists, because the response callback writes into it.
        getCouponListData();
    }

    private void getCouponListData() {
        // The cast requires this fragment to be hosted by MerchantDetailActivity; any other host
        // throws ClassCastException.
        MerchantDetailActivity activity = (MerchantDetailActivity) getActivity();
        shopId = activity.mShopId;
        Call<MerchantCouponBean> call = mRetrofitService.getMerchantCoupon(mToken, shopId);
        // Registered with the base class's cancel list so the pending request can be cancelled
        // from there.
        addCallToCancelList(call);
        call.enqueue(new Callback<MerchantCouponBean>() {
            @Override
            public void onResponse(Call<MerchantCouponBean> call, Response<MerchantCouponBean> response) {
                if (response.code()!=200){
                    Log.e(TAG, "getCouponListData: code="+ response.code());
                    showNetErrorModal();
                    return;
                }

                MerchantCouponBean body = response.body();
                if (body==null){
                    showNetErrorModal();
                    return;
                }
                // -2 is handled as a token failure: the event goes to the default EventBus, and no
                // dialog is shown here.
                if (body.getCode()==-2){
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    return;
                }
                if (body.getCode()!=1){
                    showNetErrorModal(body.getMsg());
                    return;
                }
                List<MerchantCouponBean.DataBean.DatasBean> datas = body.getData().getDatas();
                // replaceData swaps in the whole list, so a reload after a claim replaces the rows
                // instead of appending to them.
                mAdapter.replaceData(datas);
            }

            @Override
            public void onFailure(Call<MerchantCouponBean> call, Throwable t) {
                showNetErrorModal();
                Log.e(TAG, "getCouponListData", t);


            }
        });

    }

    private void showMessageNegativeDialog() {
        if (mQmuiDialog==null){
            mQmuiDialog=new QMUIDialog.MessageDialogBuilder(getActivity())

                    .setMessage("您已领取优惠券，是否立即使用？")
                    .addAction("取消",new QMUIDialogAction.ActionListener(){
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            // Cancelling the dialog still reloads the list after the claim.
                            getCouponListData();
                        }
                    })
                    .addAction(0, "确认", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            getCouponListData();
                            // The reload is enqueued before ScanActivity starts, so the request is
                            // already running when the fragment goes to the background.
                            startActivity(new Intent(mContext, ScanActivity.class));

                        }
                    })
                    .create(R.style.QMUI_Dialog);

        }
        mQmuiDialog.show();
    }

    private void getCouponData() {
        Call<BaseRequestBean> payCall = mRetrofitService.getCoupon(mToken, mCouponId);
        addCallToCancelList(payCall);
        payCall.enqueue(new Callback<BaseRequestBean>() {
            @Override
            public void onResponse(Call<BaseRequestBean> call, Response<BaseRequestBean> response) {
                if (response.code()!=200){
                    showNetErrorModal();
                    return;
                }

                BaseRequestBean baseBean = response.body();
                if (baseBean ==null){
                    showNetErrorModal();
                    return;
                }
                if (baseBean.getCode() == -2){
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    return;
                }
                if (baseBean.getCode() != 1){
                    showNetErrorModal(baseBean.getMsg());
                    return;
                }
                // Only a reply with code 1 reaches the dialog; every other path has already
                // returned.
                showMessageNegativeDialog();

            }

            @Override
            public void onFailure(Call<BaseRequestBean> call, Throwable t) {
                showNetErrorModal();
                t.printStackTrace();
            }
        });
    }

}
