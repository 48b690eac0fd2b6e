/*
 * Shows one reservation for the order id passed in the launch intent. initView requests it with
 * getMyReserve, ReserveListObserver receives the reply, and showReservation fills in store info,
 * status text, remark and a QR code. The bottom button's label is set from the status and also
 * decides its action: "取消预约" opens a confirm dialog that sends cancelReserve, and any other label
 * closes the screen. Taps on the phone icon and that button pass a double-click filter before
 * onClickBody acts.
 */
package io.cxc.user.ui.shop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.date.AppUtils;
import io.cxc.user.date.DimenUtils;
import io.cxc.user.entity.responsebean.UserMyReserveBean;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * 我的预约
 */
public class MyAppointmentActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Join point description for onClick, built once on class load and reused for each click.
   */
  private static JoinPoint.StaticPart onClickStaticPart;

  @BindView(R.id.tv_store_name)
  TextView tvStoreName;
  @BindView(R.id.tv_address_title)
  TextView tvAddressTitle;
  @BindView(R.id.tv_address)
  TextView tvAddress;
  @BindView(R.id.tv_time_title)
  TextView tvTimeTitle;
  @BindView(R.id.tv_time)
  TextView tvTime;
  @BindView(R.id.tv_use)
  TextView tvUse;
  @BindView(R.id.tv_date)
  TextView tvDate;
  @BindView(R.id.iv_pic)
  QMUIRadiusImageView ivPic;
  @BindView(R.id.tv_time2)
  TextView tvTime2;
  @BindView(R.id.iv_phone)
  ImageView ivPhone;
  @BindView(R.id.tv_ok)
  TextView tvOk;
  @BindView(R.id.iv_qr_code)
  ImageView ivQrCode;
  @BindView(R.id.iv_code)
  TextView ivCode;
  @BindView(R.id.qr_code_invalid)
  TextView qrCodeInvalid;
  @BindView(R.id.tv_remark_title)
  TextView tvRemarkTitle;
  @BindView(R.id.tv_remark_content)
  TextView tvRemarkContent;
  @BindView(R.id.qr_invalid_frame)
  FrameLayout qrInvalidFrame;

  /**
   * Intent key shared by both start methods and initView.
   */
  private static final String EXTRA_ORDER_ID = "order_id";

  /**
   * Read from the launch intent in initView; loadReservation and cancelReservation read it. Each
   * instance keeps the value it was started with.
   */
  private String orderId;
  /**
   * Merchant phone from the last shown reservation; it stays null until showReservation has run
   * with data.
   */
  private String merchantPhone;

  static {
    initJoinPoints();
  }

  private static void initJoinPoints() {
    Factory factory = new Factory("MyAppointmentActivity.java", MyAppointmentActivity.class);
    onClickStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.shop.activity.MyAppointmentActivity",
            "android.view.View", "v", "", "void"), 112);
  }

  @Override
  protected int getContentResId() {
    return R.layout.activity_my_appointment;
  }


  @Override
  public void initPresenter() {

  }

  private void cancelReservation() {
    // Sends orderId to cancelReserve; CancelReserveObserver handles the reply.
    startAsync(getService(UserApi.class, this)
        .cancelReserve(orderId), new CancelReserveObserver(this, this));
  }

  /**
   * Package-private, so code in this package can call it; it sends orderId to getMyReserve and
   * passes the reply to ReserveListObserver.
   */
  final void loadReservation() {
    startAsync(getService(UserApi.class, this)
        .getMyReserve(orderId), new ReserveListObserver(this, this));
  }

  @Override
  public void initView() {
    initTitle();
    setTitle("我的预约");
    // Both buttons respond as soon as initView runs, before any reservation has been shown.
    ivPhone.setOnClickListener(this);
    tvOk.setOnClickListener(this);

    // orderId must be set before loadReservation sends it; a missing extra leaves it null.
    orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
    loadReservation();
  }

  @Override
  public void onClick(View v) {
    JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
    // The view reaches onClickBody only when the double-click filter accepts the click.
    onClickWithAdvice(this, v, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  // 防重复点击：按注解或默认间隔判断后才执行点击逻辑
  private static final void onClickWithAdvice(MyAppointmentActivity activity, View view, JoinPoint joinPoint,
      NoDoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
    try {
      // The onClick here carries no @NoDoubleClick, so the default interval applies and the
      // exception lists are not consulted.
      Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
      boolean hasAnnotation = method != null && method.isAnnotationPresent(NoDoubleClick.class);
      int interval = NoDoubleClickAspect.defaultInterval();
      if (hasAnnotation) {
        interval = method.getAnnotation(NoDoubleClick.class).value();
      }
      // When no clicked view is found in the arguments, only the final interval check decides.
      View clickedView = aspect.getClickedView(proceedingJoinPoint.getArgs());
      if (clickedView != null) {
        int id = clickedView.getId();
        if (hasAnnotation) {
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
        if (aspect.canClick(interval)) {
          NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
          onClickBody(activity, view, proceedingJoinPoint);
          return;
        }
      }
      // Reached when no clicked view was found, or when the check above refused the click and this
      // one is evaluated again.
      if (aspect.canClick(interval)) {
        NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
        onClickBody(activity, view, proceedingJoinPoint);
      }
    } catch (Exception ex) {
      // If anything in the try throws, the body runs without throttling.
      onClickBody(activity, view, proceedingJoinPoint);
    }
  }

  private static final void onClickBody(MyAppointmentActivity activity, View view, JoinPoint joinPoint) {
    switch (view.getId()) {
      case R.id.iv_phone:
        // Dials the merchant number stored by showReservation.
        AppUtils.callPhone(activity, activity.merchantPhone);
        break;
      case R.id.tv_ok:
        // The label doubles as state: only status 4 sets "取消预约", so only an accepted reservation
        // offers cancelling, and every other label closes the screen.
        if (activity.tvOk.getText().toString().equals("取消预约")) {
          activity.showCancelDialog();
        } else {
          activity.finish();
        }
        break;
      default:
        break;
    }
  }

  /**
   * Asks for confirmation; only the positive button sends the cancel request, and both buttons
   * dismiss the dialog.
   */
  public void showCancelDialog() {
    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
    dialog.setIcon(R.mipmap.launch_icon_foreground);
    dialog.setTitle("您确定要取消预约吗？");
    dialog.setPositiveButton("确定", (dialog1, which) -> {
      cancelReservation();
      dialog1.dismiss();
    });
    dialog.setNegativeButton("关闭", (dialog12, which) -> dialog12.dismiss());
    dialog.show();
  }

  /**
   * orderId is passed to the activity as an intent extra.
   */
  public static void start(Activity activity, String orderId) {
    activity.startActivity(new Intent(activity, MyAppointmentActivity.class).putExtra(EXTRA_ORDER_ID, orderId));
  }
  /**
   * Same as the Activity overload, but started from any Context.
   */
  public static void start(Context context, String orderId) {
    context.startActivity(new Intent(context, MyAppointmentActivity.class).putExtra(EXTRA_ORDER_ID, orderId));
  }

  final void showReservation(UserMyReserveBean.DataBean dataBean) {
    // A null bean leaves every view as it was.
    if (dataBean == null) {
      return;
    }

    merchantPhone = dataBean.getMer_phone();
    Glide.with(this).load(dataBean.getMer_logo()).into(ivPic);
    tvStoreName.setText(dataBean.getMer_name());
    // TextUtils.isEmpty covers both null and empty content; either case hides the remark title and
    // text together.
    if (!TextUtils.isEmpty(dataBean.getContent()) && dataBean.getContent().length() != 0) {
      tvRemarkContent.setVisibility(View.VISIBLE);
      tvRemarkTitle.setVisibility(View.VISIBLE);
      tvRemarkContent.setText(dataBean.getContent());
    } else {
      tvRemarkContent.setVisibility(View.GONE);
      tvRemarkTitle.setVisibility(View.GONE);
    }
    // Status 0 falls to the switch default below, so these labels stay; statuses outside 0 to 6
    // leave both labels unchanged.
    if (dataBean.getStatus() == 0) {
      // 预约过期
      tvUse.setText("已过期");
      tvOk.setText("确定");
    }

    // Example: status 4 shows "商家已接单" and turns the button into a cancel action; status 2 shows
    // "已完成" with a plain close button.
    switch (dataBean.getStatus()) {
      case 1:
        tvUse.setText("待接单");
        tvOk.setText("确定");
        //待接单
        break;
      case 2:
        tvUse.setText("已完成");
        tvOk.setText("确定");
        break;
      case 3:
        tvUse.setText("订单取消(用户取消)");
        tvOk.setText("确定");
        break;
      case 4:
        tvUse.setText("商家已接单");
        tvOk.setText("取消预约");
        break;
      case 5:
        tvUse.setText("订单取消(商户取消)");
        tvOk.setText("确定");
        break;
      case 6:
        tvUse.setText("超时取消");
        tvOk.setText("确定");
        break;
      default:
        break;
    }


    // Only statuses 1 and 4 hide the invalid-code frame, and INVISIBLE keeps its space in the
    // layout; every other status, 0 included, shows it.
    if (dataBean.getStatus() == 1 || dataBean.getStatus() == 4) {
      qrInvalidFrame.setVisibility(View.INVISIBLE);
      qrCodeInvalid.setVisibility(View.INVISIBLE);
    } else {
      qrInvalidFrame.setVisibility(View.VISIBLE);
      qrCodeInvalid.setVisibility(View.VISIBLE);
    }
    tvAddress.setText(dataBean.getMer_address());
    // Joins the business date and time with one space.
    tvTime.setText(dataBean.getMer_business_date() + " " +dataBean.getMer_business_time());
    tvDate.setText("请在" + dataBean.getOrder_time() + "前使用");
    ivCode.setText(dataBean.getOrder_osn());
    // Encodes getQr_osn as a square image 200 dp per side, converted to pixels for this screen;
    // ivPic's drawing cache is passed as the last argument.
    Bitmap qrBitmap = CodeUtils.createImage(dataBean.getQr_osn(), DimenUtils.dipToPx(this, 200.0F), DimenUtils.dipToPx(this, 200.0F), ivPic.getDrawingCache());
    ivQrCode.setImageBitmap(qrBitmap);

  }
}
