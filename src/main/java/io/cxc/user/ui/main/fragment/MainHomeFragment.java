/*
 * Builds the home screen from one home-page response. After the view is created, onViewCreated
 * looks up the widgets, configures the pie and line charts, shows a one-time guide overlay and
 * requests the user's home page data through MainHomeObserver. showHomeInfo then fills the notice
 * and money-record flippers and both charts, and three seconds later the earnings rings and rising
 * numbers. Clicks go through onClick, which wraps the call in an AspectJ join point so
 * applyNoDoubleClick can throttle it before dispatchClick opens the matching screen. Hiding pauses
 * flipping and animations; showing again resumes them and posts a MainHomeUpDataEvent, which this
 * fragment also receives and answers by reloading.
 */
package io.cxc.user.ui.main.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import io.cxc.user.R;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.date.AppUtils;
import io.cxc.user.date.SpUtils;
import io.cxc.user.entity.event.MainHomeUpDataEvent;
import io.cxc.user.entity.responsebean.UserHomePageBean;
import io.cxc.user.tool.FloatValueFormatter;
import io.cxc.user.tool.ListAxisFormatter;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;
import io.cxc.user.ui.ocr.OcrImgActivity;
import io.cxc.user.ui.payment.activity.HomeTopHarningsActivity;
import io.cxc.user.ui.payment.activity.NewBillActivity;
import io.cxc.user.ui.payment.activity.ScanActivity;
import io.cxc.user.ui.payment.activity.WithdrawActivity;
import io.cxc.user.ui.presents.activity.WelfareApplyActivity;
import io.cxc.user.ui.shop.activity.NewSearchActivity;
import io.cxc.user.ui.user.activity.MessageActivity;
import io.cxc.user.ui.user.activity.PopularizeActivity;
import io.cxc.user.widget.AnimatorImageView;
import io.cxc.user.widget.CustomCircleProgressBar;
import io.cxc.user.widget.RiseNumberTextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Widget fields are assigned in initHeaderViews and stay null until onViewCreated runs, which is
 * why onHiddenChanged tests consumeRing before touching any of them.
 */
public class MainHomeFragment extends BaseFragment implements View.OnClickListener, OnChartValueSelectedListener {
    private TextView profitText;
    private TextView withdrawText;
    private TextView expendText;
    private TextView earningsText;
    private RiseNumberTextView consumeProfitText;
    private RiseNumberTextView friendProfitText;

    private TextView headerText;
    private ViewFlipper noticeFlipper, recordFlipper;
    private LineChart lineChart;
    private PieChart pieChart;
    private Typeface typeface;
    private CustomCircleProgressBar consumeRing, friendRing, profitRing;
    private AnimatorImageView leftIcon, rightIcon, middleIcon;
    /**
     * Starts true, so the first hide or show change only clears this flag and skips the ring, icon
     * and reload work; every later change does that work.
     */
    private boolean skipNextVisibility= true;
    /**
     * Guide overlay, made visible only while the stored guide flag is still true.
     */
    FrameLayout guideLayout;
    private ImageView messageIcon;

    public MainHomeFragment() {
    }


