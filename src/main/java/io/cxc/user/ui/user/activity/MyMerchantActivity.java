/*
 * Lists the shops the user has brought in and lets the user add one. start stores the agent type
 * in a static field before launching, and initView uses it to pick the city or local theme,
 * registers on EventBus and builds the paged list. Each onResume, and each
 * EntryMerchantsSucceedEvent with code MYMERCHANT, resets pageNo to 1 and reloads through
 * loadMerchants, whose result goes to MerchantInfoObserver; MerchantLoadMoreListener is bound for
 * later pages. Taps on add and back go through the same double-click guard as the click listeners
 * before handleClick acts.
 */
package io.cxc.user.ui.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.entity.event.EntryMerchantsSucceedEvent;
import io.cxc.user.entity.requestbean.MerchantLicenseInfoBean;
import io.cxc.user.ui.user.adapter.MyMerchantAdapter;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;
import io.cxc.user.ui.merchants.PurchaseActivity;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的店铺
 */
public class MyMerchantActivity extends BaseActivity {

  /**
   * Static part for onViewClicked, shared by all instances and set once at class load.
   */
  private static JoinPoint.StaticPart joinPointStaticPart = null;

  static {
    initJoinPoints();
  }

  private static void initJoinPoints() {
    Factory factory = new Factory("MyMerchantActivity.java", MyMerchantActivity.class);
    joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onViewClicked", "io.cxc.user.ui.user.activity.MyMerchantActivity", "android.view.View", "view", "", "void"), 101);
  }

  @Override
  protected int getContentResId() {
    return R.layout.activity_my_merchant;
  }

  @Override
  public void initPresenter() {

  }

  @BindView(R.id.tv_merchant_name)
  TextView mTvName;
  @BindView(R.id.tv_merchant_city)
  TextView mTvCity;
  @BindView(R.id.tv_today_profit)
  TextView mTvTodayProfit;
  @BindView(R.id.tv_total_profit)
  TextView mTvTotalProfit;
  @BindView(R.id.rv_merchant)
  RecyclerView mRvMerchant;

  MyMerchantAdapter merchantAdapter;
   /**
    * Page passed to getMyEnterShops; onResume and the MYMERCHANT event reset it to 1 before
    * reloading.
    */
   int pageNo = 1;

   /**
    * Static so start can set it before the activity exists; it keeps the last value passed to
    * start for every later instance, and stays 0 if start never runs.
    */
   private static int agentType;
  @BindView(R.id.ll_top)
   LinearLayout llTop;
  @BindView(R.id.ll_middle)
   LinearLayout llMiddle;
  @BindView(R.id.tv_add)
   TextView tvAdd;
  @BindView(R.id.line)
   View line;
  @BindView(R.id.re_title)
   RelativeLayout reTitle;
  @BindView(R.id.tv_merchant_num)
   TextView tvMerchantNum;
  @BindView(R.id.iv_agent)
   QMUIRadiusImageView ivAgent;
  boolean hasLoaded;

  @Override
  public void initView() {
    applyTheme();
    EventBus.getDefault().register(this);
    initRecyclerView();
    // The first page loads in onResume, which follows at once: a second load here would race it
    // and a load-more page.
  }



  private void initRecyclerView() {
    mRvMerchant.setLayoutManager(new LinearLayoutManager(this));

    merchantAdapter= new MyMerchantAdapter();
    merchantAdapter.disableLoadMoreIfNotFullPage(mRvMerchant);
    // Bound to mRvMerchant; pages after the first are requested through MerchantLoadMoreListener.
    merchantAdapter.setOnLoadMoreListener(new MerchantLoadMoreListener(this), mRvMerchant);

    View emptyView =  LayoutInflater.from(this).inflate(R.layout.empty_view, null);
    TextView tvEmpty =emptyView.findViewById(R.id.tv_empty);
    tvEmpty.setText("暂无店铺入驻");
    merchantAdapter.setEmptyView(emptyView);
    mRvMerchant.setAdapter(merchantAdapter);
  }

