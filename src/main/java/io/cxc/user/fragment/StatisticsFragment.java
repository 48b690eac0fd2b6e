/*
 * Shows the user's income or expense breakdown as text rows and a pie chart, plus a grouped bar
 * chart of income against expense for each item the server returns. Three fields shape the pie
 * request: mProfitType (income or expense), mDayType (today, month or picked month) and mTime,
 * which stays empty unless the year-month picker sets it. Tab and panel clicks change those fields
 * and call getPieProfit again; its Retrofit callback caches the returned list, then redraws the
 * text rows and the pie. The bar data is fetched only from onViewCreated and depends on none of
 * those fields. In both requests a -2 code posts a token-failure event instead of showing an
 * error.
 */
package io.cxc.user.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import io.cxc.user.R;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.bean.BarBean;
import io.cxc.user.bean.PieBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能:统计Fragment
 */
public class StatisticsFragment extends BaseFragment implements View.OnClickListener {
    private TextView mTvIncome, mTvExpend, mTvConsume, mTvFriend, mTvRed, mTvMerchant, mTvToday, mTvMonth, mTvCustom;
    private View mIvRed, mIvMerchant;
    private PieChart mPieChart;
    private BarChart mBarChart;
    /**
     * Sent with every pie request; it also decides which fixed list positions
     * setIncomeOrExpendData reads and which colour order setPieChartData applies.
     */
    private int mProfitType = 1;//1-收入，2-支出
    /**
     * Holds "year-month" from the picker callback; an empty value selects the request overload
     * without a time argument. The today and month tabs reset it, but the custom tab does not, so
     * a picked month stays until one of those tabs is tapped.
     */
    private String mTime = "";//选择的时间
    private DatePicker mPicker;
    /**
     * Replaced on each successful pie request and null before the first one, which is why both
     * readers check for null and empty.
     */
    private List<PieBean.DataBean.DatasBean> mDatasBeanList;//收入支出占比的详细参数
    private List<PieBean.DataBean.DatasBean> mPieChartData;//饼状图数据集
    /**
     * Drives setSelect's highlighting and is sent with each pie request; 3 is set before the
     * picker opens, so that request only goes out once a month is picked.
     */
    private int mDayType = 1;//1-今天，2-月，3-选择时间

    /**
     * Views and charts are bound before the two requests are enqueued, because their callbacks
     * write into the text views, mPieChart and mBarChart.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initSomeView(view);
        initPieChart(view);//初始化饼状图
        initBarChart(view);//初始化柱状图
        initDatePickerDialog();//时间选择器
        getPieProfit();//获取收入支出占比
        getBarChartData();//获取图形数据
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_statistics;
    }

    /**
     * Routes the three period tabs and the income and expense panels to onClick; the today tab
     * starts selected to match mDayType's starting value of 1.
     */
    private void initSomeView(View view) {
        mTvIncome = view.findViewById(R.id.tv_income);
        mTvExpend = view.findViewById(R.id.tv_expend);
        mTvConsume = view.findViewById(R.id.tv_consume);
        mTvFriend = view.findViewById(R.id.tv_friend);
        mTvRed = view.findViewById(R.id.tv_red);
        mTvMerchant = view.findViewById(R.id.tv_merchant);
        mIvRed = view.findViewById(R.id.iv_red);
        mIvMerchant = view.findViewById(R.id.iv_merchant);
        mTvToday = view.findViewById(R.id.tv_today);
        mTvToday.setSelected(true);//默认选中
        mTvMonth = view.findViewById(R.id.tv_month);
        mTvCustom = view.findViewById(R.id.tv_custom);
        mTvToday.setOnClickListener(this);
        mTvMonth.setOnClickListener(this);
        mTvCustom.setOnClickListener(this);
        view.findViewById(R.id.ll_income).setOnClickListener(this);
        view.findViewById(R.id.ll_expend).setOnClickListener(this);
    }

