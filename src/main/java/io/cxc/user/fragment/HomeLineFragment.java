/*
 * Shows a user's profit history as a four-line chart over a period chosen by an integer type.
 * getInstance stores the type in the arguments and initData reads it back, defaulting to 1.
 * initView styles an empty chart with initChart and then requests the data with getProfitData. On
 * success the day list goes to setLineChartData, which builds one data set per profit field, sets
 * the x range and three labels for the type, and swaps the new data into the chart. Types 2 and 3
 * give ranges of 30 and 90 points, and type 1 or any other type gives 7.
 */
package io.cxc.user.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import io.cxc.user.R;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.bean.HomeLineBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;
import io.cxc.user.util.MyXAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeLineFragment extends BaseFragment {

    /**
     * Built once in initView; setLineChartData replaces its data on each successful response.
     */
    private LineChart mLineChart;
    /**
     * Period selector sent to the server and read again in setLineChartData, where 1, 2 and 3
     * choose 7, 30 and 90 x positions.
     */
    private int mType;

    @Override
    protected void initData() {
        super.initData();
        // Needs arguments, so the fragment is expected to come from getInstance; a missing key
        // yields 1, the 7-point period.
        mType = getArguments().getInt("type", 1);
    }

    @Override
    protected void initView() {
        super.initView();
        mLineChart = getContentView().findViewById(R.id.line_chart);
        // Styles the chart and gives it an empty placeholder data set before the request is sent,
        // so the axes can show while the response is pending.
        initChart();
        getProfitData();
    }

    /**
     * Stores type under the "type" key that initData reads.
     */
    public static HomeLineFragment getInstance(int type) {
        HomeLineFragment fragment = new HomeLineFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initChart() {
        ArrayList<Entry> entries = new ArrayList<>();
        LineDataSet lineDataSet = new LineDataSet(entries, "");
        lineDataSet.setCircleRadius(1f);        //折点的大小
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);   //设置曲线类型
        lineDataSet.setColor(Color.parseColor("#FFA390FF"));     //设置曲线颜色

        LineData lineData = new LineData(lineDataSet);
        lineData.setValueTextSize(20);
        lineData.setValueTextColor(Color.parseColor("#ffffff"));

        YAxis yAxisRight = mLineChart.getAxisRight();       //获取右侧侧轴线
        YAxis yAxisLeft = mLineChart.getAxisLeft();         //获取左侧侧轴线
        yAxisRight.setEnabled(false);                       //不显示右侧侧轴线
        yAxisLeft.setEnabled(true);                         //显示左侧侧轴线
        yAxisLeft.setDrawGridLines(true);                   //绘制网格线
        yAxisLeft.setTextSize(10f);//设置左侧轴标签字体大小
        yAxisLeft.setTextColor(Color.parseColor("#FF71757E"));
        yAxisLeft.setGridColor(Color.parseColor("#e8e8e8"));//设置网格颜色
        yAxisLeft.setGridLineWidth(1f);                 //设置网格线宽
        // With force set, the 0 to 40 range below is split into five evenly spaced labels: 0, 10,
        // 20, 30 and 40.
        yAxisLeft.setLabelCount(5, true);   //设置标签数量

        yAxisLeft.setAxisMinimum(0);    //设置最小值
        // The y range is fixed here and is not recomputed from the loaded values.
        yAxisLeft.setAxisMaximum(40); //设置最大值

        Legend lineChartLegend = mLineChart.getLegend();            //获取直线图注释
        lineChartLegend.setForm(Legend.LegendForm.LINE);  //设置注视图类型
        lineChartLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER); //设置注视图位置
        lineChartLegend.setTextColor(Color.BLACK);        //设置颜色
        lineChartLegend.setEnabled(true);                 //设置是否显示
        mLineChart.setDrawGridBackground(false);//不绘制网格背景
        Description description = new Description();
        description.setText("");
        mLineChart.setDescription(description);

        mLineChart.setScaleEnabled(false);//禁止缩放
        // With touch and scaling off the chart is display only, so the x and y ranges set in code
        // are the ones shown.
        mLineChart.setTouchEnabled(false);//禁止触摸
        //是否在折线图上添加边框
        mLineChart.setDrawBorders(false);

        // This placeholder data set has no entries and a blank label; setLineChartData later
        // replaces the whole LineData through setData.
        mLineChart.setData(lineData);
        mLineChart.invalidate();
    }

    private void getProfitData() {
        // Sends the token and the period type; the call goes into the base class's cancel list
        // before it is enqueued.
        Call<HomeLineBean> profitData = mRetrofitService.getProfitData(mToken, mType);
        addCallToCancelList(profitData);
        profitData.enqueue(new Callback<HomeLineBean>() {
            @Override
            public void onResponse(Call<HomeLineBean> call, Response<HomeLineBean> response) {
                // Retrofit gives a null body for non-2xx responses as well as empty ones, so both
                // end here, and the HTTP code is logged.
                HomeLineBean body = response.body();

                if (body == null) {
                    showNetErrorModal();
                    Log.e(TAG, "getProfitData: code " + response.code());
                    return;
                }
                Log.d(TAG, "HomeLineBean: " + body.toString());
                // Server status: 1 is success, -2 means the token is no longer valid and is
                // broadcast as TOKEN_FAILURE for another part of the app to handle, and any other
                // code shows the server's message.
                switch (body.getCode()) {
                    case 1:
                        setLineChartData(body.getData().getDays());
                        break;
                    case -2://token失效
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                        break;
                    default:
                        showNetErrorModal(body.getMsg());
                        break;
                }
            }

            @Override
            public void onFailure(Call<HomeLineBean> call, Throwable t) {
                showNetErrorModal();
                Log.e(TAG, "getProfitData: ", t);
            }
        });
    }

    /**
     * A null or empty list leaves the placeholder chart unchanged. Otherwise the list must reach
     * the indexes read below, that is at least 7, 30 or 90 items for types 1, 2 and 3.
     */
    private void setLineChartData(List<HomeLineBean.DataBean.DaysBean> data) {
        if (null == data || data.isEmpty()) {
            return;
        }
        //添加entry
        List<Entry> myConsume = new ArrayList<>();//我的消耗
        List<Entry> friendConsume = new ArrayList<>();//好友消耗
        List<Entry> lucky = new ArrayList<>();//抢红包
        List<Entry> merchantWater = new ArrayList<>();//商家返水

        List<String> xAxisValue = new ArrayList<>();//x轴标签数据 只有3个值：首、中、尾

        // Label sources by period: type 1 reads items 0, 3 and 6, type 2 reads items 0, 15 and 29,
        // and type 3 reads items 0, 45 and 89. Each label is the day string without its first five
        // characters. Any other type adds no labels.
        switch (mType) {
            case 1:
                xAxisValue.add(data.get(0).getDaytime().substring(5));
                xAxisValue.add(data.get(3).getDaytime().substring(5));
                xAxisValue.add(data.get(6).getDaytime().substring(5));
                break;
            case 2:
                xAxisValue.add(data.get(0).getDaytime().substring(5));
                xAxisValue.add(data.get(15).getDaytime().substring(5));
                xAxisValue.add(data.get(29).getDaytime().substring(5));
                break;
            case 3:
                xAxisValue.add(data.get(0).getDaytime().substring(5));
                xAxisValue.add(data.get(45).getDaytime().substring(5));
                xAxisValue.add(data.get(89).getDaytime().substring(5));
                break;
        }

        for (int i = 0; i < data.size(); i++) {
            HomeLineBean.DataBean.DaysBean daysBean = data.get(i);
            // X positions start at 1 to match the axis minimum, so with 7 days item 0 sits at x =
            // 1 on the left edge and item 6 at x = 7 on the right.
            float ix = i + 1;
            Entry e1 = new Entry(ix, daysBean.getConsume_profit());
            myConsume.add(e1);
            Entry e2 = new Entry(ix, daysBean.getFriend_profit());
            friendConsume.add(e2);
            Entry e3 = new Entry(ix, daysBean.getRed_profit());
            lucky.add(e3);
            Entry e4 = new Entry(ix, daysBean.getShop_profit());
            merchantWater.add(e4);
        }
        //创建set
        LineDataSet set1 = new LineDataSet(myConsume, "我的消费");
        // All four sets are drawn as bezier lines without point markers; they differ only in
        // entries, label and colour.
        set1.setDrawCircles(false);
        set1.setDrawCircleHole(false);
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setColor(ContextCompat.getColor(mContext, R.color.color_consume_profit));//设置数据线的颜色

        LineDataSet set2 = new LineDataSet(friendConsume, "好友消费");
        set2.setDrawCircleHole(false);
        set2.setDrawCircles(false);
        set2.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set2.setColor(ContextCompat.getColor(mContext, R.color.color_friend_profit));//设置数据线的颜色

        LineDataSet set3 = new LineDataSet(lucky, "抢到红包");
        set3.setDrawCircleHole(false);
        set3.setDrawCircles(false);
        set3.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set3.setColor(ContextCompat.getColor(mContext, R.color.color_red_profit));//设置数据线的颜色

        LineDataSet set4 = new LineDataSet(merchantWater, " ");
        set4.setDrawCircleHole(false);
        set4.setDrawCircles(false);
        set4.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set4.setColor(ContextCompat.getColor(mContext, R.color.color_merchant_profit));//设置数据线的颜色

        //创建lineData
        LineData lineData = new LineData(set1, set2, set3, set4);
        // Point values are not drawn for any of the four sets.
        lineData.setDrawValues(false);//数据显示

        //创建x轴
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The three labels and the type go to MyXAxisValueFormatter, which supplies the label text
        // for x positions.
        xAxis.setValueFormatter(new MyXAxisValueFormatter(xAxisValue, mType));

        // The default branch covers type 1 and any unknown type, giving 1 to 7. Types 2 and 3
        // stretch the axis to 30 and 90, the same counts as the day lists they read.
        switch (mType) {
            default: {
                xAxis.setAxisMinimum(1);
                xAxis.setAxisMaximum(7f);
                break;
            }//天
            case 2: {
                xAxis.setAxisMinimum(1);
                xAxis.setAxisMaximum(30);
                break;
            }//月
            case 3: {
                xAxis.setAxisMinimum(1);
                xAxis.setAxisMaximum(90);
                break;
            }//季度
        }
        xAxis.setTextSize(12f);
        xAxis.setTextColor(Color.parseColor("#FF71757E"));
        xAxis.setDrawAxisLine(false);//是否画出x轴线
        xAxis.setDrawGridLines(false);//是否画出坐标线
        // Forcing three labels spaces them evenly from minimum to maximum: 1, 4 and 7 for type 1,
        // 1, 15.5 and 30 for type 2, and 1, 45.5 and 90 for type 3.
        xAxis.setLabelCount(3, true);//设置标签数
        xAxis.setAvoidFirstLastClipping(true);
        //设置动画,折线依次浮现
        mLineChart.animateX(2000); //在2000毫秒时间内通过动画方式呈现折线
        //整个就绪后，每次更新数据都要使用invalidate()
        mLineChart.setData(lineData);
        mLineChart.invalidate();
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_home_line;
    }
}
