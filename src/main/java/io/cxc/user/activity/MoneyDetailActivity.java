/*
 * Shows a paged list of the user's money records for one of four detail types, optionally limited
 * to a date range. Tapping the title opens a popup of the four types, and ll_right opens a range
 * picker. Either choice resets the page to 1 and does a replacing load, while scrolling to the end
 * triggers load-more with the stored range. getUserPayments is the single loader. It advances
 * mPage after each successful page, ends load-more past the last page, and uses mRequestId so only
 * responses for the current list are applied.
 */
package io.cxc.user.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import io.cxc.user.R;
import io.cxc.user.adapter.DetailTypeAdapter;
import io.cxc.user.adapter.MoneyDetailAdapter;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.bean.DetailTypeBean;
import io.cxc.user.bean.MonetDetailBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;
import io.cxc.user.tool.LinearDividerDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoneyDetailActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    private MoneyDetailAdapter mMoneyDetailAdapter;
    private DetailTypeAdapter mDetailTypeAdapter;
    private DatePickerDialog mDialog;
    private PopupWindow mPopupWindow;
    private RecyclerView mRvDetail;
    /**
     * 用户明细类别 1抢到红包明细 2消费收益明细 3 提现支出明细 4红包分润明细
     */
    private int mUsType = 1;
    /**
     * Next page to request. It is set to 1 before each replacing load and incremented after each
     * page that loads.
     */
    private int mPage = 1;
    /**
     * The date range of the current list, reused by load-more requests.
     */
    private String mStartTime = "";
    private String mEndTime = "";
    /**
     * Advanced on every replacing load so responses for an older list are ignored.
     */
    private int mRequestId;

    @Override
    protected int initLayout() {
        return R.layout.activity_money_detail;
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        setTitle("抢到红包明细");
        setRightIcon(getResources().getDrawable(R.mipmap.ic_calendar));
        setRight(this);
        mRvDetail = (RecyclerView) findViewById(R.id.rv_detail);
        findViewById(R.id.tv_title).setOnClickListener(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These use mRvDetail and so rely on initView having run. The first load asks for type 1
        // with no date range.
        initRecyclerView();
        initTopDialog();
        initDatePicker();
        getUserPayments("", "", true);
    }

    private void initRecyclerView() {
        mRvDetail.setLayoutManager(new LinearLayoutManager(this));
        mRvDetail.addItemDecoration(new LinearDividerDecoration(this));
        mMoneyDetailAdapter = new MoneyDetailAdapter(R.layout.item_rv_withdraw_detail);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_rv_empty, null);
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无明细记录");
        mMoneyDetailAdapter.setEmptyView(emptyView);
        mMoneyDetailAdapter.addData(new ArrayList());
        mRvDetail.setAdapter(mMoneyDetailAdapter);
        // Load-more reuses the range of the current list, so pages appended after a date filter
        // stay within that range.
        mMoneyDetailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                Log.d(TAG, "onLoadMoreRequested: ");
                getUserPayments(mStartTime, mEndTime, false);
            }
        }, mRvDetail);
    }

    private void initTopDialog() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_detail, null);
        RecyclerView rvType = (RecyclerView) popupView.findViewById(R.id.rv_type);
        rvType.setLayoutManager(new LinearLayoutManager(this));
        rvType.addItemDecoration(new LinearDividerDecoration(this));
        mDetailTypeAdapter = new DetailTypeAdapter(R.layout.item_rv_detail_type);
        rvType.setAdapter(mDetailTypeAdapter);
        List<DetailTypeBean> list = new ArrayList<>();
        list.add(new DetailTypeBean("抢到红包明细", 1));
        list.add(new DetailTypeBean("消费收益明细", 2));
        list.add(new DetailTypeBean("提现支出明细", 3));
        list.add(new DetailTypeBean("红包分润明细", 4));
        mDetailTypeAdapter.addData(list);
        mDetailTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DetailTypeBean bean = (DetailTypeBean) mDetailTypeAdapter.getItem(position);
                if (bean != null) {
                    setTitle(bean.getText());
                    mUsType = bean.getType();
                    // The page is reset before the call because the request sends mPage. Choosing
                    // a new type also clears any date range.
                    mPage = 1;
                    getUserPayments("", "", true);
                    mPopupWindow.dismiss();
                }
            }
        });

        // Full screen width. With outside touches enabled and a background drawable set, a touch
        // outside the popup dismisses it.
        mPopupWindow = new PopupWindow(popupView, QMUIDisplayHelper.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Pre-selects a range from seven days ago to today and forbids any date after today.
     */
    private void initDatePicker() {
        Calendar endTime = Calendar.getInstance();
        Calendar startTime = Calendar.getInstance();
        startTime.add(Calendar.DAY_OF_MONTH, -7);
        mDialog = DatePickerDialog.newInstance(this,
                startTime.get(Calendar.YEAR),
                startTime.get(Calendar.MONTH),
                startTime.get(Calendar.DAY_OF_MONTH),
                endTime.get(Calendar.YEAR),
                endTime.get(Calendar.MONTH),
                endTime.get(Calendar.DAY_OF_MONTH));

        mDialog.setStartTitle("开始日期");
        mDialog.setEndTitle("结束日期");
        mDialog.setMaxDate(endTime);
    }

    /**
     * isReplace true starts a new list: it stores the range for later load-more calls and advances
     * mRequestId, so replies to earlier requests are dropped. Load-more calls keep the current id
     * and range.
     */
    private void getUserPayments(String starTime, String endTime, final boolean isReplace) {
        Log.d(TAG, "getUserPayments:startTime= " + starTime);
        Log.d(TAG, "getUserPayments:endTime= " + endTime);
        if (isReplace) {
            mStartTime = starTime;
            mEndTime = endTime;
            mRequestId++;
        }
        final int requestId = mRequestId;
        Call<MonetDetailBean> call = mRetrofitService.getUserPayments(mToken, mUsType, starTime, endTime, mPage);
        addCallToCancelList(call);
        call.enqueue(new Callback<MonetDetailBean>() {
            @Override
            public void onResponse(Call<MonetDetailBean> call, Response<MonetDetailBean> response) {
                // A reply from a superseded list is ignored entirely, including its errors, so
                // pages of different types or ranges never mix.
                if (requestId != mRequestId) {
                    return;
                }
                if (response.code() != 200) {
                    showNetErrorModal();
                    mMoneyDetailAdapter.loadMoreFail();
                    Log.e(TAG, "getUserPayments code=" + response.code());
                    return;
                }
                MonetDetailBean bean = response.body();
                if (bean == null) {
                    showNetErrorModal();
                    mMoneyDetailAdapter.loadMoreFail();
                    return;
                }

                // The token timeout code (-2) is checked before other codes so it posts
                // TOKEN_FAILURE instead of showing a message.
                if (bean.getCode() == -2) {
                    //token超时的返回码
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    mMoneyDetailAdapter.loadMoreFail();
                    return;
                }
                if (bean.getCode() != 1) {
                    showNetErrorModal(bean.getMsg());
                    // Any other non-success code ends load-more, so the list stops asking for
                    // further pages.
                    mMoneyDetailAdapter.loadMoreEnd(true);
                    return;
                }
                hideLoading();

                if (isReplace) {
                    Log.d(TAG, "isReplace=true");
                    mMoneyDetailAdapter.replaceData(bean.getData().getDatas());
                } else {
                    Log.d(TAG, "isReplace=false");
                    mMoneyDetailAdapter.addData(bean.getData().getDatas());
                }
                mMoneyDetailAdapter.loadMoreComplete();
                // Example: with total_page 3, after page 3 loads mPage becomes 4, which is greater
                // than 3, so load-more ends. With total_page 0 the first page already ends it.
                mPage++;
                if (mPage > bean.getData().getTotal_page()) {
                    mMoneyDetailAdapter.loadMoreEnd(true);
                }
            }

            @Override
            public void onFailure(Call<MonetDetailBean> call, Throwable t) {
                if (requestId != mRequestId) {
                    return;
                }
                mMoneyDetailAdapter.loadMoreFail();
                showNetErrorModal();
                t.printStackTrace();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a popup that is still showing keeps its window from leaking when the activity
        // is destroyed.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        // Month values from the picker are zero-based, hence the +1: month index 0 becomes
        // getDisplay(1), i.e. "01".
        mPage = 1;
        getUserPayments(year + "-" + getDisplay(monthOfYear + 1) + "-" + getDisplay(dayOfMonth),
                yearEnd + "-" + getDisplay(monthOfYearEnd + 1) + "-" + getDisplay(dayOfMonthEnd), true);
    }

    /**
     * Pads to two digits: 7 gives "07", while 12 stays "12".
     */
    private String getDisplay(int time) {
        return time < 10 ? "0" + time : "" + time;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title:
                Log.d(TAG, "" + mPopupWindow.isShowing());
                // Shown just below the title bar, offset 1 pixel down.
                mPopupWindow.showAsDropDown(findViewById(R.id.qrl_title), 0, 1);
                break;
            case R.id.ll_right:
                mDialog.show(getFragmentManager(), TAG);
                break;
            default:
        }
    }
}