    /**
     * Static styling only; slices are supplied later by setPieChartData. With rotation and tap
     * highlighting off, the chart cannot be interacted with.
     */
    private void initPieChart(View view) {
        mPieChart = view.findViewById(R.id.pie_chart);
        //是否使用百分数
        mPieChart.setUsePercentValues(false);
        mPieChart.getDescription().setEnabled(false);
        //是否有空心
        mPieChart.setDrawHoleEnabled(true);
        //设置空心颜色
        mPieChart.setHoleColor(Color.WHITE);
        mPieChart.setTransparentCircleColor(Color.WHITE);
        //设置透明度
        mPieChart.setTransparentCircleAlpha(255);
        // Both radii are percentages of the pie radius, so with the hole at 58 the transparent
        // circle at 40 lies inside the white hole.
        mPieChart.setHoleRadius(58f);
        mPieChart.setTransparentCircleRadius(40f);
        //显示中间文字
        mPieChart.setDrawCenterText(false);
        mPieChart.setRotationAngle(270);
        //是否可以手动旋转
        mPieChart.setRotationEnabled(false);
        //点击选中
        mPieChart.setHighlightPerTapEnabled(false);
        //是否显示标识
        mPieChart.getLegend().setEnabled(false);
    }

    /**
     * Turns off touch, scaling and the legend; axis ranges and data are set later by
     * setBarChartData, once the server reply arrives.
     */
    private void initBarChart(View view) {
        mBarChart = view.findViewById(R.id.bar_chart);
        mBarChart.getDescription().setEnabled(false);
        //设置不可二次缩放（缩放图表的X-Y轴）
        mBarChart.setPinchZoom(false);
        //设置支持缩放
        mBarChart.setScaleEnabled(false);
        mBarChart.setTouchEnabled(false);
        //左侧y轴不显示
        mBarChart.getAxisLeft().setEnabled(false);
        mBarChart.getAxisLeft().setEnabled(false);
        //是否显示提示
        mBarChart.getLegend().setEnabled(false);
        mBarChart.invalidate();
    }