    /**
     * Takes no arguments, so the fragment needs no Bundle.
     */
    public static MainHomeFragment newInstance() {
        MainHomeFragment fragment = new MainHomeFragment();
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        // Layout resource id for this fragment's view.
        return 2131361844;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Registration lets onMessageEvent receive MainHomeUpDataEvent posts, including the one
        // this fragment sends when it is shown again.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A null ring means the views are not bound yet, and then the flippers would be null too,
        // so the whole block is skipped.
        if (consumeRing!=null){
            if (hidden) {
                noticeFlipper.stopFlipping();
                recordFlipper.stopFlipping();
                Log.e("VisibleHint", "--------Fragment 不在最前端显示");
                // The first visibility change, in either direction, is consumed here and leaves
                // the ring and icon animations as they are.
                if (skipNextVisibility){
                    skipNextVisibility=false;
                }else{
                    consumeRing.stopAnimation();
                    friendRing.stopAnimation();
                    profitRing.stopAnimation();
                    leftIcon.setAnimating(false);
                    rightIcon.setAnimating(false);
                    middleIcon.setAnimating(false);
                }
            } else {
                // Flippers are toggled on every change, including the first one that the skip flag
                // otherwise absorbs.
                noticeFlipper.startFlipping();
                recordFlipper.startFlipping();
                Log.e("VisibleHint", "--------Fragment 重新显示到最前端");
                if (skipNextVisibility){
                    skipNextVisibility=false;
                }else {
                    consumeRing.startAnimation();
                    friendRing.startAnimation();
                    profitRing.startAnimation();
                    leftIcon.setAnimating(true);
                    rightIcon.setAnimating(true);
                    middleIcon.setAnimating(true);
                    // This fragment subscribes to the same event, so each later return to the
                    // front reloads the home data through loadHomeData.
                    MainHomeUpDataEvent upDataEvent=new MainHomeUpDataEvent();
                    EventBus.getDefault().post(upDataEvent);
                }
            }

        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // Header shows the date string returned by AppUtils.getCurrentDate.
        headerText.setText(AppUtils.getCurrentDate());
        // The pie chart must be set up before the line chart, because initPieChart loads the
        // typeface that initLineChart applies to its axes.
        initPieChart(view);
        initLineChart();
        // SpUtils.get returns an Object that is cast to boolean; the default true means a fresh
        // install shows the guide. The flag is written false at once, so the guide appears only
        // once even if it is never tapped.
        if ((boolean) SpUtils.get(getActivity(), "NEED_HOME_ZHIDAO", true)){
            guideLayout.setVisibility(View.VISIBLE);
            SpUtils.put(getActivity(), "NEED_HOME_ZHIDAO",false);
            guideLayout.setOnClickListener(new MainHomeClickListener(this));
        }else{
            guideLayout.setVisibility(View.GONE);
        }


        // Data is requested last, after both charts and the formatters and axis fields that
        // renderLineChart and renderPieChart write into exist.
        loadHomeData();
    }
    private void initViews(View view) {
        guideLayout = (FrameLayout) view.findViewById(2131231949);
        initHeaderViews(view);
        initActionViews(view);
    }

    private void initHeaderViews(View view) {
        // Each clickable view here and in initActionViews uses this fragment as listener, so every
        // tap reaches onClick and then dispatchClick by view id.
        messageIcon=(ImageView)view.findViewById(2131231130);
        messageIcon.setOnClickListener(this);

        View searchContainer = view.findViewById(2131231349);
        searchContainer.setOnClickListener(this);

        consumeProfitText = (RiseNumberTextView) view.findViewById(2131231696);
        profitText = (TextView) view.findViewById(2131231885);
        friendProfitText = (RiseNumberTextView) view.findViewById(2131231730);
        recordFlipper = (ViewFlipper) view.findViewById(2131231934);
        consumeRing = (CustomCircleProgressBar) view.findViewById(2131231334);
        friendRing = (CustomCircleProgressBar) view.findViewById(2131231335);
        profitRing = (CustomCircleProgressBar) view.findViewById(2131231336);

        View welfareApplyButton = view.findViewById(2131231166);
        welfareApplyButton.setOnClickListener(this);
        leftIcon = (AnimatorImageView) view.findViewById(2131231140);
        middleIcon = (AnimatorImageView) view.findViewById(2131231141);
        rightIcon = (AnimatorImageView) view.findViewById(2131231142);


        headerText = (TextView) view.findViewById(2131231014);

        noticeFlipper = (ViewFlipper) view.findViewById(2131231763);
        expendText = (TextView) view.findViewById(2131231789);
        withdrawText = (TextView) view.findViewById(2131231790);
        earningsText = (TextView) view.findViewById(2131231791);
        lineChart = (LineChart) view.findViewById(2131231186);

    }

    private void initActionViews(View view) {
        // These views are looked up as QMUIRelativeLayout but only their click listeners are used.
        RelativeLayout leftTop = (QMUIRelativeLayout) view.findViewById(2131231363);
        RelativeLayout centerBottom = (QMUIRelativeLayout) view.findViewById(2131231366);
        RelativeLayout centerTop = (QMUIRelativeLayout) view.findViewById(2131231369);

        leftTop.setOnClickListener(this);
        centerTop.setOnClickListener(this);
        centerBottom.setOnClickListener(this);

        QMUIRelativeLayout actionLayout1 = (QMUIRelativeLayout) view.findViewById(2131231370);
        QMUIRelativeLayout actionLayout2 = (QMUIRelativeLayout) view.findViewById(2131231373);
        QMUIRelativeLayout actionLayout3 = (QMUIRelativeLayout) view.findViewById(2131231362);
        QMUIRelativeLayout actionLayout4 = (QMUIRelativeLayout) view.findViewById(2131231371);

        // Applies rounded corners and a shadow through QMUI; the first tile gets a 31 dp radius
        // and the other three 25 dp, all with a 20 dp shadow at 0.3 alpha.
        actionLayout1.setRadiusAndShadow(dp2px(31), dp2px(20), 0.3f);
        actionLayout2.setRadiusAndShadow(dp2px(25), dp2px(20), 0.3f);
        actionLayout3.setRadiusAndShadow(dp2px(25), dp2px(20), 0.3f);
        actionLayout4.setRadiusAndShadow(dp2px(25), dp2px(20), 0.3f);

        View btnItem1 = view.findViewById(2131231238);
        View btnItem2 = view.findViewById(2131231250);
        View btnItem3 = view.findViewById(2131231207);
        View btnItem4 = view.findViewById(2131231240);
        View btnItem5 = view.findViewById(2131231227);

        btnItem1.setOnClickListener(this);
        btnItem2.setOnClickListener(this);
        btnItem3.setOnClickListener(this);
        btnItem4.setOnClickListener(this);
        btnItem5.setOnClickListener(this);
    }

    /**
     * Builds the UserApi service from the host activity and runs getUserHomePage through
     * startAsync; the response is handled by MainHomeObserver, which is given this fragment.
     */
    private void loadHomeData() {
        startAsync(getBaseActivity().getService(UserApi.class, getBaseActivity()).getUserHomePage(),
                new MainHomeObserver(this, this));
    }

    private void initPieChart(View view) {
        pieChart = (PieChart) view.findViewById(2131230874);
        // Percent mode makes the chart show values as percentages, while renderPieChart itself
        // already scales each entry to a share of 100.
        pieChart.setUsePercentValues(true);
        pieChart.setNoDataText("暂无数据");
        pieChart.getDescription().setEnabled(false);
        pieChart.setDragDecelerationFrictionCoef(0.95f);
        //设置文字
        pieChart.setDrawSliceText(false);
        //设置中间原点颜色
        pieChart.setHoleColor(Color.WHITE);
        //设置半径的大小
        pieChart.setHoleRadius(75f);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        // The transparent circle radius of 61 is smaller than the hole radius of 75 set above.
        pieChart.setTransparentCircleRadius(61f);
        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);
        Legend l = pieChart.getLegend();
        l.setForm(Legend.LegendForm.NONE);
        l.setTextColor(Color.WHITE);
        pieChart.setOnChartValueSelectedListener(this);
        // The typeface is kept in a field so initLineChart can apply it to both line chart axes.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Light.ttf");
    }

