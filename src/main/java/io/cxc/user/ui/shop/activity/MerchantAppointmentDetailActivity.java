/*
 * Shows a merchant's detail and comment pages in two swipeable tabs, with a title bar whose right
 * action opens the appointment screen and a comment view that can be dragged or tapped. start
 * stores the merchant id and title in static fields and in the Intent; initView reads them back,
 * builds the title bar and tabs, measures the screen for the drag bounds, and attaches both the
 * drag listener and this activity's throttled click handler to the comment view. A tap on that
 * view reaches onClick through the drag listener, then handleThrottledClick, then onClicked, which
 * opens SendCommentActivity.
 */
package io.cxc.user.ui.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import io.cxc.user.R;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.shop.adapter.ViewPagerAdapter;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;
import io.cxc.user.ui.shop.fragment.MerchantCommentFragment;
import io.cxc.user.ui.shop.fragment.MerchantDetailFragment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public class MerchantAppointmentDetailActivity extends BaseActivity implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart;
    @BindView(R.id.tab_segment)
    QMUITabSegment tabSegment;
    @BindView(R.id.content_view_pager)
    ViewPager contentViewPager;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    private List<Fragment> fragments;
    /**
     * Static, so it is shared with MerchantAppointmentClickListener and keeps the last merchant
     * shown even after this screen closes.
     */
    static int merchantId;
    private static String title;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("MerchantAppointmentDetailActivity.java", MerchantAppointmentDetailActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.shop.activity.MerchantAppointmentDetailActivity", "android.view.View", "v", "", "void"), 75);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // When the Intent lacks merchantId, the static id and title from an earlier start call are
        // used unchanged.
        if (intent != null && intent.hasExtra("merchantId")) {
            merchantId = intent.getIntExtra("merchantId", merchantId);
            title = intent.getStringExtra("title");
        }
        initTitleBar();
        initTabs();
        // The drag bounds are the display size in pixels with the height reduced by 50; on a 1080
        // by 1920 display the view stays within x 0 to 1080 and y 0 to 1870.
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels - 50;
        // Both listeners go on the same view: the touch listener consumes every event, so onClick
        // runs only when it detects a tap and calls the click listener itself.
        tvComment.setOnTouchListener(touchListener);
        tvComment.setOnClickListener(this);
    }

    @Override
    public void initPresenter() {
    }

    private void initTabs() {
        fragments = new ArrayList<>();
        // Both fragments get the same static merchant id, and their list order matches the tabs
        // added below, details first, then comments.
        MerchantDetailFragment detailFragment = new MerchantDetailFragment(merchantId);
        MerchantCommentFragment commentFragment = new MerchantCommentFragment(merchantId);
        fragments.add(detailFragment);
        fragments.add(commentFragment);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        contentViewPager.setAdapter(viewPagerAdapter);
        //  tabSegment
        tabSegment.setDefaultNormalColor(getResources().getColor(R.color.textHitColor));
        tabSegment.setDefaultSelectedColor(getResources().getColor(R.color.text_color));
        tabSegment.addTab(new QMUITabSegment.Tab("详情"));
        tabSegment.addTab(new QMUITabSegment.Tab("评论"));
        int margin = QMUIDisplayHelper.dp2px(this, 16);
        tabSegment.setHasIndicator(true);
        tabSegment.setMode(1);
        tabSegment.setItemSpaceInScrollMode(margin);
        tabSegment.setupWithViewPager(contentViewPager, false);
        tabSegment.setPadding(margin, 0, margin, 0);
    }

    private void initTitleBar() {
        initTitle();
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        setTitleBackground(getResources().getColor(R.color.titleBarlBackground));
        setRightBack(R.mipmap.detail_export);
        // The right title-bar action opens the appointment screen through its own throttled
        // listener.
        setRight("预约", new MerchantAppointmentClickListener(this));
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // setStatusBarColor exists only from API 21 (Lollipop), so older devices keep their
        // default status bar color.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().setStatusBarColor(getResources().getColor(R.color.titleBarlBackground));
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_medical_hospital_detail;
    }

    /**
     * The id and title are set in static fields and also carried in the Intent, so a recreated
     * screen can restore them.
     */
    public static void start(Activity context, int merchantID, String title) {
        merchantId = merchantID;
        MerchantAppointmentDetailActivity.title = title;
        Intent intent = new Intent(context, MerchantAppointmentDetailActivity.class);
        intent.putExtra("merchantId", merchantID);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    private static final void onClicked(MerchantAppointmentDetailActivity activity, View v, JoinPoint joinPoint) {
        // Only the comment view's id is handled and any other view is ignored; SendCommentActivity
        // gets the static merchant id.
        switch (v.getId()) {
            case R.id.tv_comment:
                SendCommentActivity.start(activity, merchantId);
                break;
        }
    }

    /**
     * Written in initView and read on every move by DraggableTouchListener; both stay 0 until
     * initView runs.
     */
    int screenWidth, screenHeight;
    /**
     * Created during field initialization, before initView sets the bounds, which works because
     * the listener reads them from this activity on each move.
     */
    private View.OnTouchListener touchListener = new DraggableTouchListener(this);

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        handleThrottledClick(this, v, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Same decision as the other throttled listeners here, ending in onClicked: an exempt view id
     * runs it at once, otherwise shouldAllowClick with the annotation or default interval decides,
     * and an exception runs it unthrottled.
     */
    private static final void handleThrottledClick(MerchantAppointmentDetailActivity activity, View view, JoinPoint joinPoint, NoDoubleClickAspect singleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        boolean annotated;
        NoDoubleClick singleClick;
        try {
            Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
            if (method != null && method.isAnnotationPresent(NoDoubleClick.class)) {
                annotated = true;
            } else {
                annotated = false;
            }
            int mInterval = NoDoubleClickAspect.getInterval();
            if (annotated) {
                mInterval = method.getAnnotation(NoDoubleClick.class).value();
            }
            View clickView = singleClickAspect.findClickedView(proceedingJoinPoint.getArgs());
            if (clickView != null) {
                int viewId = clickView.getId();
                if (annotated) {
                    singleClick = method.getAnnotation(NoDoubleClick.class);
                    for (int exceptId : singleClick.except()) {
                        if (exceptId == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onClicked(activity, view, proceedingJoinPoint);
                            return;
                        }
                    }
                    Resources resources = clickView.getResources();
                    for (String exceptIdName : singleClick.exceptIdName()) {
                        if (resources.getIdentifier(exceptIdName, "id", clickView.getContext().getPackageName()) == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onClicked(activity, view, proceedingJoinPoint);
                            return;
                        }
                    }
                }
                if (singleClickAspect.shouldAllowClick(mInterval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    onClicked(activity, view, proceedingJoinPoint);
                    return;
                }
            }
            if (singleClickAspect.shouldAllowClick(mInterval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                onClicked(activity, view, proceedingJoinPoint);
            }
        } catch (Exception e) {
            onClicked(activity, view, proceedingJoinPoint);
        }
    }
}
