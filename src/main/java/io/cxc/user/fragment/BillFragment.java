/*
 * Shows the user's income records as a paged list, filtered by a day tab (today, this month, a
 * custom range) and by an income type picked from a drop-down menu. Each filter change resets
 * mPage to 1 and calls getUserPayments with isLoadAgain true, which stores the date range and
 * replaces the list. Scrolling to the end calls it again with the stored range and isLoadAgain
 * false, which appends. Every request reads mDayType, mUsType, mPage, mStartTime and mEndTime, so
 * each one must be set before the call that uses it.
 */
package io.cxc.user.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import io.cxc.user.base.BaseFragment;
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

/**
 * @desc :账单交易记录fragment
 */
public class BillFragment extends BaseFragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    private RecyclerView mRvDetail;
    private MoneyDetailAdapter mMoneyDetailAdapter;
    /**
     * Next page to request. It starts at 1, goes back to 1 on every filter change, and goes up by
     * one only after a page loads with body code 1.
     */
    private int mPage = 1;
    private TextView mTvToday;
    private TextView mTvMonth;
    private TextView mTvCustom;
    private TextView mTvType;
    private boolean mIsShow = false;
    // 收益类型（0：全部收益，1：消费收益，2：好友收益）
    private int mUsType = 0;
    // 选取时间类型 1 : 今日，2 ： 本月，3 ： 自定义， -1 ： 不选时间
    private int mDayType = 1;
    /**
     * Income-type menu, built once in initTopDialog and opened from the type tab.
     */
    private PopupWindow mPopupWindow;
    private DetailTypeAdapter mDetailTypeAdapter;
    /**
     * Range picker built in initDatePicker. Its result arrives in onDateSet.
     */
    private DatePickerDialog mDialog;
    // Date range of the current list, reused when further pages load.
    private String mStartTime = "";
    private String mEndTime = "";


    @Override
    protected int initLayout() {
        return R.layout.fragment_bill;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRvDetail = view.findViewById(R.id.rv_detail);
        mTvToday = view.findViewById(R.id.tv_today);
        // Today starts highlighted to match mDayType's starting value of 1, which the first
        // request uses.
        mTvToday.setSelected(true);
        mTvMonth = view.findViewById(R.id.tv_month);
        mTvCustom = view.findViewById(R.id.tv_custom);
        mTvType = view.findViewById(R.id.tv_type);
        mTvToday.setOnClickListener(this);
        mTvMonth.setOnClickListener(this);
        mTvCustom.setOnClickListener(this);
        mTvType.setOnClickListener(this);
        initRecyclerView();
        initTopDialog();
        initDatePicker();
        // First request: mDayType is 1, so the day-type call is used. isLoadAgain is false, so the
        // rows are appended to the empty adapter and no range is stored, which leaves mStartTime
        // and mEndTime empty.
        getUserPayments("", "", false);
    }

    private void initRecyclerView() {
        // 初始化详情rv
        mRvDetail.setLayoutManager(new LinearLayoutManager(mContext));

        mRvDetail.addItemDecoration(new LinearDividerDecoration(mContext));
        mMoneyDetailAdapter = new MoneyDetailAdapter(R.layout.item_rv_withdraw_detail);
        // The adapter shows this view while it has no rows, with the text set to the no-records
        // message.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_rv_empty, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无账单记录");
        mMoneyDetailAdapter.setEmptyView(emptyView);
        List<MonetDetailBean.DataBean.DatasBean> datas = new ArrayList<>();
        mMoneyDetailAdapter.addData(datas);
        mRvDetail.setAdapter(mMoneyDetailAdapter);
        // 加载更多
        mMoneyDetailAdapter.setOnLoadMoreListener(() -> {
            Log.d(TAG, "onLoadMoreRequested: ");
            // The next page uses the range stored by the last reloading request and appends its
            // rows, so it continues the same filter.
            getUserPayments(mStartTime, mEndTime, false);
        }, mRvDetail);
    }

    private void initTopDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_detail, null);
        RecyclerView rvType = view.findViewById(R.id.rv_type);
        rvType.setLayoutManager(new LinearLayoutManager(mContext));
        rvType.addItemDecoration(new LinearDividerDecoration(mContext));
        mDetailTypeAdapter = new DetailTypeAdapter(R.layout.item_rv_detail_type);
        rvType.setAdapter(mDetailTypeAdapter);
        List<DetailTypeBean> list = new ArrayList<>();
        list.add(new DetailTypeBean("全部收益", 0));
        list.add(new DetailTypeBean("消费收益", 1));
        list.add(new DetailTypeBean("好友收益", 2));
        mDetailTypeAdapter.addData(list);
        mDetailTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DetailTypeBean typeBean = mDetailTypeAdapter.getItem(position);
                if (typeBean != null) {
                    // The tab shows the first two characters of the label, e.g. 全部收益 becomes 全部.
                    mTvType.setText(typeBean.getText().substring(0, 2));
                    mUsType = typeBean.getType();
                    // A new income type starts again from page 1 and replaces the list. mDayType
                    // is set to -1 here, so the request leaves out the day type.
                    mDayType = -1;
                    mPage = 1;
                    // The empty times are stored as the new range, so any custom range picked
                    // earlier is also dropped for later pages.
                    getUserPayments("", "", true);
                    mPopupWindow.dismiss();
                }
            }
        });
        // Full screen width, with height taken from the content.
        mPopupWindow = new PopupWindow(view, QMUIDisplayHelper.getScreenWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        // The background drawable is set together with setOutsideTouchable so that a touch outside
        // the menu can close it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    private void initDatePicker() {
        Calendar end = Calendar.getInstance();
        Calendar start = Calendar.getInstance();
        // The picker opens on the last seven days, from seven days ago to today.
        start.add(Calendar.DATE, -7);
        mDialog = DatePickerDialog.newInstance(this, start.get(Calendar.YEAR), start.get(Calendar.MONTH),
                start.get(Calendar.DAY_OF_MONTH), end.get(Calendar.YEAR), end.get(Calendar.MONTH),
                end.get(Calendar.DAY_OF_MONTH));
        mDialog.setStartTitle("开始日期");
        mDialog.setEndTitle("结束日期");
        // Days after today cannot be picked.
        mDialog.setMaxDate(end);
    }

    /**
     * 获取账户流水明细
     *
     * @param startTime   开始时间
     * @param endTime     结束时间
     * @param isLoadAgain 是否重新加载数据
     */
    private void getUserPayments(String startTime, String endTime,boolean isLoadAgain) {
        Log.d(TAG, "getUserPayments:startTime= " + startTime);
        Log.d(TAG, "getUserPayments:endTime= " + endTime);
        Log.d(TAG, "getUserPayments: mUsType=" + mUsType);
        Log.d(TAG, "getUserPayments: mDayType=" + mDayType);
        Log.d(TAG, "getUserPayments: mPage=" + mPage);
        // Only a reload stores the range. Loading more pages passes the stored range back in, so
        // the stored values stay the same.
        if (isLoadAgain) {
            mStartTime = startTime;
            mEndTime = endTime;
        }
        Call<MonetDetailBean> call;
        // A value of -1 means an income type was chosen from the menu, and that request uses the
        // call without a day type. Values 1 to 3 are sent as the day type.
        if (mDayType == -1) {
            call = mRetrofitService.getUserPayments(mToken, mUsType, startTime, endTime, mPage);
        } else {
            call = mRetrofitService.getUserPayments(mToken, mDayType, mUsType, startTime, endTime, mPage);
        }
        addCallToCancelList(call);
        call.enqueue(new Callback<MonetDetailBean>() {
            @Override
            public void onResponse(Call<MonetDetailBean> call, Response<MonetDetailBean> response) {
                // Only HTTP 200 is read. Any other status shows the error modal, marks load-more
                // as failed and logs the status.
                if (response.code() == 200) {
                    MonetDetailBean bean = response.body();
                    if (bean == null) {
                        showNetErrorModal();
                        mMoneyDetailAdapter.loadMoreFail();
                        return;
                    }
                    Log.d(TAG, "MonetDetailBean: " + bean.toString());
                    if (bean.getCode() == -2) {
                        // token过期
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                        mMoneyDetailAdapter.loadMoreFail();
                    } else if (bean.getCode() == 1) {
                        // 成功
                        hideLoading();

                        // A reload replaces the whole list with page 1. Otherwise the page is
                        // appended after the rows already shown.
                        if (isLoadAgain){
                            Log.d(TAG, "isReplace=true");
                            mMoneyDetailAdapter.replaceData(bean.getData().getDatas());
                        }else {
                            Log.d(TAG, "isReplace=false");
                            mMoneyDetailAdapter.addData(bean.getData().getDatas());
                        }

                        mMoneyDetailAdapter.loadMoreComplete();
                        // mPage advances only here, so a page that failed is requested again on
                        // the next load-more.
                        mPage++;
                        // Example: with total_page 3, loading page 3 makes mPage 4, which is
                        // greater than 3, so load-more ends. With total_page 0, it ends right
                        // after page 1.
                        if (mPage > bean.getData().getTotal_page()) {
                            // 没有数据 设置没有更多
                            mMoneyDetailAdapter.loadMoreEnd(true);
                        }
                    } else {
                        // 失败
                        showNetErrorModal(bean.getMsg());
                        // Any other body code shows the server message and ends load-more rather
                        // than failing it.
                        mMoneyDetailAdapter.loadMoreEnd(true);
                    }
                } else {
                    showNetErrorModal();
                    mMoneyDetailAdapter.loadMoreFail();
                    Log.e(TAG, "getUserPayments code=" + response.code());
                }
            }

            @Override
            public void onFailure(Call<MonetDetailBean> call, Throwable t) {
                // Reached when no response is received. The page number is not advanced.
                mMoneyDetailAdapter.loadMoreFail();
                showNetErrorModal();
                t.printStackTrace();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_today:
                // Each day tab sets its day type, moves the highlight, resets to page 1 and
                // reloads with empty times. mUsType is kept, so the chosen income type still
                // applies.
                mDayType = 1;
                setSelect();
                mPage = 1;
                getUserPayments("", "", true);
                break;
            case R.id.tv_month:
                mDayType = 2;
                setSelect();
                mPage = 1;
                getUserPayments("", "", true);
                break;
            case R.id.tv_custom:
                // No request is sent here. It is sent from onDateSet once a range is picked.
                mDayType = 3;
                setSelect();
                mPage = 1;
                mDialog.show(mContext.getFragmentManager(), TAG);
                break;
            case R.id.tv_type:
                // Opens the type menu. The day filter is dropped only once a type is chosen. The
                // highlighted day tab stays as it was. The menu drops 1px below rl_top.
                mPopupWindow.showAsDropDown(getContentView().findViewById(R.id.rl_top), 0, 1);
                break;
            default:
                break;
        }
    }

    private void setSelect() {
        // Only values 1, 2 and 3 move the highlight. Any other value leaves the tabs as they were.
        switch (mDayType) {
            case 1:
                mTvToday.setSelected(true);
                mTvMonth.setSelected(false);
                mTvCustom.setSelected(false);
                break;
            case 2:
                mTvToday.setSelected(false);
                mTvMonth.setSelected(true);
                mTvCustom.setSelected(false);
                break;
            case 3:
                mTvToday.setSelected(false);
                mTvMonth.setSelected(false);
                mTvCustom.setSelected(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        // The picker gives 0-based months like Calendar, so 1 is added: month 0 becomes 01. The
        // result is year-month-day joined by dashes.
        String start = year + "-" + getDisplay(monthOfYear + 1) + "-" + getDisplay(dayOfMonth);
        String end = yearEnd + "-" + getDisplay(monthOfYearEnd + 1) + "-" + getDisplay(dayOfMonthEnd);
        mPage = 1;
        // Reloads with the picked range, which is stored for later pages. mDayType is 3 here,
        // because the dialog is opened only by the custom tab, which sets it.
        getUserPayments(start, end,true);
    }

    private String getDisplay(int d) {
        // Pads to two digits: 5 gives 05, 12 stays 12.
        return (d < 10 ? "0" : "") + d;
    }
}
