/*
 * Lists the user's coupons for one status and fetches them once when the view is created.
 * getInstance puts the status into the arguments, and onViewCreated reads it into mStatus.
 * getMyCardPackage then sends the status with the token and appends the returned coupons to the
 * adapter, which shows an empty-state text while it has no rows. There is no paging or reload
 * here.
 */
package io.cxc.user.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import io.cxc.user.R;
import io.cxc.user.adapter.CardPackageAdapter;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.bean.CardPackageBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @desc :优惠券fragment
 */
public class CouponFragment extends BaseFragment {
    /**
     * Status filter sent to the server. It is set only from the arguments.
     */
    private int mStatus;
    private RecyclerView mRvCoupon;
    private CardPackageAdapter mAdapter;

    /**
     * Create instances through this method: onViewCreated reads the status argument and has no
     * fallback when no arguments are set.
     */
    public static CouponFragment getInstance(int status) {
        CouponFragment fragment = new CouponFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("status", status);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mStatus = getArguments().getInt("status");
        initRecyclerView(view);
        getMyCardPackage();
    }

    private void initRecyclerView(View root) {
        mRvCoupon = root.findViewById(R.id.rv_coupon);
        mAdapter = new CardPackageAdapter(R.layout.item_rv_card_package);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_rv_empty, null);
        TextView tvEmpty = view.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无优惠券");
        mAdapter.setEmptyView(view);
        mRvCoupon.setLayoutManager(new LinearLayoutManager(mContext));
        mRvCoupon.setAdapter(mAdapter);
    }

    /**
     * 获取我的卡包
     */
    private void getMyCardPackage() {
        // hideLoading is called only in the branch below that reads the body data.
        showLoading();
        Call<CardPackageBean> call = mRetrofitService.getMyCardPackage(mToken, mStatus);
        addCallToCancelList(call);
        call.enqueue(new Callback<CardPackageBean>() {
            @Override
            public void onResponse(Call<CardPackageBean> call, Response<CardPackageBean> response) {
                if (response.code() == 200) {
                    CardPackageBean bean = response.body();
                    if (bean == null) {
                        showNetErrorModal();
                        return;
                    }
                    if (bean.getCode() == -2) {
                        // 退出登录
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    } else {
                        // Every body code except -2 comes here. Coupons are added only when data
                        // is present, so a response without data leaves the list showing its empty
                        // view.
                        hideLoading();
                        Log.d(TAG, bean.toString());
                        if (bean.getData() != null)
                            mAdapter.addData(bean.getData().getDatas());
                    }
                } else {
                    // A non-200 status shows the error modal and logs the status code.
                    showNetErrorModal();
                    Log.e(TAG, "getMyCardPackage:code =" + response.code());
                }
            }

            @Override
            public void onFailure(Call<CardPackageBean> call, Throwable t) {
                // Reached when no response is received at all. The error modal is shown and the
                // throwable is logged.
                showNetErrorModal();
                Log.e(TAG, "getMyCardPackage: ", t);
            }
        });
    }


    @Override
    protected int initLayout() {
        return R.layout.fragment_card_package;
    }
}