    /**
     * 初始化时间选择器
     */
    private void initDatePickerDialog() {
        // Limits picking to January 1990 through the current month and preselects the current
        // month.
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives the 1 to 12 range used for the picker's
        // end and selection.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        String selectMonth = currentMonth < 10 ? "0" + currentMonth : "" + currentMonth;
        mPicker = new DatePicker(mContext, 1);//1-年月模式
        mPicker.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        mPicker.setWidth(mPicker.getScreenWidthPixels());
        mPicker.setRangeStart(1990, 1, 1);//开始范围
        mPicker.setRangeEnd(currentYear, currentMonth, 1);//结束范围
        mPicker.setSelectedItem(currentYear, currentMonth);
        // Stores the pick as "year-month" and refreshes only the pie; the custom tab has already
        // set mDayType to 3 before show().
        mPicker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                Log.d(TAG, year + "-" + month);
                mTime = year + "-" + month;
                getPieProfit();//获取收入支出占比
            }
        });
    }


    /**
     * 获取收入，支出占比
     */
    private void getPieProfit() {
        // Reads the current mProfitType, mDayType and mTime at call time; hideLoading is reached
        // only in the code 1 branch.
        Log.d(TAG, "mProfitType: " + mProfitType);
        Log.d(TAG, "mDayType: " + mDayType);
        showLoading();
        Call<PieBean> call;
        // After a month is picked, the four-argument overload sends mTime alongside mDayType.
        if (TextUtils.isEmpty(mTime)) {
            Log.d(TAG, "mTime: true");
            call = mRetrofitService.getPieProfit(mToken, mProfitType, mDayType);
        } else {
            Log.d(TAG, "mTime: false");
            call = mRetrofitService.getPieProfit(mToken, mProfitType, mDayType, mTime);
        }
        addCallToCancelList(call);
        call.enqueue(new Callback<PieBean>() {
            @Override
            public void onResponse(Call<PieBean> call, Response<PieBean> response) {
                PieBean pieBean = response.body();
                // Retrofit leaves body() null for non-2xx replies, so that case is logged with its
                // HTTP status and shown as a network error.
                if (pieBean == null) {
                    Log.e(TAG, "getPieProfit:code =" + response.code());
                    showNetErrorModal();
                    return;
                }
                if (pieBean.getCode() == 1) {//成功
                    hideLoading();
                    mTvIncome.setText(pieBean.getData().getIncome_total());
                    mTvExpend.setText(pieBean.getData().getExpend_total());
                    // Both cached lists are refreshed before the two redraws, because each redraw
                    // reads its own field.
                    mDatasBeanList = pieBean.getData().getDatas();//设置收入支出占比的详细参数
                    mPieChartData = pieBean.getData().getDatas();
                    setIncomeOrExpendData();//设置收入支出数据
                    setPieChartData();//设置饼状图数据
                } else {
                    // Hands token expiry to an EventBus subscriber and returns without a dialog;
                    // any other code except 1 shows the server's message.
                    if (pieBean.getCode() == -2) {//token失效
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                        return;
                    }
                    showNetErrorModal(pieBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<PieBean> call, Throwable t) {
                showNetErrorModal();
                Log.e(TAG, "getPieProfit: ", t);
            }
        });
    }

    /**
     * 设置收入支出数据
     */
    private void setIncomeOrExpendData() {
        // List positions are fixed by type, as the labels show: for income, index 0 is red
        // packets, 1 consumption, 2 merchant and 3 friends; for expense, 0 is sent red packets and
        // 1 withdrawals. So an income list needs at least four entries and an expense list at
        // least two, or get() throws IndexOutOfBoundsException.
        if (mDatasBeanList == null || mDatasBeanList.isEmpty()) {
            return;
        }
        if (mProfitType == 1) {//收入
            mTvConsume.setText("消费收入 ¥ " + mDatasBeanList.get(1).getMoney());
            mTvFriend.setText("好友收入 ¥ " + mDatasBeanList.get(3).getMoney());
            mTvRed.setText("抢到红包 ¥ " + mDatasBeanList.get(0).getMoney());
            mTvMerchant.setText("商家收入 ¥ " + mDatasBeanList.get(2).getMoney());
            mTvRed.setVisibility(View.VISIBLE);
            mTvMerchant.setVisibility(View.VISIBLE);
            mIvRed.setVisibility(View.VISIBLE);
            mIvMerchant.setVisibility(View.VISIBLE);
        } else {//支出
            mTvConsume.setText("发出红包 ¥ " + mDatasBeanList.get(0).getMoney());
            mTvFriend.setText("余额提现 ¥ " + mDatasBeanList.get(1).getMoney());
            mTvRed.setVisibility(View.INVISIBLE);
            mTvMerchant.setVisibility(View.INVISIBLE);
            mIvRed.setVisibility(View.INVISIBLE);
            mIvMerchant.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置饼状图图表数据
     */
    private void setPieChartData() {
        // Each rate is parsed as a fraction and scaled by 100, so "0.25" becomes a slice of 25. A
        // rate that is not numeric makes Float.valueOf throw NumberFormatException.
        if (mPieChartData == null || mPieChartData.isEmpty()) {
            return;
        }
        ArrayList<PieEntry> entries = new ArrayList<>();
        for (PieBean.DataBean.DatasBean bean : mPieChartData) {
            float rate = Float.valueOf(bean.getRate()) * 100;
            entries.add(new PieEntry(rate, ""));
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        List<Integer> colors = new ArrayList<>();
        // Colours are applied to slices by position, so each colour matches the text row that
        // shows the same list index: red, consume, merchant, friend for income, and consume,
        // friend for expense's two rows.
        if (mProfitType == 1) {//收入
            colors.add(ContextCompat.getColor(mContext, R.color.color_red_profit));
            colors.add(ContextCompat.getColor(mContext, R.color.color_consume_profit));
            colors.add(ContextCompat.getColor(mContext, R.color.color_merchant_profit));
            colors.add(ContextCompat.getColor(mContext, R.color.color_friend_profit));
        } else {//支出
            colors.add(ContextCompat.getColor(mContext, R.color.color_consume_profit));
            colors.add(ContextCompat.getColor(mContext, R.color.color_friend_profit));
        }
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11);
        //显示和隐藏数据
        data.setDrawValues(false);
        data.setValueTextColor(Color.BLACK);
        mPieChart.setData(data);
        //设置动画 数值增加式动画
        mPieChart.animateX(2000);
        mPieChart.invalidate();

    }


    /**
     * 获取柱状图数据
     */
    private void getBarChartData() {
        // Sends only the token, so the bar chart ignores the tabs and the picker.
        Call<BarBean> barChartDataCall = mRetrofitService.getBarChartData(mToken);
        addCallToCancelList(barChartDataCall);
        barChartDataCall.enqueue(new Callback<BarBean>() {
            @Override
            public void onResponse(Call<BarBean> call, Response<BarBean> response) {
                BarBean barBean = response.body();
                if (barBean == null) {
                    Log.e(TAG, "getBarChartData:code =" + response.code());
                    showNetErrorModal();
                    return;
                }
                if (barBean.getCode() == 1) {//成功
                    float maxExpendTotal = barBean.getData().getMax_expend_total();
                    float maxIncomeTotal = barBean.getData().getMax_income_total();
                    // The y-axis top is the larger of the two server maxima so neither series is
                    // clipped; for example, 800 expense and 1200 income give 1200.
                    float maxValue = maxExpendTotal > maxIncomeTotal ? maxExpendTotal : maxIncomeTotal;
                    setBarChartData(barBean.getData().getDatas(), maxValue);
                } else {
                    if (barBean.getCode() == -2) {//token失效
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                        return;
                    }
                    showNetErrorModal(barBean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<BarBean> call, Throwable t) {
                showNetErrorModal();
                Log.e(TAG, "getBarChartData: ", t);
            }
        });
    }

    /**
     * 设置柱状图数据
     *
     * @param datasBeanList 每月收入支出数据
     * @param maxValue      y轴最大值
     */
    private void setBarChartData(List<BarBean.DataBean.DatasBean> datasBeanList, float maxValue) {
        // Each server item becomes one income and one expense entry at x equal to its index. Its
        // label is daytime without the first five characters, plus the month suffix.
        Log.d(TAG, "setBarChartData:maxValue =" + maxValue);
        YAxis leftYAxis = mBarChart.getAxisLeft();
        // Fixing the range from 0 to maxValue with 5 forced labels puts both data sets on one
        // scale; the axis itself stays hidden.
        leftYAxis.setAxisMaximum(maxValue);
        leftYAxis.setAxisMinimum(0f);
        leftYAxis.setLabelCount(5, true);//5个刻度
        leftYAxis.setEnabled(false);
        //是否显示右侧y轴
        mBarChart.getAxisRight().setEnabled(false);
        ArrayList<BarEntry> incomeBarEntries = new ArrayList<>();
        ArrayList<BarEntry> expendBarEntries = new ArrayList<>();
        final List<String> dates = new ArrayList<>();
        // Each daytime must have at least six characters, since the log call takes substring(6).
        for (int i = 0; i < datasBeanList.size(); i++) {
            Log.d(TAG, "setBarChartData: i=" + i);
            float x = i;
            float incomeY = datasBeanList.get(i).getIncome_total();
            incomeBarEntries.add(new BarEntry(x, incomeY));

            float expendY = datasBeanList.get(i).getExpend_total();
            expendBarEntries.add(new BarEntry(x, expendY));
            Log.d(TAG, "月份=" + datasBeanList.get(i).getDaytime().substring(6) + "月");
            String date = datasBeanList.get(i).getDaytime().substring(5) + "月";
            dates.add(date);
        }
        BarDataSet dataSetIncome = new BarDataSet(incomeBarEntries, "");
        dataSetIncome.setColor(ContextCompat.getColor(mContext, R.color.color_primary));
        BarDataSet dataSetExpend = new BarDataSet(expendBarEntries, "");
        dataSetExpend.setColor(Color.parseColor("#FFA1CCFF"));
        BarData barData = new BarData(dataSetIncome, dataSetExpend);
        // Two bars of 0.45 with groupSpace 0.1 and barSpace 0 give a group width of 2 × (0.45 + 0)
        // + 0.1 = 1.0, so each group spans exactly one x unit.
        barData.setBarWidth(0.45f);
        // Zero values print as empty text, so bars for empty periods carry no number.
        barData.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return value == 0.0f ? "" : value + "";
            }
        });
        XAxis xAxis = mBarChart.getXAxis();
        // 设置X轴的位置 (默认在上方)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 不显示网格线
        xAxis.setDrawGridLines(false);
        //显示文字
        xAxis.setDrawLabels(true);
        xAxis.setLabelCount(6, false);//文字间隔
        //不显示坐标轴
        xAxis.setDrawAxisLine(false);
        //标签居中
        xAxis.setCenterAxisLabels(true);
        // With centred labels, the axis asks for group centres such as 0.5 or 1.5; the int cast
        // truncates these to indexes 0 and 1, and an index past the end of dates gives empty text.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                try {
                    return dates.get((int) value);
                } catch (IndexOutOfBoundsException e) {
                    return "";
                }
            }
        });
        mBarChart.setData(barData);
        //X轴最小值
        xAxis.setAxisMinimum(0f);
        // 下面3步关键代码，按照设置好BarData的属性，X轴才能正好显示完全
        //x轴最大值
        xAxis.setAxisMaximum(mBarChart.getBarData().getGroupWidth(0.1f, 0f) * 6);
        // Regrouping must run after setData and use the same spacing as getGroupWidth above;
        // otherwise bars, labels and the axis maximum no longer line up.
        mBarChart.groupBars(0f, 0.1f, 0f);
        // 1.5秒数值增加式动画
        mBarChart.animateY(1500);
        mBarChart.invalidate();
    }

    /**
     * 设置今天,月份,自定义点击事件
     */
    private void setSelect() {
        // Highlights only the tab that matches mDayType; any other value leaves all three states
        // unchanged.
        switch (mDayType) {
            case 1://今天
                mTvToday.setSelected(true);
                mTvMonth.setSelected(false);
                mTvCustom.setSelected(false);
                break;
            case 2://月
                mTvToday.setSelected(false);
                mTvMonth.setSelected(true);
                mTvCustom.setSelected(false);
                break;
            case 3://自定义
                mTvToday.setSelected(false);
                mTvMonth.setSelected(false);
                mTvCustom.setSelected(true);
                break;
            default:
        }
    }


    @Override
    public void onClick(View view) {
        // The income and expense panels change only mProfitType and keep the current period and
        // mTime. Today and month clear mTime before refreshing, so the picked month is dropped.
        // Custom only highlights its tab and opens the picker, and the picker callback makes the
        // request, so until a month is picked the pie keeps its earlier data.
        switch (view.getId()) {
            case R.id.ll_expend://支出
                mProfitType = 2;
                getPieProfit();
                break;
            case R.id.ll_income://收入
                mProfitType = 1;
                getPieProfit();
                break;
            case R.id.tv_today://今天
                mDayType = 1;
                mTime = "";//重置为空
                setSelect();
                getPieProfit();
                break;
            case R.id.tv_month://月份
                mTime = "";
                mDayType = 2;
                setSelect();
                getPieProfit();
                break;
            case R.id.tv_custom://时间搜索
                mDayType = 3;
                setSelect();
                mPicker.show();
                break;
            default:
        }
    }
}
