/*
 * Shows a take-out shop's detail screen. The shop id comes from the launch intent, is saved to
 * preferences and is sent to the shop-info request, while three fragments sit in a ViewPager under
 * three text tabs with a sliding cursor. Scroll callbacks from the pager move the cursor and
 * recolor the tabs, so tab taps only change the page. Each click builds an AspectJ join point in
 * onClick and passes through onClickWithAdvice, a double-click filter. onClickBody then acts on
 * the view id: it goes back, switches tabs, or expands and collapses the notice panel.
 */
package io.cxc.user.ui.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.date.DimenUtils;
import io.cxc.user.date.SpUtils;
import io.cxc.user.entity.bean.MergetmershopInfoBean;
import io.cxc.user.entity.bean.Product;
import io.cxc.user.shop.adapter.TabFragmentAdapter;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;
import io.cxc.user.ui.shop.fragment.MerchantDetailFragment2;
import io.cxc.user.ui.shop.fragment.NewViewPagerOrderFoodeFragment;
import io.cxc.user.ui.shop.fragment.ViewPagerCommentFragment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * 店铺详情界面
 */
public class MerchantTakeOutDetailActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Describes the onClick execution join point; built once in the static initializer and reused
     * by every onClick call to create its per-click JoinPoint.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    @BindView(R.id.iv_bg_card)
    ImageView ivBgCard;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.tab_1_tv)
    TextView tab1Tv;
    @BindView(R.id.tab_2_tv)
    TextView tab2Tv;
    @BindView(R.id.tab_3_tv)
    TextView tab3Tv;
    @BindView(R.id.cursor)
    View cursor;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tv_name_store)
    TextView tvNameStore;
    @BindView(R.id.tv_dispatching_time)
    TextView tvDispatchingTime;
    @BindView(R.id.tv_shop_notice)
    TextView tvShopNotice;
    @BindView(R.id.rl_store)
    RelativeLayout rlStore;
    @BindView(R.id.iv_shop_icon)
    ImageView ivShopIcon;
    @BindView(R.id.rl_down)
    RelativeLayout rlDown;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.iv_up)
    ImageView ivUp;
    @BindView(R.id.background)
    View background;
    @BindView(R.id.tv_notice_title)
    TextView tvNoticeTitle;
    @BindView(R.id.tv_down_notice)
    TextView tvDownNotice;


    /**
     * Shop id from the launch extra; it is also saved to preferences under the same key and sent
     * with the shop-info request.
     */
    public int shopId;

    /**
     * Pixels from a tab's left edge to the cursor when the cursor is centred in that tab;
     * recomputed on each scroll callback from tabWidth and the cursor's current width.
     */
    private int cursorOffset = 0;
    /**
     * One third of the screen width, set in initView; the cursor moves one tabWidth per page.
     */
    private int tabWidth;
    private int screenWidth = 0;
    /**
     * The cursor's layout params, fetched once in initView; onPageScrolled changes leftMargin on
     * this same object and reapplies it.
     */
    private LinearLayout.LayoutParams cursorParams;
    public ArrayList<Product> products;
    public List<MergetmershopInfoBean.DataBean.AllgoodsBean> goodsList;
    /**
     * Pages in tab order: food ordering at index 0, comments at 1, shop details at 2. The indices
     * in onClickBody and highlightTab rely on this order.
     */
    private ArrayList<Fragment> fragments;

    static {
        // Runs when the class loads, so onClickStaticPart exists before any onClick reaches
        // Factory.makeJP.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MerchantTakeOutDetailActivity.java", MerchantTakeOutDetailActivity.class);
        // Records onClick's signature, with one View parameter and a void return, so the advice
        // can reflect on the Method and read its annotations.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.shop.activity.MerchantTakeOutDetailActivity",
                        "android.view.View", "v", "", "void"), 151);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_merchant_take_out_detail;
    }

    @Override
    public void initPresenter() {
    }

    private void loadShopDetail() {
        // Sends shopId to getMerchantShopInfo; MerchantDetailObserver handles the reply and
        // receives this activity for both of its arguments.
        startAsync(getService(UserApi.class, this)
                .getMerchantShopInfo(shopId), new MerchantDetailObserver(this, this));
    }

    private void setupViewPager() {
        // The adapter takes the list built in initView, so fragments must be filled first. An
        // offscreen limit of 2 with three pages keeps every fragment alive whichever page is
        // shown.
        mViewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fragments));
        //默认选择第一页
        mViewPager.setCurrentItem(0);
        //预加载
        mViewPager.setOffscreenPageLimit(2);
        // This replaces any earlier listener; from here on, scrolling drives the cursor and the
        // tab colors.
        mViewPager.setOnPageChangeListener(this);
        // All six views route to onClick, where the double-click filter runs before onClickBody
        // acts by view id.
        tab1Tv.setOnClickListener(this);
        tab2Tv.setOnClickListener(this);
        tab3Tv.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        rlDown.setOnClickListener(this);
        ivUp.setOnClickListener(this);
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);

        // Only an extra of exactly 0 skips saving the id and requesting shop info.
        if (getIntent().getIntExtra("SHOP_DETAIL_ID", -1) != 0) {
            shopId = getIntent().getIntExtra("SHOP_DETAIL_ID", -1);
            SpUtils.put(this, "SHOP_DETAIL_ID", shopId);
            loadShopDetail();
        }

        fragments = new ArrayList<>();
        NewViewPagerOrderFoodeFragment orderFoodeFragment = new NewViewPagerOrderFoodeFragment();
        fragments.add(orderFoodeFragment);
        ViewPagerCommentFragment fragmentComment = new ViewPagerCommentFragment();
        fragments.add(fragmentComment);
        MerchantDetailFragment2 details = new MerchantDetailFragment2();
        fragments.add(details);
        setupViewPager();

        DisplayMetrics dm = new DisplayMetrics();
        //取得窗口属性
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        //窗口的宽度
        screenWidth = dm.widthPixels;
        // Example: a 1080-pixel-wide screen gives tabWidth 360; integer division drops any
        // remainder, so 1081 also gives 360.
        tabWidth = screenWidth / 3;
        //获取游标布局中的参数信息
        cursorParams = (LinearLayout.LayoutParams) cursor.getLayoutParams();
    }


    // 防重复点击：按注解或默认间隔判断后才执行点击逻辑
    private static final void onClickWithAdvice(MerchantTakeOutDetailActivity activity, View view, JoinPoint joinPoint,
            NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // The interval comes from @NoDoubleClick on the reflected onClick if present, else from
        // the aspect default. The onClick shown here has no such annotation, so the default
        // applies and the exception lists are skipped.
        try {
            Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
            boolean hasAnnotation = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            int interval = NoDoubleClickAspect.defaultInterval();
            if (hasAnnotation) {
                interval = method.getAnnotation(NoDoubleClick.class).value();
            }
            // The clicked view is taken from the join point's arguments. When it is null, the id
            // checks are skipped and only the interval check at the end decides.
            View clickedView = aspect.getClickedView(proceedingJoinPoint.getArgs());
            if (clickedView != null) {
                int id = clickedView.getId();
                if (hasAnnotation) {
                    // Excepted views, listed by id or by id name resolved in the app package, run
                    // at once and still stamp the last-click time.
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                    //排除的控件不受点击间隔限制
                    for (int exceptId : annotation.except()) {
                        if (exceptId == id) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onClickBody(activity, view, proceedingJoinPoint);
                            return;
                        }
                    }
                    String[] exceptIdNames = annotation.exceptIdName();
                    Resources resources = clickedView.getResources();
                    for (String idName : exceptIdNames) {
                        if (resources.getIdentifier(idName, "id", clickedView.getContext().getPackageName()) == id) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onClickBody(activity, view, proceedingJoinPoint);
                            return;
                        }
                    }
                }
                // Otherwise the click runs only when canClick allows it for this interval; the
                // time is stamped before the body runs.
                if (aspect.canClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    onClickBody(activity, view, proceedingJoinPoint);
                    return;
                }
            }
            // Reached when no clicked view was found, or when the check above refused the click
            // and this one is evaluated again.
            if (aspect.canClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                onClickBody(activity, view, proceedingJoinPoint);
            }
        } catch (Exception ex) {
            // If anything in the try throws, the body runs without throttling.
            onClickBody(activity, view, proceedingJoinPoint);
        }
    }

    private static final void onClickBody(MerchantTakeOutDetailActivity activity, View view, JoinPoint joinPoint) {
        // Dispatches on the view id; ids with no case are ignored.
        switch (view.getId()) {
            case R.id.iv_back:
                activity.finish();
                break;
            case R.id.rl_down:
                // Expands the notice panel: it shows the overlay, swaps the arrows, moves the
                // notice text into tvDownNotice and grows the panel to 400 dp.
                activity.background.setVisibility(View.VISIBLE);
                activity.ivUp.setVisibility(View.VISIBLE);
                activity.ivDown.setVisibility(View.GONE);
                activity.tvNoticeTitle.setVisibility(View.VISIBLE);
                activity.tvDownNotice.setVisibility(View.VISIBLE);
                String notice1 = activity.tvShopNotice.getText().toString();
                // Removes every occurrence of the notice label, e.g. "公告：营业中" becomes "营业中".
                String notice1Down = notice1.replace("公告：", "");
                activity.tvDownNotice.setText(notice1Down);
                activity.tvShopNotice.setVisibility(View.GONE);
                // rlDown's params must be RelativeLayout.LayoutParams, meaning its parent is a
                // RelativeLayout, or this cast throws.
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) activity.rlDown.getLayoutParams();
                layoutParams1.height = DimenUtils.dipToPx(activity, 400.0F);
                activity.rlDown.setLayoutParams(layoutParams1);
                break;
            case R.id.iv_up:
                // Collapses the panel by reversing each visibility change made for rl_down and
                // shrinking the panel to 25 dp.
                activity.tvNoticeTitle.setVisibility(View.GONE);
                activity.tvDownNotice.setVisibility(View.GONE);
                activity.ivDown.setVisibility(View.VISIBLE);
                activity.tvShopNotice.setVisibility(View.VISIBLE);
                activity.background.setVisibility(View.GONE);
                activity.ivUp.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) activity.rlDown.getLayoutParams();
                layoutParams2.height = DimenUtils.dipToPx(activity, 25.0F);
                activity.rlDown.setLayoutParams(layoutParams2);
                break;
            case R.id.tab_1_tv:
                // Tab taps only switch the page; the cursor and colors then follow from
                // onPageScrolled.
                activity.mViewPager.setCurrentItem(0);
                break;
            case R.id.tab_2_tv:
                activity.mViewPager.setCurrentItem(1);
                break;
            case R.id.tab_3_tv:
                activity.mViewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }


    /**
     * Called repeatedly during a swipe with the left page's position and the pixel offset into the
     * next page; it places the cursor from those values.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //游标在每个标签内居中时的偏移
        cursorOffset = (tabWidth - cursor.getLayoutParams().width) / 2;
        Log.d("111", position + "--" + positionOffset + "--" + positionOffsetPixels);
        //左边距
        float density2 = getResources().getDisplayMetrics().density; //手机本身的dp
        if (position == 0) {
            // Example: with tabWidth 360 and a 60 px cursor, cursorOffset is 150. Halfway from
            // page 0 on a 1080 px pager, positionOffsetPixels 540 gives leftMargin 540/3 + 150 =
            // 330. Dividing by 3 maps one screen-wide page to one tab width.
            cursorParams.leftMargin = positionOffsetPixels / 3 + cursorOffset;
        } else if (position == 1) {
            // From page 1 the base shifts one tab right. Position 2 has no branch, so the margin
            // keeps its last value.
            cursorParams.leftMargin = positionOffsetPixels / 3 + tabWidth + cursorOffset;
        }
        cursor.setLayoutParams(cursorParams);
        // Position is the page at the left of the swipe. Moving right, the highlight changes only
        // when the new page settles; moving left, it changes as soon as the swipe starts.
        highlightTab(position);
    }

    /**
     * Cursor and colors are updated in onPageScrolled, so this stays empty.
     */
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // Builds a join point for this call and hands it to the filter; the view reaches
        // onClickBody only if the filter lets the click through.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        onClickWithAdvice(this, v, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Starts the detail screen; the int is stored under SHOP_DETAIL_ID, which initView reads back.
     */
    public static void launch(Activity context, int i) {
        Intent intent = new Intent(context, MerchantTakeOutDetailActivity.class);
        intent.putExtra("SHOP_DETAIL_ID", i);
        context.startActivity(intent);
    }

    /**
     * 外卖店铺详情切换样式
     */
    private void highlightTab(int position) {
        // Exactly one tab gets color_tab_sel; positions outside 0 to 2 leave all colors unchanged.
        if (position == 0) {
            tab1Tv.setTextColor(getResources().getColor(R.color.color_tab_sel));
            tab2Tv.setTextColor(getResources().getColor(R.color.color_tab_nor));
            tab3Tv.setTextColor(getResources().getColor(R.color.color_tab_nor));
        } else if (position == 1) {
            tab1Tv.setTextColor(getResources().getColor(R.color.color_tab_nor));
            tab2Tv.setTextColor(getResources().getColor(R.color.color_tab_sel));
            tab3Tv.setTextColor(getResources().getColor(R.color.color_tab_nor));
        } else if (position == 2) {
            tab1Tv.setTextColor(getResources().getColor(R.color.color_tab_nor));
            tab2Tv.setTextColor(getResources().getColor(R.color.color_tab_nor));
            tab3Tv.setTextColor(getResources().getColor(R.color.color_tab_sel));
        }
    }


}
