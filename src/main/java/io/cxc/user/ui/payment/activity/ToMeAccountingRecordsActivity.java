/*
 * Shows the transfer records list with pull-to-refresh and load-more, filtered by a time
 * selection. A FiltrateTimeEvent of type "FILTRATE_TIME" on the main thread opens or closes the
 * FiltrateTimeWeight panel, swaps the title icon, and reloads from page 1. loadRecords reads the
 * panel's time type and sends dates only for the custom type. RecordsObserver gets the isRefresh
 * flag.
 */
package io.cxc.user.ui.payment.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.entity.event.FiltrateTimeEvent;
import io.cxc.user.adapter2.RecordingAdapter;
import io.cxc.user.widget.FiltrateTimeWeight;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ToMeAccountingRecordsActivity extends BaseActivity {
    @BindView(R.id.tvSumMoney)
    TextView tvSumMoney;
    @BindView(R.id.rec)
    RecyclerView rec;
    @BindView(R.id.springView)
    SpringView springView;
    FiltrateTimeWeight filterView;
    RecordingAdapter adapter;

    @Override
    public void initView() {
        // Registration happens before the panel is built, but events are delivered on the main
        // thread, so none can arrive before initView returns.
        EventBus.getDefault().register(this);
        // Must exist before initList, because the first loadRecords reads its time type.
        filterView = new FiltrateTimeWeight(this, 3);
        initTitleBar();
        initList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FiltrateTimeEvent event) {
        if (TextUtils.equals(event.getType(), "FILTRATE_TIME")) {
            // added tells whether the panel is currently shown, so each event flips its state and
            // the icon matches.
            if (filterView.added) {
                filterView.dismiss();
                setRightIcon(getResources().getDrawable(R.drawable.icon_no_select));
            } else {
                filterView.show();
                setRightIcon(getResources().getDrawable(R.drawable.icon_selected));
            }
            // Reset to the first page whether the panel opened or closed, and loaded with
            // isRefresh true.
            pageIndex = 1;
            loadRecords(true);
        }
    }

    private void initTitleBar() {
        initTitle();
        setTitle("转入记录");
        setRightIcon(getResources().getDrawable(R.drawable.icon_no_select));
        setRight(new RightIconToggleListener(this));
    }

    private void initList() {
        rec.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecordingAdapter(R.layout.item_product_list);
        rec.setAdapter(adapter);
        View view = View.inflate(this, R.layout.layout_default_view, null);
        TextView tv = view.findViewById(R.id.layout_text);
        tv.setText("暂时没有数据～");
        adapter.setEmptyView(view);
        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new DefaultFooter(this));
        springView.setListener(new RecordsRefreshListener(this));
        // The first load uses pageIndex 1 and isRefresh false.
        loadRecords(false);
    }

    boolean isLoading = false;
    boolean hasMore = false;
    public int pageIndex = 1;

    public void loadRecords(boolean isRefresh) {
        // A missing panel gives type 0.
        int typeId = filterView == null ? 0 : filterView.getTimeType();
        String startTime = "", endTime = "";
        // Only type 4 sends a start and end time; every other type sends empty strings for both.
        if (typeId == 4) {
            startTime = filterView.getStartTime();
            endTime = filterView.getEndTime();
        }
        startAsync(getService(UserApi.class, this).getGainRecords(
                typeId,
                pageIndex,
                startTime,
                endTime), new RecordsObserver(this, this, isRefresh));
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_to_me_accounting_records;
    }

    @Override
    public void initPresenter() {
    }
}
