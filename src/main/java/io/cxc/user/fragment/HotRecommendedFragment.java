/*
 * Shows a paged feed near the user's stored real position, with pull to refresh, loading more on
 * scroll, and a shared-element transition into the detail screen. refreshData resets to page 1 and
 * calls getHotData, which asks requestPage for a call. The response replaces or appends to the
 * adapter's list depending on mIsLoadMore, and advances mPage while pages remain.
 * loadOrRefreshFail ends whichever indicator started the request, the footer or the swipe spinner.
 * Refreshes come from the swipe gesture, a tap on the empty view and GroupDataChangeEvent.
 */
package io.cxc.user.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.cxc.user.R;
import io.cxc.user.activity.RedPacketInfoActivity;
import io.cxc.user.adapter.GroupItemAdapter;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.bean.GroupItemBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.GroupDataChangeEvent;
import io.cxc.user.eventbus.MessageEvent;
import io.cxc.user.date.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 主界面热门推荐
 */
public class HotRecommendedFragment extends BaseFragment {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRvContent;

    private GroupItemAdapter mAdapter;
    /**
     * Initial backing list handed to the adapter; later changes go through the adapter's
     * replaceData and addData.
     */
    private List<GroupItemBean.DataBean.DatasBean> mDatas = new ArrayList<>();
    private int mPage = 1;
    /**
     * Filled by getLatlng as a side effect and read by requestPage straight after.
     */
    private String mLatitude;
    private String mLongitude;
    /**
     * True while a load-more request is in flight; failures leave it set, and refreshData clears
     * it before each refresh.
     */
    private boolean mIsLoadMore;

    @Override
    protected int initLayout() {
        return R.layout.fragment_hot_recommend;
    }

    /**
     * Reads the real position keys, not the map position, and returns true only when both values
     * are non-empty.
     */
    private boolean getLatlng() {
        mLatitude = (String) SpUtils.get(mContext, "reality_latitude", "");
        mLongitude = (String) SpUtils.get(mContext, "reality_longitude", "");
        return !TextUtils.isEmpty(mLatitude) && !TextUtils.isEmpty(mLongitude);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRvContent = view.findViewById(R.id.rv_content);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        initAdapter();
        // The first load uses the refresh path, so its response replaces the list and stops the
        // spinner.
        refreshData();
    }

    private void initAdapter() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_primary, R.color.color_primary, R.color.color_primary);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        mRvContent.setLayoutManager(new LinearLayoutManager(mContext));

        mAdapter = new GroupItemAdapter(mDatas);
        mAdapter.disableLoadMoreIfNotFullPage(mRvContent);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Marks the request so the response appends and a failure goes to the footer.
                mIsLoadMore = true;
                getHotData();
            }
        }, mRvContent);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 使用共享元素的动画
                int redId = mAdapter.getData().get(position).getRed_id();

                // The clicked row's avatar and description views are paired with the transition
                // names "profile" and "des"; the detail screen needs views with the same names for
                // the animation to match them.
                View sharedItem =  view.findViewById(R.id.qiv_avatar);
                View tvAddress = view.findViewById(R.id.tv_des);

                Pair<View, String> pair1 = Pair.create(sharedItem, "profile");
                Pair<View, String> pair2 = Pair.create(tvAddress, "des");

                ActivityOptionsCompat optionsCompat =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(
                                getActivity(), pair1, pair2);
                RedPacketInfoActivity.startToRedPacketInfoActivity(mContext, redId, optionsCompat.toBundle());
            }
        });


        View emptyView = View.inflate(mContext, R.layout.layout_empty_view, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("什么都没有哟～");
        // Tapping the empty view retries from page 1, for example after the no-location case left
        // the list empty.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshData();
            }
        });
        mAdapter.setEmptyView(emptyView);
        mRvContent.setAdapter(mAdapter);
    }

    private void refreshData() {
        mIsLoadMore = false;
        mPage = 1;
        getHotData();
    }

    private void getHotData() {
        // With no stored location no request is sent. In that case the part that started the
        // request is reset here.
        Call<GroupItemBean> call = requestPage(mPage);
        if (call == null) {
            loadOrRefreshFail(mIsLoadMore);
            return;
        }
        // Added to the base class's cancel list before it is enqueued.
        addCallToCancelList(call);

        call.enqueue(new Callback<GroupItemBean>() {
            @Override
            public void onResponse(Call<GroupItemBean> call, Response<GroupItemBean> response) {

                if (response.code() != 200) {
                    showNetErrorModal();
                    loadOrRefreshFail(mIsLoadMore);
                    return;
                }

                GroupItemBean body = response.body();
                if (body == null) {
                    showNetErrorModal();
                    loadOrRefreshFail(mIsLoadMore);
                    return;
                }

                switch (body.getCode()) {
                    case 1:
                        List<GroupItemBean.DataBean.DatasBean> newDatas = body.getData().getDatas();

                        // Each path first ends its own indicator; the paging check below then runs
                        // for both.
                        if (mIsLoadMore) {
                            mAdapter.addData(newDatas);
                            mIsLoadMore = false;
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.replaceData(newDatas);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                        // A refresh with total_page 1 ends paging at once; otherwise mPage moves
                        // to 2 and the footer stays ready for page 2.
                        if (mPage >= body.getData().getTotal_page()) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                            mPage++;
                        }
                        break;
                    case -2:
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                        loadOrRefreshFail(mIsLoadMore);
                        break;
                    default:
                        showNetErrorModal(body.getMsg());
                        loadOrRefreshFail(mIsLoadMore);
                        break;
                }
            }

            @Override
            public void onFailure(Call<GroupItemBean> call, Throwable t) {
                loadOrRefreshFail(mIsLoadMore);
                showNetErrorModal();
                t.printStackTrace();
            }
        });
    }

    /**
     * The request of one page of the feed: the hot red packets near the stored location, or null
     * when none is stored.
     */
    protected Call<GroupItemBean> requestPage(int page) {
        // The page comes in as a parameter and null means nothing to load, so an override can
        // fetch another source while paging and refresh stay in getHotData.
        return getLatlng() ? mRetrofitService.getHotRecommend(mToken, mLatitude, mLongitude, page) : null;
    }

    /**
     * Each caller passes the current mIsLoadMore; this method does not clear the flag.
     */
    public void loadOrRefreshFail(boolean isLoadMore) {
        if (isLoadMore) {
            mAdapter.loadMoreFail();
        }else {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 收到数据变化事件后刷新数据
     *
     * @param event eventBus event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(GroupDataChangeEvent event) {
        // Any change event reloads from page 1 and drops pages already appended.
        refreshData();
    }
}
