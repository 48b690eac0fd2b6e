/*
 * Lists the red packets the user has received, beneath a header that shows the nickname, avatar,
 * total amount and packet count. onViewCreated builds the header, the empty view, the load-more
 * listener and the item click, then requests the first page. Each getListData response replaces or
 * appends rows depending on mIsLoadMore, then either advances mPage or ends load-more using
 * total_page. The header is refilled from the same response. There is no pull-to-refresh, so mPage
 * only increases during the fragment's life.
 */
package io.cxc.user.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.R;
import io.cxc.user.activity.RedPacketInfoActivity;
import io.cxc.user.adapter.RedPacketLogsAdapter;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.bean.RedPacketLogsBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能描述: 收到的红包记录
 */
public class RedPacketLogsReceivedFragment extends BaseFragment {
    private RecyclerView mRvLog;
    /**
     * 是否为加载更多
     */
    private boolean mIsLoadMore;
    /**
     * 红包记录的适配器
     */
    private RedPacketLogsAdapter mAdapter;
    private int mPage = 1;
    /**
     * Holds only the items from the latest response; it is overwritten on each success.
     */
    private List<RedPacketLogsBean.DataBean.DatasBean> mDatas;
    /**
     * Header views, bound by initHeaderView and rewritten on every successful response.
     */
    private QMUIRadiusImageView mQivAvatar;
    private TextView mTvName, mTvAmount, mTvCount;

    @Override
    protected int initLayout() {
        return R.layout.fragment_redpacket_logs;
    }


    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRvLog = (RecyclerView) view.findViewById(R.id.rv_logs);
        mAdapter = new RedPacketLogsAdapter();
        View headerView = View.inflate(mContext, R.layout.layout_red_packet_logs_header, null);
        // The header views must be bound before any request, because the response callback writes
        // to them directly.
        initHeaderView(headerView);
        mAdapter.addHeaderView(headerView);

        View emptyView = View.inflate(mContext, R.layout.layout_empty_view, null);
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂时没有收到红包～");
        mAdapter.setEmptyView(emptyView);

        mRvLog.setLayoutManager(new LinearLayoutManager(mContext));
        // Keeps load-more from firing while the rows do not fill the screen.
        mAdapter.disableLoadMoreIfNotFullPage(mRvLog);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Setting the flag first makes the response append, and makes a failure mark the
                // footer as failed.
                mIsLoadMore = true;
                getListData();
            }
        }, mRvLog);
        mRvLog.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RedPacketLogsBean.DataBean.DatasBean datasBean = mAdapter.getData().get(position);
                View avator = view.findViewById(R.id.qiv_avatar);
                View des = view.findViewById(R.id.tv_des);

                Pair<View, String> pair1 = Pair.create(avator, "profile");
                Pair<View, String> des_pair = Pair.create(des, "des");

                // The avatar ("profile") and the description ("des") are both passed to the detail
                // screen as shared elements.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), pair1, des_pair);
                RedPacketInfoActivity.startToRedPacketInfoActivity(mContext, datasBean.getRed_id(), options.toBundle());
            }
        });

        // The first page is requested with mIsLoadMore false, so its rows replace the adapter's
        // empty list.
        getListData();
    }

    private void initHeaderView(View headerView) {
        mQivAvatar = (QMUIRadiusImageView) headerView.findViewById(R.id.qiv_avatar);
        mTvName = (TextView) headerView.findViewById(R.id.tv_name);
        mTvAmount = (TextView) headerView.findViewById(R.id.tv_amount);
        mTvCount = (TextView) headerView.findViewById(R.id.tv_count);


    }


    private void getListData() {
        // Requests page mPage; it advances only after a successful response with pages remaining.
        Call<RedPacketLogsBean> redReceivedLogs = mRetrofitService.getRedReceivedLogs(mToken, mPage);
        addCallToCancelList(redReceivedLogs);
        redReceivedLogs.enqueue(new Callback<RedPacketLogsBean>() {
            @Override
            public void onResponse(Call<RedPacketLogsBean> call, Response<RedPacketLogsBean> response) {
                // Every error path first resets the load-more state, then reports the error.
                if (response.code() != 200) {
                    onLoadMoreFailed();
                    showNetErrorModal();
                    return;
                }
                RedPacketLogsBean bean = response.body();
                if (bean == null) {
                    onLoadMoreFailed();
                    showNetErrorModal();
                    return;
                }
                // Server code -2 posts a TOKEN_FAILURE MessageEvent instead of showing an error.
                if (bean.getCode() == -2) {
                    onLoadMoreFailed();
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    return;
                }
                // Any code other than 1 shows the server's message.
                if (bean.getCode() != 1) {
                    onLoadMoreFailed();
                    showNetErrorModal(bean.getMsg());
                    return;
                }
                mDatas = bean.getData().getDatas();
                if (mIsLoadMore) {
                    mAdapter.addData(mDatas);
                    mIsLoadMore = false;
                } else {
                    mAdapter.replaceData(mDatas);
                }
                // Example: with total_page 2, page 1 calls loadMoreComplete and raises mPage to 2,
                // and the page 2 response hits 2 >= 2 and calls loadMoreEnd.
                if (mPage >= bean.getData().getTotal_page()) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                    mPage++;
                }
                // The totals come with every page, so the header always shows the values from the
                // latest response.
                mTvAmount.setText(bean.getData().getSum_money());
                mTvCount.setText("共计" + bean.getData().getSum_get_num() + "红包");
                mTvName.setText(bean.getData().getNickname() + "共收到");
                // The portrait value is a path that is appended to a fixed base address before
                // loading it into the header avatar.
                Glide.with(mContext).load("http://api.app.example" + bean.getData().getPortrait()).into(mQivAvatar);
            }

            @Override
            public void onFailure(Call<RedPacketLogsBean> call, Throwable t) {
                onLoadMoreFailed();
                showNetErrorModal();
                t.printStackTrace();
            }
        });
    }

    /**
     * Acts only during a load-more: it clears the flag and marks the footer as failed. A failed
     * first page leaves the adapter untouched and only shows the error.
     */
    private void onLoadMoreFailed() {
        if (mIsLoadMore) {
            mIsLoadMore = false;
            mAdapter.loadMoreFail();
        }
    }


}