  private void applyTheme() {
    // Agent type 3 picks the city colours and backgrounds; any other value, including 0 when start
    // was never called, picks the local set.
    if(agentType == 3) {
      reTitle.setBackgroundColor(getResources().getColor(R.color.themeColor_city));
      line.setBackgroundColor(getResources().getColor(R.color.themeLineColor_city));
      tvAdd.setTextColor(getResources().getColor(R.color.themeTextColor_city));
      tvAdd.setBackground(getResources().getDrawable(R.drawable.shape_circle_bac_sub_city));
      llTop.setBackgroundColor(getResources().getColor(R.color.themeColor_city));
      llMiddle.setBackground(getResources().getDrawable(R.mipmap.city_commission));
    }else {
      reTitle.setBackgroundColor(getResources().getColor(R.color.themeColor_local));
      line.setBackgroundColor(getResources().getColor(R.color.themeLineColor_local));
      tvAdd.setTextColor(getResources().getColor(R.color.themeTextColor_local));
      tvAdd.setBackground(getResources().getDrawable(R.drawable.shape_circle_bac_sub_local));
      llTop.setBackgroundColor(getResources().getColor(R.color.themeColor_local));
      llMiddle.setBackground(getResources().getDrawable(R.mipmap.local_commission));
    }
  }

  /**
   * The view binding attaches a listener to each of these three ids; this body only wraps the tap
   * in a join point for checkClick.
   */
  @OnClick({R.id.iv_add, R.id.tv_add, R.id.img_back})
  public void onViewClicked(View view) {
    JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
    checkClick(this, view, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  // Double-click guard: runs the click body only when the view is excepted or the interval allows it.
  private static final void checkClick(MyMerchantActivity activity, View view, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    try {
      Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
      boolean annotated = method != null && method.isAnnotationPresent(NoDoubleClick.class);

      int interval = NoDoubleClickAspect.getInterval();
      if (annotated) {
        interval = method.getAnnotation(NoDoubleClick.class).value();
      }

      View clickedView = aspect.findClickedView(proceedingJoinPoint.getArgs());
      if (clickedView != null) {
        int id = clickedView.getId();
        if (annotated) {
          NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
          for (int exceptId : annotation.except()) {
            if (exceptId == id) {
              NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
              handleClick(activity, view, proceedingJoinPoint);
              return;
            }
          }
          String[] exceptIdNames = annotation.exceptIdName();
          Resources resources = clickedView.getResources();
          for (String idName : exceptIdNames) {
            if (resources.getIdentifier(idName, "id", clickedView.getContext().getPackageName()) == id) {
              NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
              handleClick(activity, view, proceedingJoinPoint);
              return;
            }
          }
        }
        if (aspect.shouldAllowClick(interval)) {
          NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
          handleClick(activity, view, proceedingJoinPoint);
          return;
        }
      }

      // Reached when findClickedView finds nothing or the first check refused; after a refusal the
      // aspect is asked twice for the same tap.
      if (aspect.shouldAllowClick(interval)) {
        NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
        handleClick(activity, view, proceedingJoinPoint);
      }
    } catch (Exception e) {
      // If the guard throws, the tap is handled with no guard at all.
      handleClick(activity, view, proceedingJoinPoint);
    }
  }

  private static final void handleClick(MyMerchantActivity activity, View view, JoinPoint joinPoint) {
    // Dispatches on the tapped view's id; iv_add and tv_add share a case, so both open the
    // purchase screen.
    switch (view.getId()) {
      case R.id.img_back:
        activity.finish();
        break;
      case R.id.iv_add:
      case R.id.tv_add:
        PurchaseActivity.launch(activity, 2);
        break;
    }
  }

  /**
   * Sets agentType first, because applyTheme reads it during the new instance's initView.
   */
  public static void start(Activity activity, int type) {
    MyMerchantActivity.agentType = type;
    activity.startActivity(new Intent(activity, MyMerchantActivity.class));
  }

  final void loadMerchants() {
    startAsync(getService(UserApi.class, this).getMyEnterShops(pageNo), new MerchantInfoObserver(this, this));
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Every resume, the first one included, restarts the list at page 1.
    pageNo=1;
    // Clears the shared MerchantLicenseInfoBean singleton before reloading, so each return to this
    // screen starts with empty license data.
    MerchantLicenseInfoBean.getInstance().clearData();
    loadMerchants();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(EntryMerchantsSucceedEvent event) {
    // Only events whose code equals MYMERCHANT reload; TextUtils.equals treats a null code as no
    // match.
    if(TextUtils.equals(event.getCode(),"MYMERCHANT")) {
      pageNo = 1;
      loadMerchants();
    }
  }
}
