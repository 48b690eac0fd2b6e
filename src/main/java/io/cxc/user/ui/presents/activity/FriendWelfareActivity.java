/*
 * Shows a friend-gains screen made of a monthly summary request and a paged list of gains,
 * filtered by a row of three tabs. initView wires the SpringView gestures, builds the list and
 * then the tabs, and initTabs sends the first page request. onRefresh restarts at page 1, and
 * onLoadmore moves pageNum forward; both go through loadGains with the current tabType. Responses
 * go to FriendGainsCallback and GainsMonthCallback, which are handed this activity. The paging
 * fields are package-private, so other classes in this package can reach them.
 */
package io.cxc.user.ui.presents.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.date.DimenUtils;
import io.cxc.user.entity.ocrBean.FriendGainsListBean;
import io.cxc.user.friends.adapter.FriendGainsAdapter;
import io.cxc.user.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows friend gains as a paged list filtered by the tab row. Implementing SpringView.OnFreshListener lets
 * onRefresh and onLoadmore() receive the pull-down and pull-up gestures.
 */
public class FriendWelfareActivity extends BaseActivity implements SpringView.OnFreshListener {

    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.tab)
    LinearLayout tab;
    /**
     * Not bound by ButterKnife. initTabs creates it in code and adds it to the tab container.
     */
    QMUITabSegment tabSegment;
    @BindView(R.id.incomeOfMonth)
    TextView incomeOfMonth;
    @BindView(R.id.validIncome)
    TextView validIncome;
    @BindView(R.id.amountDeclaredOfMonth)
    TextView amountDeclaredOfMonth;

    /**
     * The 1-based number of the last requested page. initTabs and onRefresh reset it to 1, and
     * onLoadmore increments it before each request.
     */
    int pageNum;
    /**
     * Starts true, which matches the first page-1 load that initTabs starts. onRefresh sets it
     * true again on every pull-down.
     */
    boolean refreshing = true;
    /**
     * Starts false. While it is true, onLoadmore sends no request and shows a toast instead.
     */
    boolean noMore = false;
    /**
     * The filter sent with each list request. initTabs sets it to -1.
     */
    int tabType;

    FriendGainsAdapter adapter;
    List<FriendGainsListBean.DataBean> gainsList;

    @Override
    protected int getContentResId() {
        return R.layout.activity_friend_welfare;
    }

    @Override
    public void initView() {
        initTitle();
        setTitle("我的好友");
        // The header and footer supply the pull-down and pull-up indicators. setListener routes
        // those gestures to this activity.
        springView.setHeader(new com.liaoinstan.springview.container.DefaultHeader(this));
        springView.setFooter(new com.liaoinstan.springview.container.DefaultFooter(this));
        springView.setListener(this);
        // Must run before initTabs, because initTabs attaches the adapter created here to the list
        // and starts the first load.
        initRecyclerView();
        initTabs();
        gainsList = new ArrayList<>();
        // The summary is a separate request from the list, so it does not depend on the tab or the
        // page.
        loadSummary();
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        // A refresh always restarts at page 1 of the current tab.
        pageNum = 1;
        loadGains(tabType, pageNum);
    }

    @Override
    public void initPresenter() {
    }

    private void initRecyclerView() {
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setHasFixedSize(true);
        // The guard stops dividers from stacking if this runs again on the same list, since every
        // added decoration draws its own divider.
        if (list.getItemDecorationCount() == 0) {
            list.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.transparent,
                    com.lzy.imagepicker.util.Utils.dp2px(this, 65.0F), 0));
        }
        adapter = new FriendGainsAdapter(this, R.layout.item_present_gains);
        View emptyView = View.inflate(this, R.layout.empty_rv, null);
        TextView emptyTextView =  emptyView.findViewById(R.id.tv_empty_des);
        emptyTextView.setText("暂无好友相关信息～");
        // The adapter, not the RecyclerView, shows this view when there are no items.
        adapter.setEmptyView(emptyView);
    }

    private void initTabs() {
        pageNum = 1;
        tabType = -1;
        list.setAdapter(adapter);
        // Removes the segment left by an earlier call, so calling this method again still leaves
        // only one tab row.
        tab.removeView(tabSegment);
        tabSegment = new QMUITabSegment(this);
        tabSegment.setPadding(0, 0, 0, 0);
        // The tabs take indices 0, 1 and 2 in the order they are added below.
        QMUITabSegment.Tab tabMost = new QMUITabSegment.Tab(" 全部");
        QMUITabSegment.Tab tabOne = new QMUITabSegment.Tab("一度");
        QMUITabSegment.Tab tabTwo = new QMUITabSegment.Tab("二度");
        tabSegment.addTab(tabMost);
        tabSegment.addTab(tabOne);
        tabSegment.addTab(tabTwo);
        tabSegment.setHasIndicator(false);    // 是否有指示器
        tabSegment.setIndicatorPosition(false); // 指示器位置
        tabSegment.setIndicatorWidthAdjustContent(true);  //根据内容宽度调整指示器宽度
        tabSegment.setDefaultSelectedColor(getResources().getColor(R.color.blue));
        tabSegment.setMode(0);
        tabSegment.setDefaultNormalColor(getResources().getColor(R.color.gray));
        // Sizes are given in dp and converted to pixels with DimenUtils, so they scale with screen
        // density.
        tabSegment.setTabTextSize(DimenUtils.dpToPx(this, 14.0F));
        tabSegment.setTypefaceProvider(new TabTypefaceProvider(this));
        tabSegment.setItemSpaceInScrollMode(DimenUtils.dpToPx(this, 25.0F));
        tabSegment.setPaddingRelative(DimenUtils.dpToPx(this, 15.0F), 0, DimenUtils.dpToPx(this, 25.0F), 0);
        // TabSelectedListener, which is given this activity, handles changes of selection.
        tabSegment.addOnTabSelectedListener(new TabSelectedListener(this));
        // Applies the added tabs and settings before the segment is attached and selected.
        tabSegment.notifyDataChanged();
        tab.addView(tabSegment);
        // Selecting tab 0 is followed by an explicit request for page 1 with tab value 0.
        tabSegment.selectTab(0);
        loadGains(0, 1);
    }

    private void loadSummary() {
        startAsync(getService(UserApi.class, this).getFriendGains(), new GainsMonthCallback(this, this));
    }

    /**
     * Takes the tab and page as arguments and does not write them back. Callers keep tabType and
     * pageNum up to date.
     */
    final void loadGains(int tabType, int pageNum) {
        startAsync(getService(UserApi.class, this).getFriendGainsList(tabType, pageNum), new FriendGainsCallback(this, this));
    }

    // Load more callback of SpringView
    @Override
    public void onLoadmore() {
        if (!noMore) {
            // The page after the last one shown; the list shown stays, and the page is added to it.
            pageNum++;
            loadGains(tabType, pageNum);
        } else {
            Toast.makeText(this, "没有更多", Toast.LENGTH_SHORT).show();
            // No request is sent here, so the footer animation has to be stopped directly or it
            // would keep spinning.
            springView.onFinishFreshAndLoad();
        }
    }

}
