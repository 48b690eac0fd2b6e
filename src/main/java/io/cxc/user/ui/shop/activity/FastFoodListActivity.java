/*
 * Shows the takeout screen. A header holds a banner, category shortcuts and a three-way sort
 * filter, above a paged list of merchants fetched for the latitude and longitude passed in through
 * start. initView reads the coordinates, builds the list and header, and wires the filter. It then
 * requests the banners and the first merchant page; the results go to FastFoodListBannerObserver
 * and FastFoodListObserver. Fields such as latitude, longitude, pageNo, needReset and
 * merchantAdapter are package-visible, so helper classes in this package can reach them; the
 * classify listeners read latitude and longitude directly. The right title action passes through
 * the same NoDoubleClickAspect gate as those listeners.
 */
package io.cxc.user.ui.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.vlonjatg.progressactivity.ProgressLinearLayout;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.entity.responsebean.TakeOutPageBean;
import io.cxc.user.shop.adapter.TakeOutAdapter;
import io.cxc.user.tool.MyGlideImageLoader;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * 外卖
 */
public class FastFoodListActivity extends BaseActivity {

    /**
     * Built once in the static initializer. It describes onLlRightClicked, which takes no
     * parameters, for the join point created on each tap.
     */
    private static JoinPoint.StaticPart onLlRightClickedPart = null;

    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.qrl_title)
    QMUIRelativeLayout qrlTitle;
    @BindView(R.id.rv_merchant)
    RecyclerView rvMerchant;
    private View headerView;
    private QMUILinearLayout llLocation;
    private Banner banner;
    private TextView tvFoodSafety;
    private TextView tvClassifyOne, tvClassifyTwo,
            tvSearch, tvMore;
    QMUIRadiusImageView ivIconOne, ivIconTwo, ivIconThree, ivIconFour, ivIconFive;
    private RadioGroup rgFilter;

    TakeOutAdapter merchantAdapter;

    /**
     * Page number for the next merchant request. Every filter change sets it back to 1 and sets
     * needReset before loading.
     */
    int pageNo = 1;
    boolean loadingMore = false;

    boolean needReset = true;
    /**
     * Filled in initView from the LATITUDE and LONGITUDE intent extras, 0 when an extra is absent.
     * Both are sent as strings with each merchant request.
     */
    double latitude;
    double longitude;
    @BindView(R.id.progressActivity)
    ProgressLinearLayout progressActivity;

    private String keyword = "";
    /**
     * Sort code sent with each merchant request: 2 for rb_filter_one, 1 for rb_filter_two, and 0
     * for rb_filter_default or any other id.
     */
    private int filterIndex = 0;

    List<TakeOutPageBean.DataBean> merchants = new ArrayList<>();

    static {
        initJoinPoints();
    }

    // Join point metadata handed to NoDoubleClickAspect.
    private static void initJoinPoints() {
        Factory factory = new Factory("FastFoodListActivity.java", FastFoodListActivity.class);
        onLlRightClickedPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onLlRightClicked", "io.cxc.user.ui.shop.activity.FastFoodListActivity",
                        "", "", "", "void"),
                323);
    }

    @OnClick(R.id.ll_right)
    public void onLlRightClicked() {
        // The join point carries no view argument, only this activity as this and target.
        JoinPoint joinPoint = Factory.makeJP(onLlRightClickedPart, this, this);
        onLlRightClickedAround(this, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static void onLlRightClickedBody(FastFoodListActivity activity, JoinPoint joinPoint) {
    }

    // Runs the click body only when the aspect lets it through; views exempted by NoDoubleClick always pass.
    private static void onLlRightClickedAround(FastFoodListActivity activity, JoinPoint joinPoint,
            NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
            boolean annotated = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            int interval = NoDoubleClickAspect.defaultInterval();
            if (annotated) {
                interval = method.getAnnotation(NoDoubleClick.class).value();
            }
            // onLlRightClicked passes no arguments. Unless findClickedView produces a view anyway,
            // control goes straight to the interval check at the end.
            View clickedView = aspect.findClickedView(proceedingJoinPoint.getArgs());
            if (clickedView != null) {
                int id = clickedView.getId();
                if (annotated) {
                    NoDoubleClick noDoubleClick = method.getAnnotation(NoDoubleClick.class);
                    for (int exceptId : noDoubleClick.except()) {
                        if (exceptId == id) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onLlRightClickedBody(activity, proceedingJoinPoint);
                            return;
                        }
                    }
                    String[] exceptIdNames = noDoubleClick.exceptIdName();
                    Resources resources = clickedView.getResources();
                    for (String idName : exceptIdNames) {
                        if (resources.getIdentifier(idName, "id", clickedView.getContext().getPackageName()) == id) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onLlRightClickedBody(activity, proceedingJoinPoint);
                            return;
                        }
                    }
                }
                if (aspect.canClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    onLlRightClickedBody(activity, proceedingJoinPoint);
                    return;
                }
            }
            if (aspect.canClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                onLlRightClickedBody(activity, proceedingJoinPoint);
            }
        } catch (Exception ex) {
            // An exception skips the gate and runs the body without updating the last-click time.
            onLlRightClickedBody(activity, proceedingJoinPoint);
        }
    }


    @Override
    protected int getContentResId() {
        return R.layout.activity_main_fast_food_list;
    }


    @Override
    public void initView() {
        initTitle();
        setTitle("外卖");
        setRightIcon(getResources().getDrawable(R.mipmap.icon_shoppingcar2), new ShopCarClickListener(FastFoodListActivity.this));

        // These keys match the ones written by start. A launch without them leaves both
        // coordinates at 0.
        latitude = getIntent().getDoubleExtra("LATITUDE", 0);
        longitude = getIntent().getDoubleExtra("LONGITUDE", 0);

        // Must run before the filter listener is attached, because findViews, called from here, is
        // what assigns rgFilter and banner from the inflated header.
        initMerchantList();

        // Every choice restarts paging: pageNo returns to 1, needReset is set, and filterIndex is
        // chosen before loadMerchants. For example, rb_filter_one sends 2, rb_filter_two sends 1,
        // and rb_filter_default falls into the default branch and sends 0.
        rgFilter.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_filter_one:
                    needReset = true;
                    pageNo = 1;
                    filterIndex = 2;
                    loadMerchants();
                    break;
                case R.id.rb_filter_two:
                    needReset = true;
                    pageNo = 1;
                    filterIndex = 1;
                    loadMerchants();
                    break;
                default:
                    needReset = true;
                    pageNo = 1;
                    filterIndex = 0;
                    loadMerchants();
                    break;
            }
            // Only the checked button of the three is shown in bold; the other two are reset to
            // normal weight.
            int ids[] = new int[]{R.id.rb_filter_default, R.id.rb_filter_two, R.id.rb_filter_one};
            for (int i = 0; i < ids.length; i++) {
                RadioButton rb = (RadioButton) group.findViewById(ids[i]);
                if (checkedId == ids[i]) {
                    rb.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    rb.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        });

        // Requested only after the header views exist, because showBanner dereferences the banner
        // that findViews assigns.
        loadBanners();

        // Marks the initial request as a fresh first page.
        needReset = true;
        loadMerchants();

    }



    @Override
    public void initPresenter() {

    }

    /**
     * Requests the header banner images; the response is handed to FastFoodListBannerObserver,
     * built with this activity.
     */
    final void loadBanners() {
        UserApi service = getService(UserApi.class, FastFoodListActivity.this);
        startAsync(service.getTakeoutImages(), new FastFoodListBannerObserver(FastFoodListActivity.this, FastFoodListActivity.this));
    }

    /**
     * Builds one page request from the current fields: both coordinates as decimal strings,
     * pageNo, an empty string, keyword and filterIndex. A missing coordinate of 0 goes out as
     * "0.0". Callers set pageNo, needReset and filterIndex first, and FastFoodListObserver handles
     * the response.
     */
    final void loadMerchants() {
        UserApi service = getService(UserApi.class, FastFoodListActivity.this);
        startAsync(service.getTakeoutCategories(latitude + "", longitude + "",
                pageNo, "", keyword, filterIndex),
                new FastFoodListObserver(FastFoodListActivity.this, FastFoodListActivity.this));
    }

    /**
     * Sets up the merchant list: pull-to-refresh header and footer on springView driven by
     * FastFoodListRefreshListener, the inflated list header, an empty-state view and an item click
     * listener.
     */
    private void initMerchantList() {
        rvMerchant.setLayoutManager(new LinearLayoutManager(FastFoodListActivity.this));
        merchantAdapter = new TakeOutAdapter(R.layout.item_rv_merchant_take_out);
        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new DefaultFooter(this));
        springView.setListener(new FastFoodListRefreshListener(FastFoodListActivity.this));

        // Inflated with no parent. Its children are looked up and given listeners before it is
        // added as the adapter's header.
        headerView = LayoutInflater.from(FastFoodListActivity.this).inflate(R.layout.header_fast_food_list, null);
        findViews(headerView);
        merchantAdapter.addHeaderView(headerView);

        // Empty-state view for the adapter. It reuses an order-list layout and replaces that
        // layout's text here.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_order_list, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty_order_list);
        tvEmpty.setText("相关店铺正在赶来");
        merchantAdapter.setEmptyView(emptyView);

        rvMerchant.setAdapter(merchantAdapter);

        merchantAdapter.setOnItemClickListener(new MerchantItemClickListener(FastFoodListActivity.this));
    }


    /**
     * Takes the fetched image list, configures the banner's loader, style, animation and indicator
     * placement with a 2500 ms delay between pages, then starts it. banner is null until findViews
     * has run.
     */
    final void showBanner(List<String> images) {
        banner.setImageLoader(new MyGlideImageLoader());
        banner.setImages(images);
        banner.setBannerStyle(1);
        banner.setBannerAnimation(Transformer.Default);
        banner.setIndicatorGravity(6);
        banner.setDelayTime(2500);
        banner.start();
    }

    /**
     * Entry point for other screens. The extra keys must stay in step with the ones read in
     * initView.
     */
    public static void start(Context context, double latitude, double longitude) {
        Intent intent = new Intent(context, FastFoodListActivity.class);
        intent.putExtra("LATITUDE", latitude);
        intent.putExtra("LONGITUDE", longitude);
        context.startActivity(intent);
    }

    /**
     * Assigns the header's child views and gives each tappable one its own listener holding this
     * activity. rgFilter gets its listener later, in initView.
     */
    private void findViews(View headerView) {
        llLocation = headerView.findViewById(R.id.ll_location);
        banner = headerView.findViewById(R.id.banner);
        tvFoodSafety = headerView.findViewById(R.id.tv_food_safety);
        tvClassifyOne = headerView.findViewById(R.id.tv_classify_one);
        tvClassifyTwo = headerView.findViewById(R.id.tv_classify_two);
        tvSearch = headerView.findViewById(R.id.tv_search);
        tvMore = headerView.findViewById(R.id.tv_more);
        ivIconOne = headerView.findViewById(R.id.iv_icon_one);
        ivIconTwo = headerView.findViewById(R.id.iv_icon_two);
        ivIconThree = headerView.findViewById(R.id.iv_icon_three);
        ivIconFour = headerView.findViewById(R.id.iv_icon_four);
        ivIconFive = headerView.findViewById(R.id.iv_icon_five);
        rgFilter = headerView.findViewById(R.id.rg_filter);
        llLocation.setOnClickListener(new SearchClickListener(FastFoodListActivity.this));
        tvFoodSafety.setOnClickListener(new ClassifyClickListener(FastFoodListActivity.this));
        tvClassifyOne.setOnClickListener(new FastFoodClassifyOneListener(FastFoodListActivity.this));
        tvClassifyTwo.setOnClickListener(new FastFoodClassifyTwoListener(FastFoodListActivity.this));
        tvSearch.setOnClickListener(new FastFoodCategory3ClickListener(FastFoodListActivity.this));
        tvMore.setOnClickListener(new FastFoodCategory4ClickListener(FastFoodListActivity.this));

    }
}
