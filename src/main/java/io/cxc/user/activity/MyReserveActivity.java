/*
 * Lists the user's orders page by page; the adapter's load-more callback calls getSubscribeList,
 * which reads and advances mPage. A row's shop name opens the shop detail, and its button either
 * cancels a pending order through a confirmation dialog or opens the evaluation screen. After a
 * successful cancellation, or when an EVALUATION_SUCCESS event arrives, refreshList clears the
 * rows, resets mPage to 1 and loads again. A code of -2 from any request posts a token-failure
 * event; other failures show an error and mark the load-more as failed.
 */
package io.cxc.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import io.cxc.user.R;
import io.cxc.user.adapter.ReserveAdapter;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.entity.BaseRequestBean;
import io.cxc.user.bean.ReserveBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;
import io.cxc.user.util.EmptyViewUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的预约
 */
public class MyReserveActivity extends BaseActivity {

    private RecyclerView mRvReserve;

    private ReserveAdapter mAdapter;

    /**
     * Next page to request, starting at 1; it advances only after a page loads and more pages
     * remain.
     */
    private int mPage = 1;

    private int mReserveId;

    /**
     * Built on first use and reused for every cancellation.
     */
    private QMUIDialog mQmuiDialog;

    // 要取消的订单号
    private String mCancelOrderNo;

    @Override
    protected int initLayout() {
        return R.layout.activity_my_reserve;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        setTitle("我的订单");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The list is built only after super.onCreate returns.
        super.onCreate(savedInstanceState);

        initRecycleView();

        // Loads page 1; later pages come through the load-more listener.
        getSubscribeList();
    }

    private void initRecycleView() {
        mRvReserve = findViewById(R.id.rv_reserve);
        mRvReserve.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ReserveAdapter(R.layout.item_rv_my_order);
        // Scrolling to the end calls getSubscribeList, which requests whatever page mPage holds.
        mAdapter.setOnLoadMoreListener(this::getSubscribeList, mRvReserve);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ReserveBean.DataBean.DatasBean item = mAdapter.getItem(position);
            // getItem returns null for a position outside the data, so stale clicks are ignored.
            if (item != null) {
                switch (view.getId()) {
                    case R.id.ll_name:
                        MerchantDetailActivity.startToMerchantInfoActivity(this, item.getShop_id());
                        break;
                    case R.id.btn_reserve:
                        String order_no = item.getOrder_no();
                        // Status 0 offers cancellation; any other status opens the evaluation
                        // screen with the shop's id, short name, header image and the order number
                        // as extras.
                        if (item.getStatus() == 0) {
                            showCancelDialog(order_no);
                        } else {
                            Intent intent = new Intent(this, EvaluationActivity.class);
                            intent.putExtra("SHOP_ID", item.getShop_id());
                            intent.putExtra("SHOP_NAME", item.getShop_shortname());
                            intent.putExtra("SHOP_HEADER", item.getShop_head_img());
                            intent.putExtra("ORDER_NO", item.getOrder_no());
                            startActivity(intent);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // Shown when the adapter holds no rows, including after refreshList clears them.
        mAdapter.setEmptyView(EmptyViewUtil.getEmptyView(this, "您还没有订单~"));

        mRvReserve.setAdapter(mAdapter);
    }

    private void getSubscribeList() {
        Call<ReserveBean> call = mRetrofitService.getSubscribeList(mToken, mPage);
        addCallToCancelList(call);
        call.enqueue(new Callback<ReserveBean>() {
            @Override
            public void onResponse(Call<ReserveBean> call, Response<ReserveBean> response) {
                ReserveBean bean = response.body();
                if (bean == null) {
                    showNetErrorModal();
                    mAdapter.loadMoreFail();
                    Log.e(TAG, "getSubscribeList: code=" + response.code());
                    return;
                }
                if (bean.getCode() == 1) {
                    mAdapter.addData(bean.getData().getDatas());
                    // With total_page 3: after page 1 loads mPage becomes 2; once page 3 loads, 3
                    // >= 3 ends load-more and mPage stays 3.
                    if (mPage >= bean.getData().getTotal_page()) {
                        mAdapter.loadMoreEnd(true);
                    } else {
                        mAdapter.loadMoreComplete();
                        mPage++;
                    }
                } else {
                    // mPage is left unchanged on failure, so a retry asks for the same page.
                    mAdapter.loadMoreFail();
                    if (bean.getCode() == -2) {
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    } else {
                        showNetErrorModal(bean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<ReserveBean> call, Throwable t) {
                showNetErrorModal();
                mAdapter.loadMoreFail();
                Log.e(TAG, "getSubscribeList: ", t);
            }
        });
    }

    private void showCancelDialog(String orderNo) {
        // Stored in a field because the dialog and its listener are built once; the listener reads
        // the field at click time instead of the order number captured the first time.
        mCancelOrderNo = orderNo;
        if (mQmuiDialog == null) {
            mQmuiDialog = new QMUIDialog.MessageDialogBuilder(this)
                    .setMessage("确定取消预约吗？")
                    .addAction("再想想", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    }).addAction(0, "确定取消", 2, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            // Reads the field set by the latest showCancelDialog call.
                            cancelReserve(mCancelOrderNo);
                            dialog.dismiss();
                        }
                    }).create(R.style.QMUI_Dialog);
        }

        mQmuiDialog.show();
    }

    /**
     * 取消预约
     */
    private void cancelReserve(String orderNo) {
        Call<BaseRequestBean> call = mRetrofitService.cancelSubscribeMerchant(mToken, orderNo);
        addCallToCancelList(call);
        call.enqueue(new Callback<BaseRequestBean>() {
            @Override
            public void onResponse(Call<BaseRequestBean> call, Response<BaseRequestBean> response) {
                BaseRequestBean bean = response.body();
                if (bean == null) {
                    showNetErrorModal();
                    mAdapter.loadMoreFail();
                    Log.e(TAG, "cancelReserve: code=" + response.code());
                    return;
                }
                if (bean.getCode() == 1) {
                    showModal(4, "取消成功");
                    // Reloads from page 1 so the cancelled order shows its new state.
                    refreshList();
                } else {
                    mAdapter.loadMoreFail();
                    if (bean.getCode() == -2) {
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    } else {
                        showNetErrorModal(bean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseRequestBean> call, Throwable t) {
                showNetErrorModal();
                Log.e(TAG, "cancelReserve: ", t);
            }
        });
    }

    private void refreshList() {
        // Rows are cleared first so the reload does not append to the old list.
        mAdapter.setNewData(new ArrayList<>());
        // The last page may have ended load-more; re-enabling it lets paging start again.
        mAdapter.setEnableLoadMore(true);
        // Reset before the fetch, since getSubscribeList reads mPage.
        mPage = 1;
        getSubscribeList();
    }

    /**
     * Runs on the main thread because refreshList changes the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessage(MessageEvent event) {
        if (event.getFlag() == EventConstants.EVALUATION_SUCCESS) {
            refreshList();
        }
    }
}
