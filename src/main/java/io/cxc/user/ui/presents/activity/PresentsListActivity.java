/*
 * Shows the user's history screenshots as a paged list with pull-to-refresh and load-more.
 * initView sets up the list, the adapter, and the SpringView header and footer. It then requests
 * page 1 through loadPage and hands the gestures to PresentsRefreshListener, which is given this
 * activity. Page responses go to PresentsListCallback, which is also given this activity.
 */
package io.cxc.user.ui.presents.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.friends.adapter.PresentsListAdapter;
import io.cxc.user.widget.DividerItemDecoration2;

public class PresentsListActivity extends BaseActivity {

    /**
     * The paging state is package-private, so classes in this package can reach it. pageNum starts
     * at 1, the page initView requests first.
     */
    boolean loading;
    boolean noMore;
    int pageNum = 1;

    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.recyclerList)
    RecyclerView recyclerList;

    PresentsListAdapter adapter;

    @Override
    protected int getContentResId() {
        return R.layout.activity_presents_list;
    }

    @Override
    public void initView() {
        initTitle();
        setTitle("历史截图");
        initRecyclerView();
        loadPage(pageNum);
        bindListeners();
    }

    @Override
    public void initPresenter() {

    }

    private void initRecyclerView() {
        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        recyclerList.setHasFixedSize(true);
        if (recyclerList.getItemDecorationCount() == 0) {
            // The guard stops dividers from stacking if this runs again on the same list.
            recyclerList.addItemDecoration(new DividerItemDecoration2(this, 1, R.drawable.divider_list, 0));
        }
        // The header and footer only supply the indicators. The gesture listener is attached later
        // in bindListeners.
        springView.setHeader(new com.liaoinstan.springview.container.DefaultHeader(this));
        springView.setFooter(new com.liaoinstan.springview.container.DefaultFooter(this));
        adapter = new PresentsListAdapter(this, R.layout.item_present_list);
        recyclerList.setAdapter(adapter);
        View emptyView = View.inflate(this, R.layout.empty_rv, null);
        TextView emptyTextView =  emptyView.findViewById(R.id.tv_empty_des);
        emptyTextView.setText("暂无历史截图～");
        // The adapter shows this view when the list has no items.
        adapter.setEmptyView(emptyView);
    }

    /**
     * Takes the page as an argument and does not change the pageNum field.
     */
    final void loadPage(int pageNum) {
        startAsync(getService(UserApi.class, this).getHistoryRecords(pageNum),
                new PresentsListCallback(this, this));
    }

    private void bindListeners() {
        springView.setListener(new PresentsRefreshListener(this));
    }


}
