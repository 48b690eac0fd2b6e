/*
 * Shows the user's withdrawal records as a paged list. onCreate builds the adapter and then
 * fetches page one. Each later page is requested by the adapter's load-more callback, which calls
 * the same fetch method. mPageNumber is the shared cursor: a successful response appends its items
 * and then either ends loading at the last page or advances the cursor. Tapping a row opens
 * WithdrawDetailActivity with that record's id.
 */
package io.cxc.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import io.cxc.user.R;
import io.cxc.user.adapter.WithdrawRecordAdapter;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.bean.WithdrawRecordBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;
import io.cxc.user.tool.LinearDividerDecoration;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 提现记录
 */
public class WithdrawRecordActivity extends BaseActivity {

    private RecyclerView mRvDetail;

    private WithdrawRecordAdapter mAdapter;

    /**
     * Next page to request, starting at 1. It advances only after a successful page that is not
     * the last, so a failed load retries the same page.
     */
    private int mPageNumber = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initAdapter dereferences mRvDetail, so it must run after initView has assigned it. The
        // first fetch comes after the adapter exists because the response handler appends to
        // mAdapter.
        initAdapter();
        getRevenueDetail();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_withdraw_record;
    }

    @Override
    public void initView() {
        super.initView();
        initTitle();
        setTitle("提现记录");
        mRvDetail = findViewById(R.id.rv_detail);
    }

    private void initAdapter() {
        mRvDetail.setLayoutManager(new LinearLayoutManager(this));
        mRvDetail.addItemDecoration(new LinearDividerDecoration(this, true));
        mAdapter = new WithdrawRecordAdapter(R.layout.item_rv_withdraw_detail);
        // Keeps the load-more footer from firing when the first page does not fill the screen.
        mAdapter.disableLoadMoreIfNotFullPage(mRvDetail);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getRevenueDetail();
            }
        }, mRvDetail);

        // The empty view is handed to the adapter, which shows it while the list has no data.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_rv_empty, null);
        TextView textView = emptyView.findViewById(R.id.tv_empty);
        textView.setText("暂无提现记录");
        mAdapter.setEmptyView(emptyView);
        mRvDetail.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data list, whose elements are the record
                // beans appended by getRevenueDetail.
                WithdrawRecordBean.DataBean.DatasBean item = (WithdrawRecordBean.DataBean.DatasBean) mAdapter.getData().get(position);
                Intent intent = new Intent(WithdrawRecordActivity.this, WithdrawDetailActivity.class);
                intent.putExtra("withdraw_id", item.getId());
                startActivity(intent);
            }
        });
    }

    private void getRevenueDetail() {
        // Requests the page held in mPageNumber with the session token. The call is passed to
        // addCallToCancelList before it is enqueued.
        Call<WithdrawRecordBean> call = mRetrofitService.getWithdrawRecord(mToken, mPageNumber);
        addCallToCancelList(call);
        call.enqueue(new Callback<WithdrawRecordBean>() {
            @Override
            public void onResponse(@NonNull Call<WithdrawRecordBean> call, @NonNull Response<WithdrawRecordBean> response) {
                // Only HTTP 200 with a non-null body is parsed. Any other status, a null body, an
                // unknown code or a network failure calls loadMoreFail, so the footer offers a
                // retry of the same page.
                if (response.code() == 200) {
                    WithdrawRecordBean withdrawRecordBean = response.body();
                    if (withdrawRecordBean != null) {
                        if (withdrawRecordBean.getCode() == 1) {
                            WithdrawRecordBean.DataBean data = withdrawRecordBean.getData();
                            mAdapter.addData(data.getDatas());
                            // Debug log of the received page, serialized back to JSON.
                            Log.d("test", "onResponse: " + new Gson().toJson(data.getDatas()));
                            // Example with total_page 3: pages 1 and 2 call loadMoreComplete and
                            // move the cursor to 2, then 3. Page 3 meets 3 >= 3 and ends loading.
                            // A total_page of 0 ends loading after the first response.
                            if (mPageNumber >= data.getTotal_page()) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                                mPageNumber++;
                            }
                        } else if (withdrawRecordBean.getCode() == -2) {
                            // Code -2 posts a TOKEN_FAILURE event on the default EventBus and
                            // leaves the footer state untouched.
                            EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    } else {
                        mAdapter.loadMoreFail();
                    }
                } else {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(@NonNull Call<WithdrawRecordBean> call, @NonNull Throwable t) {
                mAdapter.loadMoreFail();
            }
        });
    }
}
