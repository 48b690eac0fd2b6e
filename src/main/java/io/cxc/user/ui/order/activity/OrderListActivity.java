/*
 * Shows the user's orders in a single RecyclerView that switches between a booking order list and
 * a take-out order list. Each list has its own filter tab strip, plus pull-to-refresh and
 * load-more through a SpringView. Clicking book or take_out sets listMode and rebuilds the tab
 * strip, which resets orderType, selectedTab and pageNo and then reloads. refreshData and loadMore
 * pick both the request and the observer from listMode. The observers write back into bookAdapter,
 * userAdapter, springView and noMoreData. Reloads also happen on every onResume and on each
 * OrderListRefreshEvent posted to the default EventBus.
 */
package io.cxc.user.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.widget.SpringView;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.base.IBaseView;
import io.cxc.user.entity.event.OrderListRefreshEvent;
import io.cxc.user.order.adapter.MyBookOrdersAdapter;
import io.cxc.user.order.adapter.OrderListTakeOutAdapter;
import io.cxc.user.widget.ListDividerDecoration;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.tab)
    LinearLayout tab;
    /**
     * Not bound by ButterKnife: a new instance is created in each tab setup and swapped into tab,
     * so it is null until initView calls setupBookTabs.
     */
    QMUITabSegment tabSegment;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.book)
    TextView book;
    @BindView(R.id.take_out)
    TextView takeOut;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.spring_view)
    SpringView springView;
    MyBookOrdersAdapter bookAdapter;
    OrderListTakeOutAdapter userAdapter;

    /**
     * setupBookTabs sets 1 and setupUserTabs sets 0; the value is sent as the second argument of
     * both order requests.
     */
    int orderType = 1;//0:外卖订单 1:预约单
    /**
     * Reset to -1 by both setup methods before tab 0 is selected.
     */
    int selectedTab = -1;
    /**
     * Page number sent with every request. This class only ever sets it to 1, and every full
     * refresh resets it before loading.
     */
    int pageNo = 1;

    /**
     * Private, so the observers cannot read it; only the two click handlers change it, and its
     * initial 0 matches the setupBookTabs call in initView.
     */
    private int listMode = 0;//0:bookAdapter 1:userAdapter
    /**
     * Set by BookOrdersLoadMoreObserver on an empty page and cleared by BookOrdersObserver and
     * UserOrdersObserver.
     */
    boolean noMoreData = false;


    @Override
    protected int getContentResId() {
        return 2131361856;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Registration is required for onMessageEvent to receive OrderListRefreshEvent.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        list.setLayoutManager(new LinearLayoutManager(this));
        ListDividerDecoration decoration = new ListDividerDecoration(this, DividerItemDecoration.VERTICAL, getResources().getDimensionPixelSize(2131099796), getResources().getColor(2131034209));
        list.addItemDecoration(decoration);

        // Both adapters are created once and kept, so each one holds its rows while the other list
        // is shown, until the next refresh replaces them.
        bookAdapter = new MyBookOrdersAdapter(2131362052);
        userAdapter = new OrderListTakeOutAdapter(2131362052);

        // Each adapter gets its own inflated empty view, because an Android view can have only one
        // parent.
        View bookEmpty = View.inflate(this, 2131362008, null);
        ((TextView) bookEmpty.findViewById(R.id.text)).setText("暂无预约订单～");

        View userEmpty = View.inflate(this, 2131362008, null);
        ((TextView) userEmpty.findViewById(R.id.text)).setText("暂无外卖订单～");

        bookAdapter.setEmptyView(bookEmpty);
        userAdapter.setEmptyView(userEmpty);

        springView.setHeader(new com.liaoinstan.springview.container.DefaultHeader(this));
        springView.setFooter(new com.liaoinstan.springview.container.DefaultFooter(this));
        // The listener is given this activity, which lets it call the package-visible refreshData
        // and loadMore.
        springView.setListener(new OrderListLoadListener(this));

        // The booking list is the starting mode, consistent with listMode starting at 0.
        setupBookTabs();
    }

    @OnClick(R.id.ll_back)
    public void onLlBackClicked() {
        finish();
    }

    @OnClick(R.id.book)
    public void onBookClicked() {
        // listMode must be set before setupBookTabs, because the refreshData call at its end reads
        // listMode to choose the request.
        listMode = 0;
        setupBookTabs();
        book.setTextColor(getResources().getColor(2131034214));
        takeOut.setTextColor(getResources().getColor(2131034200));
    }

    @OnClick(R.id.take_out)
    public void onTakeOutClicked() {
        listMode = 1;
        setupUserTabs();
        book.setTextColor(getResources().getColor(2131034200));
        takeOut.setTextColor(getResources().getColor(2131034214));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrderListRefreshEvent event) {
        // Goes back to page 1 so the first-page observer's replaceData shows a fresh list.
        pageNo = 1;
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 every time the activity resumes, whichever list is shown.
        pageNo = 1;
        refreshData();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, OrderListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Resets the paging state, points the list at bookAdapter, and replaces the old tab strip with
     * a new four-tab QMUITabSegment before loading. The listener is added before selectTab(0), so
     * it is already attached when tab 0 becomes selected.
     */
    private void setupBookTabs() {
        selectedTab = -1;
        orderType = 1;
        pageNo = 1;
        list.setAdapter(bookAdapter);
        // Removing the previous segment before adding the new one leaves only one strip inside
        // tab.
        tab.removeView(tabSegment);
        tabSegment = new QMUITabSegment(this);
        QMUITabSegment.Tab tab0 = new QMUITabSegment.Tab(
                "全部"
        );
        QMUITabSegment.Tab tab1 = new QMUITabSegment.Tab(
                "待使用"
        );
        QMUITabSegment.Tab tab2 = new QMUITabSegment.Tab(
                "已完成"
        );
        QMUITabSegment.Tab tab3 = new QMUITabSegment.Tab(
                "退款/售后"
        );
        tabSegment.addTab(tab0);
        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);
        tabSegment.setHasIndicator(true);
        tabSegment.setIndicatorPosition(false);
        tabSegment.setIndicatorWidthAdjustContent(true);
        tabSegment.setDefaultSelectedColor(getResources().getColor(2131034214));
        tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        // The booking strip has four tabs and the take-out strip has five, so the same index means
        // a different filter in each; each strip gets its own listener class.
        tabSegment.addOnTabSelectedListener(new OrderListTabOffsetListener(this));
        tabSegment.notifyDataChanged();
        this.tab.addView(tabSegment);
        tabSegment.selectTab(0);

        refreshData();
    }

    private void setupUserTabs() {
        selectedTab = -1;
        orderType = 0;
        pageNo = 1;
        list.setAdapter(userAdapter);
        tab.removeView(tabSegment);
        tabSegment = new QMUITabSegment(this);
        QMUITabSegment.Tab tab0 = new QMUITabSegment.Tab(
                "全部"
        );
        QMUITabSegment.Tab tab1 = new QMUITabSegment.Tab(
                "待使用"
        );
        QMUITabSegment.Tab tab4 = new QMUITabSegment.Tab(
                "待付款"
        );
        QMUITabSegment.Tab tab2 = new QMUITabSegment.Tab(
                "已完成"
        );
        QMUITabSegment.Tab tab3 = new QMUITabSegment.Tab(
                "退款/售后"
        );
        tabSegment.addTab(tab0);
        tabSegment.addTab(tab1);
        // tab4 is added third, so every position from 2 onward differs from the booking strip.
        tabSegment.addTab(tab4);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);
        tabSegment.setHasIndicator(true);
        tabSegment.setIndicatorPosition(false);
        tabSegment.setIndicatorWidthAdjustContent(true);
        tabSegment.setDefaultSelectedColor(getResources().getColor(2131034214));
        tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        tabSegment.addOnTabSelectedListener(new OrderListTabListener(this));
        tabSegment.notifyDataChanged();
        this.tab.addView(tabSegment);
        tabSegment.selectTab(0);

        refreshData();
    }

    /**
     * Requests page pageNo with the current orderType. Booking pages go to
     * BookOrdersLoadMoreObserver, which appends them; take-out pages go to OrderListSubscriber.
     */
    void loadMore() {
        if (listMode == 0) {
            UserApi service = getService(UserApi.class, this);
            startAsync(service.getBookOrders(pageNo, orderType), new BookOrdersLoadMoreObserver(this, this));
        } else {
            UserApi service = getService(UserApi.class, this);
            startAsync(service.getMyOrders(pageNo, orderType), new OrderListSubscriber(this, this));
        }
    }

    /**
     * Sends the same requests as loadMore, but with observers that replace the adapter contents,
     * which is why every caller sets pageNo to 1 first.
     */
    void refreshData() {
        if (listMode == 0) {
            UserApi service = getService(UserApi.class, this);
            startAsync(service.getBookOrders(pageNo, orderType), new BookOrdersObserver(this, this));
        } else {
            UserApi service = getService(UserApi.class, this);
            startAsync(service.getMyOrders(pageNo, orderType), new UserOrdersObserver(this, this));
        }
    }
}
