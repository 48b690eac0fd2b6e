/*
 * Shows a paged list of the red packets the user has sent, under a header with the sender's
 * nickname, avatar, total amount and packet count. onViewCreated builds the adapter with a header
 * and an empty view, wires load-more and item clicks, then asks for the first page. getListData
 * requests page mPage; on success it replaces the list on a first load or appends on load-more,
 * moves mPage forward until total_page is reached, and rewrites the header. The mIsLoadMore flag
 * is shared state: the load-more listener sets it, and a successful response or onLoadFailed
 * clears it.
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
 * @Package io.cxc.user.fragment
 * @Description: 发出的红包记录
 */
public class RedPacketLogsSendFragment extends BaseFragment {

    /**
     * Next page to request; starts at 1 and is incremented only after a successful page that is
     * not the last one.
     */
    private int mPage = 1;
    /**
     * Items from the most recent successful response only, not the whole list shown.
     */
    private List<RedPacketLogsBean.DataBean.DatasBean> mDatas;
    private RecyclerView mRvLog;
    private RedPacketLogsAdapter mAdapter;
    /**
     * True while a load-more request is in flight; it decides between addData and replaceData and
     * whether a failure calls loadMoreFail.
     */
    private boolean mIsLoadMore;
    /**
     * Header views, looked up once in initHeaderView and rewritten on every successful page.
     */
    private QMUIRadiusImageView mQivAvatar;
    private TextView mTvName;
    private TextView mTvAmount;
    private TextView mTvCount;

    @Override
    protected int initLayout() {
        return R.layout.fragment_redpacket_logs;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRvLog = view.findViewById(R.id.rv_logs);
        mAdapter = new RedPacketLogsAdapter();
        // The header is inflated without a parent, so its child views are looked up before it is
        // added to the adapter.
        View headerView = View.inflate(mContext, R.layout.layout_red_packet_logs_header, null);
        initHeaderView(headerView);
        mAdapter.addHeaderView(headerView);

        View emptyView = View.inflate(mContext, R.layout.layout_empty_view, null);
        TextView emptyTv = emptyView.findViewById(R.id.tv_empty);
        // Text shown by the adapter's empty view when no records come back.
        emptyTv.setText("暂时没有发出过红包～");
        mAdapter.setEmptyView(emptyView);

        mRvLog.setLayoutManager(new LinearLayoutManager(mContext));
        // Keeps load-more from firing when the first page does not fill the screen.
        mAdapter.disableLoadMoreIfNotFullPage(mRvLog);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The flag must be set before the request so that its response is appended instead
                // of replacing the list.
                mIsLoadMore = true;
                getListData();
            }
        }, mRvLog);

        mRvLog.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the clicked record in the adapter's data so its red_id can be passed to
                // the detail screen.
                RedPacketLogsBean.DataBean.DatasBean datasBean = mAdapter.getData().get(position);
                View profile = view.findViewById(R.id.qiv_avatar);
                View des = view.findViewById(R.id.tv_des);
                // The transition names "profile" and "des" pair this row's avatar and description
                // with views that carry the same names in the detail activity.
                Pair pair1 = Pair.create(profile, "profile");
                Pair pair2 = Pair.create(des, "des");
                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                        pair1, pair2);
                RedPacketInfoActivity.startToRedPacketInfoActivity(mContext,
                        datasBean.getRed_id(), optionsCompat.toBundle());
            }
        });
        // First load runs with mIsLoadMore false, so its result replaces the list.
        getListData();
    }

    private void initHeaderView(View headerView) {
        mQivAvatar = headerView.findViewById(R.id.qiv_avatar);
        mTvName = headerView.findViewById(R.id.tv_name);
        mTvAmount = headerView.findViewById(R.id.tv_amount);
        mTvCount = headerView.findViewById(R.id.tv_count);
    }

    private void getListData() {
        // Uses the stored token and the current mPage, so calling this again without advancing
        // mPage asks for the same page.
        Call<RedPacketLogsBean> getRedSendLogs = mRetrofitService.getRedSendLogs(mToken, mPage);
        // Registers the call with the base fragment's cancel list.
        addCallToCancelList(getRedSendLogs);
        getRedSendLogs.enqueue(new Callback<RedPacketLogsBean>() {
            @Override
            public void onResponse(Call<RedPacketLogsBean> call, Response<RedPacketLogsBean> response) {
                // 网络相应错误
                if (response.code() != 200) {
                    onLoadFailed();
                    showNetErrorModal();
                    return;
                }

                RedPacketLogsBean logsBean = response.body();
                if (logsBean == null) {
                    onLoadFailed();
                    showNetErrorModal();
                    return;
                }
                // token 过期
                if (logsBean.getCode() == -2) {
                    onLoadFailed();
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    return;
                }
                // 接口返回错误信息
                if (logsBean.getCode() != 1) {
                    onLoadFailed();
                    showNetErrorModal(logsBean.getMsg());
                    return;
                }
                // 加载成功
                mDatas = logsBean.getData().getDatas();
                // Load-more results are appended and the flag is cleared; a first load replaces
                // whatever is shown.
                if (mIsLoadMore) {
                    mAdapter.addData(mDatas);
                    mIsLoadMore = false;
                } else {
                    mAdapter.replaceData(mDatas);
                }
                // With total_page 3: page 1 succeeds and mPage becomes 2, page 2 makes it 3, page
                // 3 calls loadMoreEnd and mPage stays 3.
                if (mPage >= logsBean.getData().getTotal_page()) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                    mPage++;
                }
                // 设置头部信息
                mTvAmount.setText(logsBean.getData().getSum_money());
                mTvCount.setText("共计" + logsBean.getData().getSum_send_num() + "红包");
                mTvName.setText(logsBean.getData().getNickname() + "共发出");
                // The portrait value is treated as a path and appended to a fixed host prefix.
                Glide.with(mContext)
                        .load("http://api.example" + logsBean.getData().getPortrait())
                        .into(mQivAvatar);

            }

            @Override
            public void onFailure(Call<RedPacketLogsBean> call, Throwable t) {
                onLoadFailed();
                showNetErrorModal();
                t.printStackTrace();
            }
        });
    }

    /**
     * Only load-more state is reset here; a failed first load leaves the adapter as it was, and
     * the caller shows the error modal.
     */
    private void onLoadFailed() {
        if (mIsLoadMore) {
            mIsLoadMore = false;
            mAdapter.loadMoreFail();
        }
    }
}
