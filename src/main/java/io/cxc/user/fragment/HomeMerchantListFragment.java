/*
 * Lists merchants near the stored map position one page at a time, loading more as the user
 * scrolls. getListData reads latitude, longitude and city from SpUtils on every call and sends
 * them with the current range, trade and page. Each response either replaces the list on a page-1
 * load or appends to it on a load more, then advances mPage or marks the end. Filter results from
 * the drawer and location changes both reset paging to page 1 and reload. mIsLoadMore decides
 * between append and replace, and whether a failure is reported to the load-more footer.
 */
package io.cxc.user.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.cxc.user.R;
import io.cxc.user.activity.MerchantDetailActivity;
import io.cxc.user.adapter.BusinessListAdapter;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.bean.MapMerchantListBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.DrawerMenuEvent;
import io.cxc.user.eventbus.DrawerMenuResultEvent;
import io.cxc.user.eventbus.LocationChangeEvent;
import io.cxc.user.eventbus.MessageEvent;
import io.cxc.user.date.SpUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 主界面商家列表
 */
public class HomeMerchantListFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView mRvList;

    /**
     * Filter values sent with each request; these defaults hold until a drawer result or a
     * location change replaces them.
     */
    private int mRange = 3;
    private int mTrade = 1;
    /**
     * Next page to request; it advances only after a successful response that is not the last
     * page.
     */
    private int mPage = 1;
    /**
     * True while a request started by the load-more listener is in flight; each reset to page 1
     * clears it so the next response replaces the list.
     */
    private boolean mIsLoadMore;

    private BusinessListAdapter mAdapter;

    @Override
    protected int initLayout() {
        return R.layout.fragment_business_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.iv_shaixuan).setOnClickListener(this);

        mRvList = view.findViewById(R.id.rv_business_list);

        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BusinessListAdapter();
        mAdapter.disableLoadMoreIfNotFullPage(mRvList);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Set before the request so its response appends rather than replaces, and so a
                // failure reaches the footer.
                mIsLoadMore = true;
                getListData();
            }
        }, mRvList);

        View emptyView = View.inflate(mContext, R.layout.layout_empty_view, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("什么都没有搜到哟～");
        // Shown by the adapter whenever it holds no items, for example after page 1 comes back
        // empty.
        mAdapter.setEmptyView(emptyView);
        mRvList.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(mOnItemClickListener);

        getListData();
    }

    /**
     * Opens the detail screen by the clicked merchant's id; the cast expects the adapter to hold
     * MapMerchantListBean merchant items.
     */
    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            MapMerchantListBean.DataBean.DatasBean datasBean = (MapMerchantListBean.DataBean.DatasBean) adapter.getItem(position);
            MerchantDetailActivity.startToMerchantInfoActivity(mContext, datasBean.getId());
        }
    };

    private void getListData() {
        // Read fresh on each request, so a changed map position or city applies without extra
        // fields here; each lookup has an empty default.
        String mapLatitude = (String) SpUtils.get(mContext, "map_latitude", "");
        String mapLongitude = (String) SpUtils.get(mContext, "map_longitude", "");
        String city = (String) SpUtils.get(mContext, "city", "");
        Call<MapMerchantListBean> call = mRetrofitService.userHomeMerList(mToken, mapLongitude, mapLatitude, mRange, mTrade, mPage, null, city);
        addCallToCancelList(call);
        call.enqueue(new Callback<MapMerchantListBean>() {
            @Override
            public void onResponse(Call<MapMerchantListBean> call, Response<MapMerchantListBean> response) {
                // Checked before the body, so any status other than 200 ends the request as a
                // failure.
                if (response.code() != 200) {
                    loadMoreFailed();
                    showNetErrorModal();
                    return;
                }
                MapMerchantListBean body = response.body();
                if (body == null) {
                    loadMoreFailed();
                    showNetErrorModal();
                    return;
                }
                switch (body.getCode()) {
                    case 1:
                        List<MapMerchantListBean.DataBean.DatasBean> merList = body.getData().getDatas();
                        // The flag is cleared here after a successful append. Failures clear it in
                        // loadMoreFailed().
                        if (mIsLoadMore) {
                            mAdapter.addData(merList);
                            mIsLoadMore = false;
                        } else {
                            mAdapter.replaceData(merList);
                        }

                        // Example: with total_page 3, the first load fetches page 1 and sets mPage
                        // to 2, a load more fetches page 2 and sets 3, and the next fetches page
                        // 3, where 3 >= 3 ends loading more.
                        if (mPage >= body.getData().getTotal_page()) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                            mPage++;
                        }
                        break;
                    case -2:
                        loadMoreFailed();
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                        break;
                    default:
                        loadMoreFailed();
                        showNetErrorModal(body.getMsg());
                        break;
                }
            }

            @Override
            public void onFailure(Call<MapMerchantListBean> call, Throwable t) {
                loadMoreFailed();
                showNetErrorModal();
                t.printStackTrace();
            }
        });
    }

    /**
     * Only a load-more request reports to the footer; a failed page-1 load leaves the current list
     * in place, and the caller shows the error.
     */
    private void loadMoreFailed() {
        if (mIsLoadMore) {
            mIsLoadMore = false;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void onClick(View v) {
        // from = 1 tags the request so that only this fragment acts on the drawer's result below.
        if (v.getId() == R.id.iv_shaixuan) {
            DrawerMenuEvent drawerMenuEvent = new DrawerMenuEvent();
            drawerMenuEvent.setFrom(1);
            EventBus.getDefault().post(drawerMenuEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DrawerMenuResultEvent drawerMenuResultEvent) {
        // Results carrying any other from value belong to other screens and are ignored.
        if (drawerMenuResultEvent.getFrom() != 1) {
            return;
        }

        mRange = drawerMenuResultEvent.getRange();
        mTrade = drawerMenuResultEvent.getTrade();
        mIsLoadMore = false;
        // Starting again at page 1 with the flag cleared makes the response replace the list under
        // the new filters.
        mPage = 1;

        getListData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LocationChangeEvent event) {
        mIsLoadMore = false;
        mPage = 1;
        String trade = (String) SpUtils.get(mContext, "trade", "");
        // The trade filter comes from SpUtils here and is parsed with parseInt, so the stored
        // value must be a decimal integer string; the range filter is kept as it was.
        mTrade = Integer.parseInt(trade);

        getListData();
    }

}
