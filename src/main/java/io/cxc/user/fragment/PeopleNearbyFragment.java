/*
 * Shows a paged list of nearby users, fetched with the latitude and longitude stored in SpUtils
 * preferences. A pull-to-refresh, a tap on the empty view or a GroupDataChangeEvent calls
 * refreshData, which clears mIsLoadMore and resets mPage to 1. The adapter's load-more callback
 * sets mIsLoadMore instead. Both paths reach getHotData, whose callback replaces or appends the
 * list depending on that flag, then advances mPage or ends load-more by comparing against
 * total_page. Every failure goes through loadOrRefreshFail with the same flag, so only the
 * indicator that is actually spinning is stopped.
 */
package io.cxc.user.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.cxc.user.R;
import io.cxc.user.activity.UserInfoActivity;
import io.cxc.user.adapter.PeopleNearbyItemAdapter;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.bean.PeopleNearbyBean;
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
 * 功能描述: 附近人
 */
public class PeopleNearbyFragment extends BaseFragment {
    /**
     * Both coordinates are reloaded by getLatlng before each request and are empty strings when
     * nothing is stored.
     */
    private String mLatitude;
    private String mLongitude;
    private RecyclerView mRvContent;
    /**
     * 下拉刷新控件
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * 是否为加载更多
     */
    private boolean mIsLoadMore;
    /**
     * 附近的人列表适配器
     */
    private PeopleNearbyItemAdapter mAdapter;
    /**
     * 当前页
     **/
    private int mPage =1;

    private List<PeopleNearbyBean.DataBean.DatasBean> mDatas = new ArrayList<>();


    @Override
    protected int initLayout() {
        return R.layout.fragment_people_nearby;
    }

    /**
     * Returns true only when both stored coordinates are non-empty; a missing key falls back to ""
     * and fails the check, so no request goes out without a location.
     */
    private boolean getLatlng() {
        mLatitude = (String) SpUtils.get(mContext, "reality_latitude","");
        mLongitude =(String) SpUtils.get(mContext, "reality_longitude","");
        return !TextUtils.isEmpty(mLatitude)&&!TextUtils.isEmpty(mLongitude);
    }

    /**
     * 初始化View
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRvContent = (RecyclerView) view.findViewById(R.id.rv_content);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        // initAdapter must run before refreshData, because the request callback and
        // loadOrRefreshFail both use mAdapter and mSwipeRefreshLayout.
        initAdapter();
        refreshData();
    }

    private void initAdapter() {

        //调整颜色
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_primary, R.color
                        .color_primary,
                R.color.color_primary);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        mRvContent.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new PeopleNearbyItemAdapter();
        // Keeps the load-more footer from firing while the list is too short to fill the screen.
        mAdapter.disableLoadMoreIfNotFullPage(mRvContent);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The flag must be set before the request so that the response appends instead of
                // replacing, and so that a failure marks the footer as failed rather than touching
                // the refresh spinner.
                mIsLoadMore = true;
                getHotData();
            }
        }, mRvContent);


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PeopleNearbyBean.DataBean.DatasBean datasBean = mAdapter.getData().get(position);
                View avator = view.findViewById(R.id.qiv_avatar);
                // The tapped row's avatar is handed to the profile screen as a shared element
                // under the transition name "profile".
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), avator, "profile");
                UserInfoActivity.startToUserInfoActivity(getActivity(),datasBean.getRole_id(),datasBean.getU_id(),options.toBundle());
            }
        });

        View emptyView = View.inflate(mContext, R.layout.layout_empty_view, null);
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("什么都没有哟～");
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshData();
            }
        });
        // The empty view is shown only while isUseEmpty is true, which the response callback sets
        // after each refresh.
        mAdapter.setEmptyView(emptyView);
        mRvContent.setAdapter(mAdapter);
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Clearing the flag makes the next response replace the list, and page 1 restarts paging
        // from the top.
        mIsLoadMore = false;
        mPage = 1;
        getHotData();
    }

    /**
     * 获取附近的人
     */
    private void getHotData() {
        // With no stored location, no call is made; the spinner or footer that started this load
        // is stopped.
        if(!getLatlng()){
            loadOrRefreshFail(mIsLoadMore);
            return;
        }
        // Requests page mPage; mPage only moves forward after a successful response that still has
        // pages left.
        Call<PeopleNearbyBean> peopleNearbyBeanCall = mRetrofitService.getUserCmuNearby(mToken, mLatitude, mLongitude, mPage);
        // Added to the base fragment's cancel list.
        addCallToCancelList(peopleNearbyBeanCall);
        peopleNearbyBeanCall.enqueue(new Callback<PeopleNearbyBean>() {
            @Override
            public void onResponse(Call<PeopleNearbyBean> call, Response<PeopleNearbyBean> response) {
                // Any HTTP status other than 200 counts as a network error.
                if (response.code() != 200) {
                    showNetErrorModal();
                    loadOrRefreshFail(mIsLoadMore);
                    return;
                }
                PeopleNearbyBean hotArticleBean = response.body();
                if (hotArticleBean == null) {
                    showNetErrorModal();
                    loadOrRefreshFail(mIsLoadMore);
                    return;
                }
                // Server code -2 posts a TOKEN_FAILURE MessageEvent for other subscribers instead
                // of showing an error.
                if (hotArticleBean.getCode() == -2) {
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    loadOrRefreshFail(mIsLoadMore);
                    return;
                }
                // Any code other than 1 is a server-side failure, and its message is shown.
                if (hotArticleBean.getCode() != 1) {
                    showNetErrorModal(hotArticleBean.getMsg());
                    loadOrRefreshFail(mIsLoadMore);
                    return;
                }
                List<PeopleNearbyBean.DataBean.DatasBean> datas = hotArticleBean.getData().getDatas();
                // The flag is read when the response arrives, so it reflects whichever load is
                // currently pending.
                if (mIsLoadMore) {
                    mAdapter.addData(datas);
                    mIsLoadMore = false;
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.replaceData(datas);
                    mSwipeRefreshLayout.setRefreshing(false);
                    // The placeholder is enabled only when a refresh returns zero items, so it
                    // never covers a non-empty list.
                    if (datas.size() > 0) {
                        mAdapter.isUseEmpty(false);
                    } else {
                        mAdapter.isUseEmpty(true);
                    }
                }
                // Example: with total_page 3, the page 1 and page 2 responses raise mPage to 2 and
                // then 3, and the page 3 response hits 3 >= 3 and calls loadMoreEnd. With
                // total_page 0, page 1 ends at once.
                if (mPage >= hotArticleBean.getData().getTotal_page()) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                    mPage++;
                }
            }

            @Override
            public void onFailure(Call<PeopleNearbyBean> call, Throwable t) {
                loadOrRefreshFail(mIsLoadMore);
                showNetErrorModal();
                t.printStackTrace();
            }
        });
    }

    /**
     * 加载或刷新失败
     */
    public void loadOrRefreshFail(boolean isLoad) {
        // true marks the load-more footer as failed, which lets the user retry that page; false
        // only stops the pull-to-refresh spinner.
        if (isLoad) {
            mAdapter.loadMoreFail();
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Delivered on the main thread, so refreshData can touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(GroupDataChangeEvent event) {
        refreshData();
    }
}
