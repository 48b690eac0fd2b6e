/*
 * Binds merchant rows in a list and runs a booking popup for one merchant. Each row's reserve
 * button gets a ShopClickListener, which calls showOrderPopup; that inflates the popup, keeps its
 * views in adapter fields, and requests a preview whose OrderPreObserver fills those views and the
 * merchantId, orderTime and orderNum fields. Clicks inside the popup enter onClick and pass
 * through the repeat-click gate in handleClickAspect before dispatchClick changes the count,
 * closes the popup or calls submitOrder. submitOrder sends the booking with an
 * AppointmentObserver, which dismisses the popup and resets count. mContext is cast to both
 * Activity and BaseActivity, so the adapter must run inside a BaseActivity.
 */
package io.cxc.user.ui.main.adapter.map;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.date.AppUtils;
import io.cxc.user.date.ImagePicker;
import io.cxc.user.entity.responsebean.ReservePageBean;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;
import io.cxc.user.widget.RatingBar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.Method;

public class MerchantListAdapter extends BaseQuickAdapter<ReservePageBean.DataBean, BaseViewHolder> implements View.OnClickListener {

    /**
     * Current booking popup; showOrderPopup replaces it on each call, and dispatchClick and
     * AppointmentObserver read it.
     */
    PopupWindow popup;
    /**
     * These popup views are assigned in showOrderPopup and filled by OrderPreObserver, and they
     * are null until the first popup has been shown.
     */
    TextView phoneText;
    QMUIRadiusImageView logoImage;
    TextView addressText;
    TextView timeText;
    TextView nameText;
    TextView countText;
    /**
     * Quantity changed by the plus and minus buttons; it starts at 1 and AppointmentObserver sets
     * it back to 1 when it dismisses the popup, but the preview's order number is never copied
     * into it.
     */
    int count = 1;
    /**
     * Set from the preview reply by OrderPreObserver; submitOrder refuses to send while it is 0,
     * which is its value before any preview arrives.
     */
    int merchantId;
    String orderTime;
    int orderNum;

    public MerchantListAdapter(int layoutResId) {
        super(layoutResId);
    }

    // Gives the helper classes of this package access to the adapter's context.
    Context getAdapterContext() {
        return mContext;
    }

    @Override
    public void onClick(final View v) {
        // Builds a join point for this call from the static part prepared in the static block,
        // then hands it with the NoDoubleClickAspect instance to handleClickAspect, which decides
        // whether dispatchClick runs.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        handleClickAspect(this, v, joinPoint, NoDoubleClickAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Date and time text sent with the order; submitOrder rebuilds it on every call.
     */
    private String location;

    private void submitOrder() {
        // Joins AppUtils.getCurrentDate and AppUtils.getTimeIn20Minutes with a single space.
        location = AppUtils.getCurrentDate() + " " + AppUtils.getTimeIn20Minutes();

        // A zero merchant id means no preview has set it, so nothing is sent and a toast is shown
        // instead.
        if (merchantId == 0) {
            Toast.makeText(mContext, "您已预约其他服务！", Toast.LENGTH_SHORT).show();
            return;
        }
        // A zero order number from the preview counts as 1.
        if (orderNum == 0) {
            orderNum = 1;
        }
        // The counter's text takes priority, and only an empty text falls back to orderNum.
        // Example: orderNum 0 becomes 1 above, so an empty text sends "1".
        String count = TextUtils.isEmpty(countText.getText()) ? orderNum + "" : countText.getText().toString();
        BaseActivity baseActivity = (BaseActivity) mContext;
        // Sends the merchant id, quantity and time as strings plus an empty fourth argument;
        // AppointmentObserver handles the progress indicator and the reply.
        baseActivity.startAsync(
                baseActivity.getService(UserApi.class, baseActivity)
                        .submitReserveOrder(
                                merchantId + "",
                                count,
                                location,
                                ""
                        ),
                new AppointmentObserver(this, baseActivity, baseActivity)
        );
    }

    @Override
    protected void convert(BaseViewHolder helper, ReservePageBean.DataBean item) {
        // The score text appends 分 to the star value, and the rating count is wrapped in
        // parentheses ahead of 人评分.
        helper.setText(R.id.shopText, item.getMer_name())
                .setText(R.id.distanceText, item.getDistance())
                .setText(R.id.shopScore, item.getMer_starts() + "分")
                .setText(R.id.appraise, "(" + item.getCmt_number() + "人评分)");

        TextView shopType = helper.getView(R.id.shopType);
        ImageView shopLogo = helper.getView(R.id.shopLog);
        RatingBar ratingBar = helper.getView(R.id.shopFiveRatingBar);

        ImagePicker.loadImage(mContext, item.getMer_logo(), shopLogo);
        ratingBar.setSelectedNumber(item.getMer_starts());
        // Maps merchant types 0 to 4 to a label and a background; any other value sets neither, so
        // a reused row keeps its earlier label and background.
        switch (item.getMer_type()) {
            case 0:
                shopType.setText("末知");
                shopType.setBackgroundResource(R.drawable.radius_90_ff2f66);
                break;
            case 1:
                shopType.setText("美食");
                shopType.setBackgroundResource(R.drawable.radius_90_ff2f66);
                break;
            case 2:
                shopType.setText("酒店");
                shopType.setBackgroundResource(R.drawable.s_90_ff903f);
                break;

            case 3:
                shopType.setText("娱乐");
                shopType.setBackgroundResource(R.drawable.radius_90_ffc83f);
                break;
            case 4:
                shopType.setText("其他");
                shopType.setBackgroundResource(R.drawable.icon_home_position);
                break;
        }
        // A new listener on every bind ties the button to this row's item, so a recycled row opens
        // the popup for its current merchant.
        helper.getView(R.id.reserveBtn).setOnClickListener(new ShopClickListener(this, item));
    }

    final void showOrderPopup(Context context, int merchantId) {
        final View contentView = LayoutInflater.from(context).inflate(R.layout.layout_reservation_pop, null);
        // -1 is MATCH_PARENT for both width and height, so the popup covers the window.
        popup = new PopupWindow(-1, -1);
//      点其他地方使其消失
        ColorDrawable dw = new ColorDrawable(mContext.getResources().getColor(R.color.my_red));
        popup.setBackgroundDrawable(dw);
        // Alpha 100 out of 255 makes the background partly see-through.
        popup.getBackground().setAlpha(100);
        popup.setContentView(contentView);
        popup.setOutsideTouchable(true);
        popup.setTouchable(true);
        // The popup is anchored on the activity's decor view, so mContext must be an Activity.
        popup.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.CENTER_VERTICAL, 0, 0);
        ImageView popIvClose = contentView.findViewById(R.id.popIvClose);
        logoImage = contentView.findViewById(R.id.m_logo);
        nameText = contentView.findViewById(R.id.m_name);
        addressText = contentView.findViewById(R.id.m_address);
        timeText = contentView.findViewById(R.id.order_time);
        phoneText = contentView.findViewById(R.id.user_phone);
        TextView submitView = contentView.findViewById(R.id.subView);
        countText = contentView.findViewById(R.id.countText);
        ImageView subView = contentView.findViewById(R.id.subBtn);
        ImageView addView = contentView.findViewById(R.id.addBtn);
        // All four controls share this adapter as their listener, so dispatchClick tells them
        // apart by view id.
        popIvClose.setOnClickListener(this);
        subView.setOnClickListener(this);
        addView.setOnClickListener(this);
        submitView.setOnClickListener(this);
        // Called last so the view fields above are set before OrderPreObserver writes into them.
        loadMerchantDetail(merchantId);
    }

