/*
 * Shows one shop's details: a list header with logo, name, address, hours, phone and call and map
 * buttons, and below it a list of show info rows with an empty view. initView builds the list and
 * header, requests the shop detail for shopId with a MerchantDetailSubscriber given this fragment,
 * and wires both buttons here. bindShop fills the header and keeps phone, address and coordinates,
 * and bindItems fills the rows. Button clicks pass a NoDoubleClick throttle and then dial the
 * stored number or start navigation to the stored location.
 */
package io.cxc.user.ui.shop.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import org.aspectj.runtime.reflect.Factory;

import com.liaoinstan.springview.widget.SpringView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.date.AppUtils;
import io.cxc.user.date.DialogUtil;
import io.cxc.user.date.ImagePicker;
import io.cxc.user.entity.bean.BookShopBean;
import io.cxc.user.shop.adapter.ShowInfoAdapter;
import io.cxc.user.navigation.NavigationHelper;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * 商店详情
 */
@SuppressLint("ValidFragment")
public class MerchantDetailFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.spring_view)
    SpringView springView;
    @BindView(R.id.rec)
    RecyclerView rec;
    private ShowInfoAdapter adapter;
    private final int shopId;

    /**
     * Header views are assigned by bindHeaderViews from the inflated header, not by view binding,
     * so they are null until initRecycler has run.
     */
    private QMUIRadiusImageView logoView;
    private TextView nameView;
    private TextView addressView;
    private TextView hoursView;
    private TextView phoneView;

    private ImageView callButton;
    private ImageView mapButton;
    private NavigationHelper mapHelper;
    private DialogUtil locationProvider;

    private boolean noMoreData = false;
    private boolean isRefreshing = false;
    private int page = 1;
    /**
     * Copied from the last bound shop; they stay null until bindShop runs, and the click handler
     * passes them on as they are.
     */
    private String phone;
    private Context appContext;
    private String lng;
    private String lat;
    private String address;

    @SuppressLint("ValidFragment")
    public MerchantDetailFragment(int shopId) {
        this.shopId = shopId;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.layout_merchant_detail;
    }

    @Override
    public void initPresenter() {
    }

    /**
     * 异步获取商铺信息
     */
    private void loadShopInfo() {
        final UserApi api = getBaseActivity().getService(UserApi.class, getActivity());
        // Called only from initRecycler after the header exists, so a response always finds the
        // header views set.
        startAsync(api.getBookShopDetail(shopId), new MerchantDetailSubscriber(this, this));
    }

    /**
     * 初始化视图
     */
    private void initRecycler() {
        rec.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ShowInfoAdapter(R.layout.item_show_info);

        //设置添加头View
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_merchant_detail_header, null);
        //添加Head
        bindHeaderViews(headerView);
        //添加Header
        adapter.addHeaderView(headerView);
        //空数据时同时显示Header
        adapter.setHeaderAndEmpty(true);
        //设置空数据布局
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_detail, null);
        //设置提示的内容
        TextView msg = ((TextView) emptyView.findViewById(R.id.tv_empty));
        msg.setText("暂无数据");
        adapter.setEmptyView(emptyView);
        rec.setAdapter(adapter);

        //加载商铺信息
        loadShopInfo();
    }

    /**
     * 为按钮设置监听器
     */
    private void bindClicks() {
        mapButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
    }

    @Override
    public void initView() {

        // Kept for image loading in bindShop.
        appContext = getContext();
        //初始化Rec以及加载数据
        initRecycler();
        locationProvider = new DialogUtil();
        // NavigationHelper takes the DialogUtil as its location provider, so both are created here
        // and released together in onDestroy.
        mapHelper = new NavigationHelper(getContext(), locationProvider);
        // Must follow initRecycler, because the button views are assigned while the header is
        // built; in the other order this would hit null.
        bindClicks();
    }


    //防止双击
    @Override
    public void onClick(View v) {

        // Wraps this fragment and the clicked view in a join point from clickStaticPart, so
        // handleClick can find the onClick annotation and the view.
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
        handleClick(this, v, joinPoint, NoDoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mapHelper != null)
            mapHelper = null;
        if (locationProvider != null)
            locationProvider = null;
    }

    /**
     * Built by the static block at class load, before any instance exists, though declared after
     * onClick.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MerchantDetailFragment.java", MerchantDetailFragment.class);
        // The file name and the numeric argument only label the join point; nothing here reads
        // them back.
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.shop.fragment.MerchantDetailFragment", "android.view.View", "v", "", "void"), 94);
    }

    private static final void handleClick(MerchantDetailFragment fragment, View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
            Method method = signature.getMethod();
            boolean hasAnnotation = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            // The default interval applies unless onClick resolves to a method carrying
            // NoDoubleClick, whose value then replaces it.
            int interval = NoDoubleClickAspect.getInterval();
            if (hasAnnotation) {
                NoDoubleClick noDoubleClick = (NoDoubleClick) method.getAnnotation(NoDoubleClick.class);
                interval = noDoubleClick.value();
            }

            View clickedView = aspect.findClickedView(proceedingJoinPoint.getArgs());
            if (clickedView != null) {
                int clickViewId = clickedView.getId();
                if (hasAnnotation) {
                    NoDoubleClick annotation = (NoDoubleClick) method.getAnnotation(NoDoubleClick.class);
                    int[] exceptIds = annotation.except();
                    int exceptCount = exceptIds.length;
                    int index = 0;

                    // Walks except first; once index passes the last id, the name list is tried
                    // and the loop breaks out to the interval check.
                    while (true) {
                        if (index >= exceptCount) {
                            String[] exceptIdNames = annotation.exceptIdName();
                            Resources resources = clickedView.getResources();
                            String[] names = exceptIdNames;
                            int nameCount = exceptIdNames.length;

                            for (int i = 0; i != nameCount; ++i) {
                                String name = names[i];
                                // Each name is looked up as an id resource in the app's package; a
                                // match skips the interval check but still records the click time.
                                int exceptViewId = resources.getIdentifier(name, "id", clickedView.getContext().getPackageName());
                                if (exceptViewId == clickViewId) {
                                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                                    applyButtonClick(fragment, view, proceedingJoinPoint);
                                    return;
                                }
                            }
                            break;
                        }

                        int exceptId = exceptIds[index];
                        if (exceptId == clickViewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            applyButtonClick(fragment, view, proceedingJoinPoint);
                            return;
                        }

                        ++index;
                    }
                }

                // Otherwise the click runs only when canClick accepts the interval, recording the
                // time just before.
                if (aspect.canClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    applyButtonClick(fragment, view, proceedingJoinPoint);
                    return;
                }
            }

            // Reached when no view was found in the arguments or the check above refused.
            if (aspect.canClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                applyButtonClick(fragment, view, proceedingJoinPoint);
            }
        } catch (Exception e) {
            // When the checks throw, the click still runs, unthrottled and without recording its
            // time.
            applyButtonClick(fragment, view, proceedingJoinPoint);
        }
    }

    private static final void applyButtonClick(MerchantDetailFragment fragment, View view, JoinPoint joinPoint) {
        // Dispatches on the clicked view's id; clicks on other views do nothing.
        switch (view.getId()) {
            case R.id.image_call:
                //打电话
                AppUtils.callPhone((Activity) fragment.getContext(), fragment.phone);
                break;

            case R.id.image_map:
                //地图导航
                Map<String, String> map = new TreeMap<>();
                map.put("gd_lat", fragment.lat);
                map.put("gd_lng", fragment.lng);
                map.put("destination", fragment.address);
                fragment.mapHelper.navigateTo(map);
                break;
        }
    }

    /**
     * 绑定数据
     */
    void bindShop(final BookShopBean.DataBean dataBean) {
        ImagePicker.loadImage(appContext, dataBean.getMer_logo(), logoView);
        nameView.setText(dataBean.getMer_name());
        addressView.setText(dataBean.getMer_address());
        // Example: date "Mon-Fri" and time "09:00-21:00" show as "Mon-Fri 09:00-21:00"; a null
        // part prints as "null".
        hoursView.setText(dataBean.getMer_business_date() + " " + dataBean.getMer_business_time());
        phoneView.setText(dataBean.getMer_phone());
        // These copies feed the call and map buttons.
        phone = dataBean.getMer_phone();
        lng = dataBean.getMer_lng();
        lat = dataBean.getMer_lat();
        address = dataBean.getMer_address();
    }

    /**
     * springView.onFinishFreshAndLoad() is reached on every path, and twice for a null or empty list.
     */
    void bindItems(final List<BookShopBean.DataBean.ShowInfosBean> showInfos) {

        if (showInfos == null || showInfos.size() == 0) {
            springView.onFinishFreshAndLoad();
        }

        // A refresh replaces all rows and clears noMoreData; otherwise rows are appended, and an
        // empty page sets noMoreData and shows a toast instead.
        if (isRefreshing) {
            isRefreshing = false;
            noMoreData = false;
            adapter.replaceData(showInfos);
            springView.onFinishFreshAndLoad();
        } else {
            if (showInfos == null || showInfos.isEmpty()) {
                noMoreData = true;
                showToast("没有更多");
                springView.onFinishFreshAndLoad();

            } else {
                adapter.addData(showInfos);
                springView.onFinishFreshAndLoad();
            }
        }
    }

    /**
     * Called while initRecycler builds the header; bindClicks and bindShop use the views it
     * assigns, so it must run before both.
     */
    private void bindHeaderViews(final View header) {
        logoView = header.findViewById(R.id.logo);
        mapButton = header.findViewById(R.id.image_map);
        nameView = header.findViewById(R.id.tv_name);
        addressView = header.findViewById(R.id.tv_address);
        callButton = header.findViewById(R.id.image_call);
        phoneView = header.findViewById(R.id.tv_phone);
        hoursView = header.findViewById(R.id.tv_hours);
    }
}