    // Join point of onClick, handed to the no-double-click aspect.
    private static JoinPoint.StaticPart clickPointcut;

    static {
        // Runs once when the class loads, so every onClick call reuses the same static join point
        // part.
        initPointcut();
    }

    private static void initPointcut() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("MainHomeFragment.java", MainHomeFragment.class);
        // Describes onClick as a public method (modifier flag 1) taking one View named v and
        // returning void, which is what applyNoDoubleClick later reads through getSignature.
        clickPointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.main.fragment.MainHomeFragment", "android.view.View", "v", "", "void"), 452);
    }


    @Override
    public void onClick(View view) {
        // Each click gets a fresh join point carrying this fragment as this and target and the
        // clicked view as its only argument.
        JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickPointcut, this, this, view);
        applyNoDoubleClick(this, view, joinPoint, NoDoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    // Woven click advice: drops repeated clicks within the interval unless the view is exempted.
    private static final void applyNoDoubleClick(MainHomeFragment fragment, View view, JoinPoint joinPoint,
                                                 NoDoubleClickAspect aspect, ProceedingJoinPoint pjp) {
        try {
            // Reads the NoDoubleClick annotation from onClick through reflection. onClick here
            // carries only @Override, so hasNoDoubleClick is false, both exception loops are
            // skipped and the default interval from NoDoubleClickAspect applies.
            Method method = ((org.aspectj.lang.reflect.MethodSignature) pjp.getSignature()).getMethod();
            boolean hasNoDoubleClick = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            int interval = NoDoubleClickAspect.getInterval();
            if (hasNoDoubleClick) {
                interval = method.getAnnotation(NoDoubleClick.class).value();
            }

            // findClickedView searches the join point arguments for the clicked View.
            View clickedView = aspect.findClickedView(pjp.getArgs());
            if (clickedView != null) {
                int viewId = clickedView.getId();
                if (hasNoDoubleClick) {
                    NoDoubleClick noDoubleClick = method.getAnnotation(NoDoubleClick.class);
                    // Exempt ids skip the interval check but still record the click time, so the
                    // next non-exempt click is measured from this one.
                    for (int id : noDoubleClick.except()) {
                        if (id == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            dispatchClick(fragment, view, pjp);
                            return;
                        }
                    }
                    Resources resources = clickedView.getResources();
                    for (String resource : noDoubleClick.exceptIdName()) {
                        // getIdentifier resolves the id name at runtime in the app's package; an
                        // unknown name yields 0, which a real view id does not match.
                        if (resources.getIdentifier(resource, "id", clickedView.getContext().getPackageName()) == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            dispatchClick(fragment, view, pjp);
                            return;
                        }
                    }
                }
                // The time is recorded before dispatching, so a click arriving while the new
                // screen starts is measured against it.
                if (aspect.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    dispatchClick(fragment, view, pjp);
                    return;
                }
            }
            // Reached when no View was found among the arguments, and also after a click refused
            // above, which is then checked against the interval once more.
            if (aspect.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                dispatchClick(fragment, view, pjp);
            }
        } catch (Exception e) {
            // Any exception during throttling still dispatches the click, so the tap is not lost.
            dispatchClick(fragment, view, pjp);
        }
    }

    /**
     * Maps the clicked view id to a screen; ids without a case reach the default branch and do
     * nothing.
     */
    private static final void dispatchClick(MainHomeFragment fragment, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case 2131231130:
                fragment.startActivity(new Intent(fragment.getActivity(), MessageActivity.class));
                break;
            case 2131231166:
                fragment.startActivity(new Intent(fragment.getActivity(), WelfareApplyActivity.class));
                break;
            case 2131231207:
                fragment.startActivity(new Intent(fragment.getActivity(), NewBillActivity.class));
                break;
            case 2131231227:
                fragment.startActivity(new Intent(fragment.getActivity(), OcrImgActivity.class));
                break;
            case 2131231238:
                fragment.startActivity(new Intent(fragment.getActivity(), ScanActivity.class));
                break;
            case 2131231240:
                fragment.startActivity(new Intent(fragment.getActivity(), PopularizeActivity.class));
                break;
            case 2131231250:
                fragment.startActivity(new Intent(fragment.getActivity(), WithdrawActivity.class));
                break;
            case 2131231349:
                fragment.openSearch();
                break;
            case 2131231366:
                // The two top tiles open the same activity and differ only in the 1 or 2 passed to
                // start.
                HomeTopHarningsActivity.start(fragment.getActivity(), 1);
                break;
            case 2131231369:
                HomeTopHarningsActivity.start(fragment.getActivity(), 2);
                break;
            default:
                break;
        }
    }

    private void openSearch() {
        // Shares the search bar with the next screen under the transition name "profile"; the
        // animation only connects if NewSearchActivity uses that same name.
        Pair<View, String> p2 = Pair.create(mLayoutView.findViewById(2131231349), "profile");
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), p2);
        Intent intent = new Intent(getActivity(), NewSearchActivity.class);
        startActivity(intent, compat.toBundle());
    }

    /**
     * Labels for the three pie entries; renderPieChart picks them with i % 3, which for i from 0
     * to 2 is just i.
     */
    protected final String[] partyNames = new String[]{
            "Party A", "Party B", "Party C"

    };


    /**
     * Both selection callbacks are empty, so tapping either chart changes nothing beyond the
     * library's own highlight.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }


    /**
     * ThreadMode.MAIN makes the reload run on the main thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainHomeUpDataEvent event){

        loadHomeData();

    }
    private void initLineChart() {
        // The right axis is disabled again further down, so in the end only the left axis is
        // drawn.
        lineChart.getAxisRight().setEnabled(true);

        lineChart.setOnChartValueSelectedListener(this);


        lineChart.setNoDataText("暂无数据");
        lineChart.setBackgroundColor(Color.WHITE);
        // With touch disabled the chart ignores all gestures, so the drag, scale and pinch
        // settings below have no effect until touch is turned back on.
        lineChart.setTouchEnabled(false);

        // enable scaling and dragging
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);

        lineChart.setPinchZoom(true);
        lineChart.getDescription().setEnabled(false);

        // Starts with Monday to Sunday labels; renderLineChart replaces them with the weekdays
        // from the response.
        weekdayFormatter = new ListAxisFormatter(getWeekdayLabels());

        XAxis xAxis = lineChart.getXAxis();
        // Entries use their list index as x, starting at 0; granularity 1 keeps labels on whole
        // indices, so a week of data gets labels 0 to 6.
        xAxis.setAxisMinimum(0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(typeface);
        xAxis.setLabelCount(7, false);

        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(weekdayFormatter);
        xAxis.setGridColor(Color.parseColor("#F3F1F1"));
        valueFormatter = new   FloatValueFormatter();
         // Kept in a field because renderLineChart sets the bounds, label count and formatter on
         // this axis for each response.
         leftAxis = lineChart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setTypeface(typeface);

        leftAxis.setDrawGridLines(false);
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.setGridColor(Color.parseColor("#F3F1F1"));

        Legend l = lineChart.getLegend();


        l.setForm(Legend.LegendForm.NONE);
        l.setTextColor(Color.WHITE);

    }

    /**
     * Returns a new list each call, Monday first and Sunday last.
     */
    private ArrayList<String> getWeekdayLabels() {
        ArrayList<String> xVals = new ArrayList<String>();

        xVals.add("周一");
        xVals.add("周二");
        xVals.add("周三");
        xVals.add("周四");
        xVals.add("周五");
        xVals.add("周六");
        xVals.add("周日");
        return xVals;
    }
    private ListAxisFormatter weekdayFormatter;
    /**
     * Built during construction with this fragment and set as the value formatter on all three
     * line data sets.
     */
    IValueFormatter lineValueFormatter = new ChartValueFormatter(this);
    private IAxisValueFormatter valueFormatter;
    private  YAxis leftAxis;
    /**
     * The left axis bounds come straight from the response's max and min numbers, so the lines are
     * drawn against the server's range, not one computed from the entries.
     */
    private void renderLineChart(UserHomePageBean.DataBean bean) {
        leftAxis.setLabelCount(5, false);

        leftAxis.setValueFormatter(valueFormatter);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);

        // Called on every response, so the left axis bounds always match the latest data.
        leftAxis.setAxisMaximum((float) bean.getMax_number());
        leftAxis.setAxisMinimum((float) bean.getMin_number());


        List<UserHomePageBean.DataBean.ProfitLineChartBean>  profitLineChartBeanList=bean.getProfitLineChart();


        ArrayList<String> xVals = new ArrayList<>();


        List<Entry> company1 = new ArrayList<>();
        List<Entry> company2 = new ArrayList<>();
        List<Entry> company3 = new ArrayList<>();
        // One point per day is added to each of the three series, with the day's list index as x.
        // An empty list leaves all three series empty.
        for (int i = 0; i < profitLineChartBeanList.size(); i++) {


            // The same growing list is handed to the formatter on each pass; after the loop it
            // holds every weekday, for example seven labels for seven days.
            xVals.add(profitLineChartBeanList.get(i).getWeekday());
            weekdayFormatter.setLabels(xVals);
            company1.add(new Entry(i, (float) profitLineChartBeanList.get(i).getFriend_profit()));
            company2.add(new Entry(i, (float) profitLineChartBeanList.get(i).getRed_profit()));
            company3.add(new Entry(i, (float) profitLineChartBeanList.get(i).getShop_profit()));
        }
        // Counts zero points per series. A series whose count equals its size is all zeros and is
        // left out below; for example friend profit [0, 0, 0] gives 3 of 3 and is dropped, while
        // [0, 5, 0] gives 2 of 3 and is kept.
        int friendEntriesCount=0;
        for (int j=0;j<company1.size();j++){
            if (company1.get(j).getY()==0f){
                friendEntriesCount++;
            }
        }
        int consumeEntriesCount=0;
        for (int j=0;j<company2.size();j++){
            if (company2.get(j).getY()==0f){
                consumeEntriesCount++;
            }
        }
        int profitEntriesCount=0;
        for (int j=0;j<company3.size();j++){
            if (company3.get(j).getY()==0f){
                profitEntriesCount++;
            }
        }


        LineDataSet set1;
        // create a dataset and give it a type
        set1 = new LineDataSet(company1, "Company 1");
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);

        set1.setDrawFilled(true);
        set1.setFillColor(getResources().getColor(2131034234));
        set1.setCircleColor(getResources().getColor(2131034234));
        set1.setColor(getResources().getColor(2131034234));
        set1.setLineWidth(2f);
        set1.setValueFormatter(lineValueFormatter);

        LineDataSet set2;
        // create a dataset and give it a type
        set2 = new LineDataSet(company2, "Company 2");
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        set2.setDrawFilled(true);
        set2.setFillColor(getResources().getColor(2131034205));
        set2.setCircleColor(getResources().getColor(2131034205));
        set2.setColor(getResources().getColor(2131034205));
        set2.setLineWidth(2f);
        set2.setValueFormatter(lineValueFormatter);


        LineDataSet set3;
        // create a dataset and give it a type
        set3 = new LineDataSet(company3, "Company 3");
        set3.setAxisDependency(YAxis.AxisDependency.LEFT);
        set3.setDrawFilled(true);
        set3.setFillColor(getResources().getColor(2131034229));
        set3.setCircleColor(getResources().getColor(2131034229));
        set3.setColor(getResources().getColor(2131034229));
        set3.setLineWidth(2f);
        set3.setValueFormatter(lineValueFormatter);


        // only sets with a non-zero value are shown; at least one set is always kept
        List<ILineDataSet>  setList=new ArrayList<>();
        if (friendEntriesCount!=company1.size()){
            setList.add(set1);
        }
        if (consumeEntriesCount!=company2.size()){
            setList.add(set2);
        }
        if (profitEntriesCount!=company3.size()){
            setList.add(set3);
        }
        // When all three series are all zeros, or the list was empty, the friend series is the one
        // kept.
        if (setList.size() == 0) {
            setList.add(set1);
        }

        // setData replaces the previous response's data and invalidate redraws the chart with it.
        LineData data = new LineData(setList);

        lineChart.setData(data);
        lineChart.invalidate();

    }

    void showHomeInfo(UserHomePageBean.DataBean bean) {
        // A Handler made with no arguments posts to the looper of the thread calling showHomeInfo.
        Handler mHandler = new Handler();
        Runnable ttt = new Runnable() {
            @Override
            public void run() {
                renderEarnings(bean);
            }
        };
        // renderEarnings runs 3000 ms after this call, after the charts below have already been
        // filled from the same bean.
        mHandler.postDelayed(ttt, 3000);
        // An is_message of 0 picks one icon background and any other value picks the other.
        if (bean.getIs_message()==0){
            messageIcon.setBackground(getResources().getDrawable(2131427414));
        }else{
            messageIcon.setBackground(getResources().getDrawable(2131427415));
        }
        // A reload replaces the pages of the earlier answer.
        noticeFlipper.removeAllViews();
        // The notice page reuses the money-record row layout, fills only its left text and colors
        // it white.
        View record = LayoutInflater.from(getActivity())
                .inflate(2131362011, null);
        TextView recordText = (TextView) record.findViewById(2131231775);
        recordText.setTextColor(getResources().getColor(R.color.white));
        recordText.setText(bean.getNotice());
        noticeFlipper.addView(record);


        // Money records, the pie chart and the line chart are all filled in this call, before the
        // delayed earnings step.
        renderMoney(bean.getMoneyRecord());
        renderPieChart(3, 20, bean.getProfitPieChart());
        renderLineChart(bean);
    }

    void renderEarnings(UserHomePageBean.DataBean bean) {

        // Each ring's angle below is the matching profit divided by its rate.
        double consume_rate=bean.getEarnings().getConsume_rate();
        double sum_rate=bean.getEarnings().getSum_rate();
        double friend_rate=bean.getEarnings().getFriend_rate();

        consumeRing.setMaxProgress(100);
        friendRing.setMaxProgress(100);
        profitRing.setMaxProgress(100);


        double consume_profit = bean.getEarnings().getConsume_profit();
        double profit = bean.getEarnings().getProfit();
        double friend_profit = bean.getEarnings().getFriend_profit();
        // Profits below 10 rise over 2000 ms and those strictly between 10 and 100 over 3000 ms;
        // exactly 10, or 100 and above, keep the view's existing duration.
        if (consume_profit < 10) {
            consumeProfitText.setDuration(2000L);
        }
        if (friend_profit < 10) {
            friendProfitText.setDuration(2000L);
        }
        if (consume_profit > 10 && consume_profit < 100) {
            consumeProfitText.setDuration(3000L);
        }
        if (friend_profit > 10 && friend_profit < 100) {
            friendProfitText.setDuration(3000L);
        }
        // The double goes through its string form to a float, for example 12.5 becomes "12.5" and
        // then 12.5f.
        consumeProfitText.setEndValue(Float.parseFloat("" + consume_profit)).beginRise();
        // Shown as Java prints a double, so a profit of 3 appears as "3.0".
        profitText.setText("" + profit);
        friendProfitText.setEndValue(Float.parseFloat("" + friend_profit)).beginRise();


        // Zero stays zero and any other value below 1 is raised to 1, so 0.3 becomes 1 and 5 stays
        // 5.
        double showConsumeProfit = (consume_profit == 0) ? consume_profit : (consume_profit < 1) ? 1 : consume_profit;
        double showProfit = (profit == 0) ? profit : (profit < 1) ? 1 : profit;
        double showFriendProfit = (friend_profit == 0) ? friend_profit : (friend_profit < 1) ? 1 : friend_profit;

        // All three rings are set to their full 100 of 100.
        consumeRing.setProgress(100);
        friendRing.setProgress(100);
        profitRing.setProgress(100);


        // Turns each share into degrees; a value of 5 against a rate of 20 gives 5 / 20 * 360 =
        // 90. A zero rate gives an infinite angle, or NaN when the value is also 0.
        float consumeProgress = (float)( (showConsumeProfit / consume_rate) * 360);

        float friendProgress = (float) ((showFriendProfit / friend_rate) * 360);

        float profitProgress = (float) (showProfit / sum_rate * 360);

        // Nonzero angles below one degree are raised to 1, so 0.4 becomes 1 while 0 stays 0.
        consumeProgress = (consumeProgress != 0 && consumeProgress < 1) ? 1 : consumeProgress;
        friendProgress = (friendProgress != 0 && friendProgress < 1) ? 1 : friendProgress;
        profitProgress = (profitProgress != 0 && profitProgress < 1) ? 1 : profitProgress;
        RotateAnimation consumeAnimation = new RotateAnimation(0, consumeProgress, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        RotateAnimation friendAnimation = new RotateAnimation(0, friendProgress, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        RotateAnimation profitAnimation = new RotateAnimation(0, profitProgress, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        // Turns on the three icon animations that onHiddenChanged stops when the fragment is
        // hidden.
        startIconAnimations();
    }

    private void startIconAnimations() {
        leftIcon.setAnimating(true);
        rightIcon.setAnimating(true);
        middleIcon.setAnimating(true);
    }

    private void renderMoney(List<UserHomePageBean.DataBean.MoneyRecordBean> data) {
        // Old pages are removed first, so each response replaces the flipper's content.
        recordFlipper.removeAllViews();
        // Records are laid out two per page; five records give pages (0, 1), (2, 3) and (4), and
        // the last page fills only its left text.
        for (int i = 0; i < data.size(); i += 2) {
            View record;
            TextView leftText, rightText;
            if ((i + 1) < data.size()) {
                record = LayoutInflater.from(getActivity())
                        .inflate(2131362011, null);
                leftText = (TextView) record.findViewById(2131231775);

                rightText = (TextView) record.findViewById(2131231887);
                bindMoneyRecord(data, leftText, i);
                bindMoneyRecord(data, rightText, i + 1);
                recordFlipper.addView(record);
            } else {
                record = LayoutInflater.from(getActivity())
                        .inflate(2131362011, null);
                leftText = (TextView) record.findViewById(2131231775);
                bindMoneyRecord(data, leftText, i);
                recordFlipper.addView(record);
            }
        }
    }

    private void bindMoneyRecord(List<UserHomePageBean.DataBean.MoneyRecordBean> data, TextView text, int position) {
        // The text is the record's content, six spaces, then its add time.
        String content = data.get(position).getCdt_content() + "      " + data.get(position).getCdt_add_time();
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        // The color span covers only the time; with a six-character content the span starts at 6 +
        // 6 = 12 and ends at 12 plus the time's length.
        int foreStartIndex = (data.get(position).getCdt_content() + "      ").length();
        int foreEndIndex = (data.get(position).getCdt_content() + "      " + data.get(position).getCdt_add_time()).length();
        style.setSpan(new ForegroundColorSpan(getResources().getColor(2131034200)), foreStartIndex, foreEndIndex, android.text.Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        text.setText(style);
    }

    private SpannableString centerText(double income) {

        // Rounded to cents before display, so 1234.567 becomes 1234.57.
        income=roundToCents(income);
        // Zero is written as "0.00"; any other value uses Java's double text, so 1234.5 shows as
        // "1234.5" without a trailing zero.
        String incomeDesc="";
        if (income==0){
            incomeDesc= "0.00";
        }else {
            incomeDesc= income + "";
        }


        SpannableString s = new SpannableString(incomeDesc + "\n总流水");


        // The amount is drawn at 1.4 times the normal size.
        s.setSpan(new RelativeSizeSpan(1.4f), 0, String.valueOf(incomeDesc).length(), 0);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(2131034195)), String.valueOf(incomeDesc).length(), s.length() - 4, 0);
        s.setSpan(new RelativeSizeSpan(.6f), String.valueOf(incomeDesc).length(), s.length() - 4, 0);

        // The last four characters are the line break and the three-character label, which get
        // their own color.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(2131034200)), s.length() - 4, s.length(), 0);
        return s;
    }

    /**
     * Math.round on 100 times the value, then division by 100.0 keeps two decimals as a double;
     * 12.345 gives round(1234.5) = 1235 and then 12.35.
     */
    static double roundToCents(double input) {
        return Math.round(100 * input) / 100.0; // as a double, not an int
    }

    private void renderPieChart(int count, float range, UserHomePageBean.DataBean.ProfitPieChartBean data) {
        // The total is the sum of earnings, withdrawals and expenses and also becomes the chart's
        // center text.
        double allMoney=data.getEarnings()+data.getWithdraw()+data.getExpend();
        // share converts each amount to a percent of the total; with expense 30, withdrawal 20 and
        // earnings 50 the total is 100 and the slices are 30, 20 and 50. A zero total makes every
        // slice 0.
        double share=(allMoney==0)?0:100/allMoney;
        ArrayList<PieEntry> entries = new ArrayList<>();
        // Slices are built in the order expense, withdrawal, earnings, which is also the order of
        // the three colors below.
        for (int i = 0; i < count; i++) {

            switch (i) {
                case 0:
                    entries.add(new PieEntry((float) (data.getExpend()*share),
                            partyNames[i % partyNames.length],
                            getResources().getDrawable(2131165289)));
                    break;
                case 1:
                    entries.add(new PieEntry((float) (data.getWithdraw()*share),
                            partyNames[i % partyNames.length],
                            getResources().getDrawable(2131165289)));
                    break;
                case 2:
                    entries.add(new PieEntry((float) (data.getEarnings()*share),
                            partyNames[i % partyNames.length],
                            getResources().getDrawable(2131165289)));
                    break;
            }
        }

        PieData d;


        // Slice values are hidden, and a slice space of 0 draws the slices with no gaps.
        PieDataSet ds1 = new PieDataSet(entries, "Election Results");
        ds1.setDrawValues(false);
        ds1.setSliceSpace(0f);
        ds1.setIconsOffset(new MPPointF(0f, 40f));
        ds1.setSelectionShift(5f);
        ArrayList<Integer> colors = new ArrayList<Integer>();


        // Blue, orange and cyan go to expense, withdrawal and earnings in that order.
        colors.add(Color.rgb(73, 180, 255));
        colors.add(Color.rgb(255, 177, 104));
        colors.add(Color.rgb(95, 220, 224));

        ds1.setColors(colors);
        d = new PieData(ds1);


        d.setValueTextSize(8f);
        d.setValueTextColor(Color.WHITE);


        pieChart.setData(d);


        pieChart.setCenterText(centerText((allMoney)));
        // Clears any slice highlight left from earlier data.
        pieChart.highlightValues(null);

            // Flips each data set's icon flag; the data set is created anew on every call, so the
            // result is always the opposite of the library's default for a new set.
            for (IDataSet set : ((PieData) pieChart.getData()).getDataSets()){

                set.setDrawIcons(!set.isDrawIconsEnabled());
            }


        pieChart.invalidate();


        // Each of the three lines shows "0.00" for zero and otherwise Java's double text, so an
        // expense of 12.5 reads "今日支出12.5元".
        if (data.getExpend() == 0) {
            expendText.setText("今日支出0.00元");
        } else {
            expendText.setText("今日支出" + data.getExpend() + "元");
        }
        if (data.getWithdraw() == 0) {
            withdrawText.setText("今日提现0.00元");
        } else {
            withdrawText.setText("今日提现" + data.getWithdraw() + "元");
        }
        if (data.getEarnings() == 0) {
            earningsText.setText("今日收益0.00元");
        } else {
            earningsText.setText("今日收益" + data.getEarnings() + "元");
        }
    }
}