    private void loadMerchantDetail(int merchantId) {
        BaseActivity baseActivity = (BaseActivity) mContext;
        // OrderPreObserver handles the preview reply and fills the popup and the merchant fields
        // that submitOrder later reads.
        baseActivity.startAsync(baseActivity.getService(UserApi.class, baseActivity).getReserveOrderPreview(merchantId), new OrderPreObserver(this, baseActivity, baseActivity));
    }

    /**
     * Static description of onClick from which every click's join point is built; the static block
     * sets it once.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("MerchantListAdapter.java", MerchantListAdapter.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.main.adapter.MerchantListAdapter", "android.view.View", "v", "", "void"), 158);
    }

    /**
     * Runs the action chosen by view id; ids other than the four popup controls do nothing, and
     * the join point argument is not read.
     */
    private static final void dispatchClick(final MerchantListAdapter _this, final View v, JoinPoint joinPoint) {
        switch (v.getId()) {
            case R.id.popIvClose:
                _this.popup.dismiss();
                break;
            case R.id.subBtn:
                // The minus button stops when the shown text is exactly "1"; otherwise count drops
                // by one and the text is rewritten from count.
                if (TextUtils.equals("1", _this.countText.getText().toString())) {
                    Toast.makeText(_this.mContext, "亲，不能再减少啦！", Toast.LENGTH_SHORT).show();
                    break;
                }
                _this.count--;
                _this.countText.setText(_this.count + "");
                break;
            case R.id.addBtn:
                // No upper bound is applied to count.
                _this.count++;
                _this.countText.setText(_this.count + "");
                break;
            case R.id.subView:
                _this.submitOrder();
                break;
        }
    }

    // Drops repeated clicks unless the clicked view is listed as an exception.
    private static final void handleClickAspect(final MerchantListAdapter _this, final View v, JoinPoint thisJoinPoint, NoDoubleClickAspect noDoubleClickAspect, ProceedingJoinPoint proceedingJoinPoint) {
        try {
            // The interval starts at the aspect's default and is replaced by the NoDoubleClick
            // value when the method carries that annotation.
            Method method = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod();
            boolean annotationPresent = method != null && method.isAnnotationPresent(NoDoubleClick.class);
            int interval = NoDoubleClickAspect.getInterval();
            if (annotationPresent) {
                interval = method.getAnnotation(NoDoubleClick.class).value();
            }
            // Ids listed in the annotation's except array, or named in exceptIdName and resolved
            // in the app's package, skip the interval check but still record the click time.
            View clickedView = noDoubleClickAspect.findClickedView(proceedingJoinPoint.getArgs());
            if (clickedView != null) {
                int id = clickedView.getId();
                if (annotationPresent) {
                    NoDoubleClick annotation = method.getAnnotation(NoDoubleClick.class);
                    for (int exceptId : annotation.except()) {
                        if (exceptId == id) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            dispatchClick(_this, v, proceedingJoinPoint);
                            return;
                        }
                    }
                    Resources resources = clickedView.getResources();
                    for (String identifier : annotation.exceptIdName()) {
                        if (resources.getIdentifier(identifier, "id", clickedView.getContext().getPackageName()) == id) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            dispatchClick(_this, v, proceedingJoinPoint);
                            return;
                        }
                    }
                }
                // Otherwise the click runs only if shouldAllowClick accepts the interval; a
                // refused click reaches the same check below, which also covers a null clicked
                // view.
                if (noDoubleClickAspect.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    dispatchClick(_this, v, proceedingJoinPoint);
                    return;
                }
            }
            if (noDoubleClickAspect.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                dispatchClick(_this, v, proceedingJoinPoint);
            }
        } catch (Exception e) {
            // Any exception while reading the annotation or checking the interval still lets the
            // click run, without recording a click time.
            dispatchClick(_this, v, proceedingJoinPoint);
        }
    }

}
