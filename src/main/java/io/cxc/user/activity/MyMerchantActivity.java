/*
 * Shows the user's shop summary (nickname with level, city, today's and total earnings) and a list
 * of shops, all fetched in one request when the view is built. initView builds the adapter and its
 * empty placeholder before getMyMerchantInfo sends the request, so the callback always has an
 * adapter to add rows to. The callback branches on the body's code: 1 fills the header texts and
 * the list, -2 posts a token-failure event on the default EventBus, and any other code shows the
 * server's message. Clicking the add button opens AddMerchantActivity.
 */
package io.cxc.user.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import io.cxc.user.R;
import io.cxc.user.adapter.MyMerchantAdapter;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.bean.MyMerchantBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的店铺
 */
public class MyMerchantActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.tv_today_profit)
    TextView mTvTodayProfit;
    @BindView(R.id.tv_total_profit)
    TextView mTvTotalProfit;
    @BindView(R.id.rv_merchant)
    RecyclerView mRvMerchant;

    /**
     * Created in initRecycleView; the response callback appends rows to it, so it must exist
     * before the request is sent.
     */
    private MyMerchantAdapter mAdapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_my_merchant;
    }

    @Override
    protected void initView() {
        super.initView();

        QMUIStatusBarHelper.translucent(this);

        // Must run before the request below, because the callback calls mAdapter.addData and would
        // hit a null adapter otherwise.
        initRecycleView();

        getMyMerchantInfo();
    }

    private void initRecycleView() {
        mRvMerchant.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyMerchantAdapter();
        // The whole list arrives in one response, so load-more stays off while the rows do not
        // fill the screen.
        mAdapter.disableLoadMoreIfNotFullPage(mRvMerchant);
        // Inflated with no parent; the adapter shows it whenever it holds no rows.
        View emptyV = LayoutInflater.from(this)
                .inflate(R.layout.layout_rv_empty, null);
        ((TextView) emptyV.findViewById(R.id.tv_empty)).setText("暂无店铺入驻");
        mAdapter.setEmptyView(emptyV);
        mRvMerchant.setAdapter(mAdapter);
    }

    private void getMyMerchantInfo() {
        showLoading();
        Call<MyMerchantBean> call = mRetrofitService.getMyMerchant(mToken);
        addCallToCancelList(call);
        call.enqueue(new Callback<MyMerchantBean>() {
            @Override
            public void onResponse(Call<MyMerchantBean> call, Response<MyMerchantBean> response) {
                MyMerchantBean myMerchantBean = response.body();
                // Retrofit gives a null body for non-2xx responses or an empty body, so the HTTP
                // code is logged to tell these cases apart.
                if (myMerchantBean == null) {
                    showNetErrorModal();
                    Log.e(TAG, "getMyMerchantInfo: code= " + response.code());
                    return;
                }
                Log.d(TAG, myMerchantBean.toString());
                if (myMerchantBean.getCode() == 1) {
                    hideLoading();
                    MyMerchantBean.DataBean.UserInfoBean userInfo = myMerchantBean.getData().getUser_info();
                    // Nickname "nick" with level "VIP" becomes "nick(VIP)".
                    mTvName.setText(String.format("%s(%s)", userInfo.getNickname(), userInfo.getLevel_name()));
                    mTvCity.setText(userInfo.getCity());
                    // Both sums are turned into text with String.valueOf.
                    mTvTodayProfit.setText(String.valueOf(myMerchantBean.getData().getSum_today_money()));
                    mTvTotalProfit.setText(String.valueOf(myMerchantBean.getData().getSum_total_money()));
                    // Appends rather than replaces; the request runs once per initView, so rows
                    // are added once.
                    mAdapter.addData(myMerchantBean.getData().getDatas());
                } else if (myMerchantBean.getCode() == -2) {
                    // A code of -2 means the token was rejected; whichever component subscribes to
                    // TOKEN_FAILURE handles it.
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                } else {
                    showNetErrorModal(myMerchantBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<MyMerchantBean> call, Throwable t) {
                showNetErrorModal();
                Log.e(TAG, "getMyMerchantInfo: ", t);
            }
        });
    }

    @OnClick({R.id.iv_video, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_video:
                // The video icon is bound to this handler but has no action.
                break;
            case R.id.tv_add:
                startActivity(new Intent(this, AddMerchantActivity.class));
                break;
            default:
                break;
        }
    }
}
