/*
 * Shows earnings lists in one of two modes, picked by the static pageType that start sets before
 * the screen opens: 1 is the user's own consumption earnings, and 2 is friends' earnings with two
 * tabs. initView builds the filter panel and adapter for that mode, then fires the first request.
 * Later reloads come from tab clicks, pull-to-refresh and FiltrateTimeEvent posts on EventBus.
 * Each load reads the time type and range from filterView and the page counter for its mode, and
 * hands the response to an observer that receives this activity.
 */
package io.cxc.user.ui.payment.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.entity.event.FiltrateTimeEvent;
import io.cxc.user.entity.responsebean.NewBillBean;
import io.cxc.user.adapter2.FriendEarningsAdapter;
import io.cxc.user.tool.ListDividerDecoration;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.widget.FiltrateTimeWeight;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeTopHarningsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_add_earnings)
    TextView tvAddEarnings;
    @BindView(R.id.tv_friend_earnings)
    TextView tvFriendEarnings;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_friend_name)
    TextView tvFriendName;
    @BindView(R.id.tv_earnings)
    TextView tvEarnings;
    @BindView(R.id.tv_bast)
    TextView tvBast;
    @BindView(R.id.tv_add_title)
    TextView tvAddTitle;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.tv_friend_title)
    TextView tvFriendTitle;
    @BindView(R.id.tv_active)
    TextView tvActive;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.attention)
    ImageView attention;
    private List<NewBillBean.DataBean.ConsumeBillBean> consumeBills = new ArrayList<>();
    FriendEarningsAdapter adapter;
    /**
     * Static, so it is shared by every instance and the last start call wins. initView only
     * handles 1 and 2; any other value leaves adapter and filterView null and sends no request.
     */
    static int pageType;
    /**
     * One-based page numbers, one per mode. They are passed to the requests and reset to 1
     * whenever a filter or tab starts a fresh list.
     */
    public int consumePage = 1, friendPage = 1;
    private static Context appContext;
    /**
     * Sent as the last argument of getFriendEarnings: 1 after a tv_active click, 2 after a
     * tv_limit click.
     */
    private int tabType = 1;

    private boolean loading = false;
    /**
     * Built in initView with the same mode number as pageType. It stays null until then, which is
     * why the load methods check it before reading the time type.
     */
    FiltrateTimeWeight filterView;
    boolean filterShown = false;
    boolean autoLoad = true;

    /**
     * Opening the screen through this method is what sets pageType; a plain Intent would reuse
     * whatever value an earlier call left behind.
     */
    public static void start(Activity activity, int type) {
        appContext = activity.getApplicationContext();
        pageType = type;
        activity.startActivity(new Intent(activity, HomeTopHarningsActivity.class));
    }

    /**
     * 初始化右侧按钮
     */
    private void initRightButton() {
        // ic_launcher1 is the icon shown while the filter panel is hidden; onMessageEvent switches
        // to ic_launcher2 when it shows the panel.
        Drawable drawable = getResources().getDrawable((R.mipmap.ic_launcher1));
        setRightIcon(drawable);
        setRight(new HomeTopToggleClickListener(this));
    }

    private void bindTextClicks() {
        // Both tabs go through onClick, which tells them apart by view id.
        tvLimit.setOnClickListener(this::onClick);
        tvActive.setOnClickListener(this::onClick);
    }

    private void showDataExplainDialog() {
        final QMUIDialog.CustomDialogBuilder builder = new QMUIDialog.CustomDialogBuilder(getContext());
        builder.setLayout(R.layout.data_explain_dialog);
        final QMUIDialog dialog = builder.create();
        // The views are looked up on the created dialog, so create() has to run before these
        // lookups.
        TextView textTitle = dialog.findViewById(R.id.text_title);
        TextView textContent = dialog.findViewById(R.id.text_content);
        RelativeLayout reception = dialog.findViewById(R.id.reception);
        // Any pageType other than 1 gets the friends wording.
        if (pageType == 1) {
            textTitle.setText("数据说明");
            textContent.setText("累计消费：默认显示全部消费累计总和，根据筛选时间显示对应的消费总和\n" +
                    "消费收益：默认显示全部消费产生的收益总和，根据筛选时间显示对应消费的收益总和");
        } else {
            textTitle.setText("数据说明");
            textContent.setText("累积消费：默认显示全部好友消费总和，根据筛选时间显示对应的好友消费总和\n" +
                    "消费收益：默认显示全部好友消费产生的收益总和，根据筛选时间显示对应好友消费的收益总和");
        }
        reception.setOnClickListener(new DismissDialogClickListener2(this, dialog));
        dialog.show();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_home_tops;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        initTitle();
        initRightButton();
        bindTextClicks();

        // In both branches, filterView is created before the first load, so that load sends the
        // panel's time type instead of the method's default.
        if (pageType == 1) {
            setTitle("消费信息");
            tvActive.setVisibility(View.GONE);
            tvLimit.setVisibility(View.GONE);
            tvBast.setVisibility(View.GONE);
            ivIcon.setVisibility(View.GONE);
            tvFriendName.setVisibility(View.GONE);
            tvAddTitle.setText("历史累计收益: ￥");
            tvFriendTitle.setText("消费收益");
            filterView = new FiltrateTimeWeight(this, 1);
            adapter = new FriendEarningsAdapter(R.layout.item_friend_earnings, 1);
            // The initial load passes false for showLoading, while filter-driven reloads pass
            // true.
            loadConsumeBills(false);
        } else if (pageType == 2) {
            setTitle("好友消费");
            tvActive.setVisibility(View.VISIBLE);
            tvLimit.setVisibility(View.VISIBLE);
            tvBast.setVisibility(View.VISIBLE);
            ivIcon.setVisibility(View.VISIBLE);
            tvFriendName.setVisibility(View.VISIBLE);
            tvAddTitle.setText("本月贡献收益￥");
            tvFriendTitle.setText("好友贡献收益");
            filterView = new FiltrateTimeWeight(this, 2);
            adapter = new FriendEarningsAdapter(R.layout.item_friend_earnings, 2);
            loadFriendBills(false);
        }
        // Null only for an unhandled pageType; in that case the list is left without a layout
        // manager or adapter.
        if (adapter != null) {
            setEmptyState(adapter);
            list.setLayoutManager(new LinearLayoutManager(this));
            list.addItemDecoration(new ListDividerDecoration(this));
            list.setAdapter(adapter);
        }
        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new DefaultFooter(this));
        // The refresh listener gets the activity, whose public page counters and load methods it
        // can reach.
        springView.setListener(new HomeTopRefreshListener(this));
    }

    @NoDoubleClick
    @Override
    public void onClick(View v) {
        // A tab starts its own list from page 1, as a pull-down does.
        autoLoad = true;
        // The page is reset before the switch, so a click on any view sent here restarts the
        // friends list at page 1. For example, tapping tv_limit sets tabType to 2 and requests
        // page 1 of that tab.
        friendPage = 1;
        switch (v.getId()) {
            case R.id.tv_active:
                tabType = 1;
                loadFriendBills(false);
                break;
            case R.id.tv_limit:
                tabType = 2;
                loadFriendBills(false);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FiltrateTimeEvent event) {
        // The event type selects the mode: FILTRATE_TIME_1 reloads consumption earnings and
        // FILTRATE_TIME_2 reloads friends' earnings. Each resets only its own counter.
        if (TextUtils.equals(event.getType(), "FILTRATE_TIME_1")) {
            consumePage = 1;
            loadConsumeBills(true);
        }
        if (TextUtils.equals(event.getType(), "FILTRATE_TIME_2")) {
            friendPage = 1;
            loadFriendBills(true);
        }
        // Every event flips the panel, whatever its type. If the panel is added it is dismissed
        // and the closed icon restored; otherwise it is shown and the open icon set.
        if (filterView.added) {
            filterView.dismiss();
            Drawable drawable = getResources().getDrawable((R.mipmap.ic_launcher1));
            setRightIcon(drawable);
        } else {
            filterView.show();
            Drawable drawable = getResources().getDrawable((R.mipmap.ic_launcher2));
            setRightIcon(drawable);
        }
    }

    @NoDoubleClick
    @OnClick(R.id.attention)
    public void onViewClicked() {
        showDataExplainDialog();
    }

    @Override
    public void initPresenter() {

    }

    private void setEmptyState(FriendEarningsAdapter adapter) {
        // Inflating with a null parent means the root's layout params from the XML are not
        // applied.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.a_empty_state, null);
        TextView textView = emptyView.findViewById(R.id.text);
        textView.setText("暂无数据");
        adapter.setEmptyView(emptyView);
    }

    /**
     * 查询好友消费收益
     */
    public void loadFriendBills(boolean showLoading) {
        // Default time type used only while filterView is null; the consumption query uses 3
        // instead.
        int type = 0;
        String startTime = "", endTime = "";
        if (filterView != null) {
            type = filterView.getTimeType();
        }
        // Only type 4 takes an explicit range from the panel; for any other type both bounds stay
        // empty.
        if (type == 4) {
            startTime = filterView.getStartTime();
            endTime = filterView.getEndTime();
        }
        // Passing this twice gives the observer the activity to update and the view for the base
        // observer.
        startAsync(getService(UserApi.class, this).getFriendEarnings(type, friendPage, startTime, endTime, tabType),
                new FriendEarningsSubscriber(this, this, showLoading));
    }

    /**
     * 查询用户消费收益
     */
    public void loadConsumeBills(boolean showLoading) {
        int type = 3;
        String startTime = "", endTime = "";
        if (filterView != null) {
            type = filterView.getTimeType();
        }
        if (type == 4) {
            startTime = filterView.getStartTime();
            endTime = filterView.getEndTime();
        }
        // Same flow as loadFriendBills, but the request has no tab argument and uses consumePage.
        startAsync(getService(UserApi.class, this).getUserConsumeEarnings(type, consumePage, startTime, endTime),
                new ConsumeEarningsObserver(this, this, showLoading));
    }

}
