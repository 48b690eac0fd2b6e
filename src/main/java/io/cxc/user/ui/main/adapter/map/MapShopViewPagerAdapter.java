/*
 * Shows the map's shops as pager pages and runs the reservation popup opened from them.
 * instantiateItem reuses views that destroyItem parked in a pool, rebinds them through bindItem
 * and attaches a MapShopClickListener for the page. Tapping a page's enter text calls
 * showReservePopup. That method inflates the popup, routes its close, minus, plus and submit taps
 * through onClick and debounceClick to onPopupClick, and requests a preview whose callback fills
 * the popup and stores merId and orderNum. submitReserve then sends the order, and
 * ReserveOrderCallback closes the popup and resets count. Both requests cast the context field to
 * BaseActivity.
 */
package io.cxc.user.ui.main.adapter.map;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.date.AppUtils;
import io.cxc.user.date.ImagePicker;
import io.cxc.user.entity.responsebean.MapShopBean;
import io.cxc.user.tool.click.NoDoubleClick;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;

public class MapShopViewPagerAdapter extends PagerAdapter implements View.OnClickListener {

    /**
     * Taken from the pager container on every instantiateItem. The requests cast it to
     * BaseActivity and MapShopClickListener casts it to Activity, so the pager must live in such
     * an activity.
     */
    Context context;

    /**
     * Kept as given rather than copied. MapShopClickListener reads it directly when a page is
     * tapped.
     */
    final List<MapShopBean.DataBean> shops;

    /**
     * Pool of page views removed by destroyItem. instantiateItem takes from its front and inflates
     * a new view only when the pool is empty.
     */
    final private LinkedList<View> recycledViews = new LinkedList<>();


    /**
     * Replaced on every showReservePopup. onPopupClick and ReserveOrderCallback always act on the
     * latest popup.
     */
    PopupWindow popupWindow;

    /**
     * These views point into the current popup, not into pager pages. showReservePopup binds them,
     * ReserveOrderPreCallback fills them and onPopupClick reads countText.
     */
    QMUIRadiusImageView logoImage;
    TextView nameText;
    TextView addressText;
    TextView orderTimeText;
    TextView phoneText;
    TextView countText;

    /**
     * Quantity changed by the minus and plus buttons, starting at 1. Pressing plus twice from 1
     * gives 3, and minus then gives 2. ReserveOrderCallback sets it back to 1 after an order
     * succeeds.
     */
    int count = 1;

    /**
     * Merchant id copied from the preview. It stays 0 until a preview with data arrives, and
     * submitReserve will not send while it is 0.
     */
    int merId;

    String orderTime;

    /**
     * Quantity from the preview. submitReserve uses it only when countText is empty, raising 0 to
     * 1 first.
     */
    int orderNum;

    /**
     * Built by submitReserve and sent as the third order argument.
     */
    private String userInfo;

    public MapShopViewPagerAdapter(List<MapShopBean.DataBean> shops) {
        this.shops = shops;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        View itemView = (View) object;
        container.removeView(itemView);
        // Parking the removed view lets a later instantiateItem reuse it with its holder tag still
        // attached.
        recycledViews.add(itemView);
    }

    @Override
    public int getCount() {
        return shops.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Each page object is the view itself, so an identity check is enough.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // Refreshed on every call so the field always holds the current container's context.
        context = container.getContext();
        View convertView;

        final ShopItemHolder holder;

        // A new view stores its ShopItemHolder as its plain tag. A pooled view brings that holder
        // back through getTag, so the child lookups are not repeated.
        if (recycledViews.size() == 0) {
            convertView = View.inflate(context, R.layout.item_shop, null);
            holder = new ShopItemHolder();
            holder.root = convertView.findViewById(R.id.root);
            holder.shopLogo = convertView.findViewById(R.id.shop_logo);
            holder.nameText = convertView.findViewById(R.id.name_text);
            holder.introText = convertView.findViewById(R.id.intro_text);
            holder.subIntroText = convertView.findViewById(R.id.sub_intro_text);
            holder.envImageOne = convertView.findViewById(R.id.env_image_one);
            holder.envImageTwo = convertView.findViewById(R.id.env_image_two);
            holder.envImageThree = convertView.findViewById(R.id.env_image_three);
            holder.enterText = convertView.findViewById(R.id.enter_text);
            convertView.setTag(holder);
        } else {

            convertView = recycledViews.removeFirst();
            holder = (ShopItemHolder) convertView.getTag();
        }

        // The position is tagged under its own key so it does not overwrite the holder in the
        // plain tag. A new MapShopClickListener replaces the old one because a pooled view may now
        // show a different position.
        convertView.setTag(R.id.adapterPosition, position);
        convertView.setOnClickListener(new MapShopClickListener(this, position));
        bindItem(context, holder, position);
        container.addView(convertView);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The adapter itself is the listener for the popup controls. The join point carries the
        // tapped view into debounceClick.
        JoinPoint joinPoint = Factory.makeJP(this.clickJoinPoint, this, this, v);
        debounceClick(this, v, joinPoint, NoDoubleClickAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    private void submitReserve() {
        // userInfo joins AppUtils.getCurrentDate() and getTimeIn20Minutes() with a single space.
        userInfo = AppUtils.getCurrentDate() + " " + AppUtils.getTimeIn20Minutes();
        // Zero means no preview data has set a merchant id, so only the toast is shown and no
        // request goes out.
        if (merId == 0) {
            Toast.makeText(context,"您已预约其他服务！",Toast.LENGTH_SHORT).show();
            return;
        }
        if (orderNum == 0) {
            orderNum = 1;
        }
        // The shown count takes priority over the stored one: text "3" sends "3", while empty text
        // with orderNum 0 sends "1". This local variable shadows the field of the same name.
        String orderNum = TextUtils.isEmpty(countText.getText()) ? ("" + this.orderNum) : countText.getText().toString();
        UserApi userApi = ((BaseActivity)context).getService(UserApi.class, (BaseActivity) context);
        BaseActivity baseActivity = (BaseActivity)context;
        // ReserveOrderCallback gets the activity both as its view and for the progress indicator
        // and navigation.
        baseActivity.startAsync(userApi.submitReserveOrder(merId + "", orderNum, userInfo,""), new ReserveOrderCallback(this, baseActivity, baseActivity));
    }

    /**
     * 事件触发
     */

    private static JoinPoint.StaticPart clickJoinPoint = null;
    private static void createJoinPoints() {
        // Describes onClick(View v) on this adapter so debounceClick can look for a NoDoubleClick
        // annotation on it. The static block below fills it once, before any click.
        Factory factory = new Factory("MapShopViewPagerAdapter.java", MapShopViewPagerAdapter.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.main.adapter.MapShopViewPagerAdapter", "android.view.View", "v", "", "void"), 262);
    }

    static {
        createJoinPoints();
    }

    // 防重复点击：间隔时间内的点击被忽略，排除的控件除外
    private static final void debounceClick(MapShopViewPagerAdapter api, View clickView, JoinPoint joinPoint, NoDoubleClickAspect aspect, ProceedingJoinPoint point) {
        // Uses the same rules as the page listener. The interval defaults to the aspect's value
        // unless NoDoubleClick sets one, and views listed in except() or exceptIdName() bypass it.
        // Other taps go through only when shouldAllowClick(interval) allows, and the last click
        // time is stamped before each onPopupClick.
        try {
            Method method = ((MethodSignature) point.getSignature()).getMethod();
            boolean isAnnotation = (method != null) && method.isAnnotationPresent(NoDoubleClick.class);

            int interval = NoDoubleClickAspect.getInterval();
            if (isAnnotation) {
                interval = method.getAnnotation(NoDoubleClick.class).value();
            }
            View mClickView = aspect.findClickedView(point.getArgs());

            if (mClickView != null) {
                int viewId = mClickView.getId();
                if (isAnnotation) {
                    NoDoubleClick clickAnnotation = method.getAnnotation(NoDoubleClick.class);
                    int[] exceptIds = clickAnnotation.except();
                    for (int id : exceptIds) {
                        if (id == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onPopupClick(api, clickView, point);
                            return;
                        }
                    }
                    String[] excepetName = clickAnnotation.exceptIdName();
                    Resources res = mClickView.getResources();
                    for (String name : excepetName) {
                        // Unknown names resolve to 0 through getIdentifier.
                        int id = res.getIdentifier(name, "id", mClickView.getContext().getPackageName());
                        if (id == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            onPopupClick(api, clickView, point);
                            return;
                        }
                    }
                }

                if (aspect.shouldAllowClick(interval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    onPopupClick(api, clickView, point);
                    return;
                }

            }

            // Reached when no view was found in the arguments, or after a refusal. A refused tap
            // is dropped.
            if (aspect.shouldAllowClick(interval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                onPopupClick(api, clickView, point);
            }

        } catch (Exception e) {
            // A failure in the check still delivers the tap, without debouncing.
            onPopupClick(api, clickView, point);
        }
    }

    private static final void onPopupClick(MapShopViewPagerAdapter api, View clickView, JoinPoint point) {
        // Dispatches on the tapped popup control. Ids not listed here are ignored.
        switch (clickView.getId()) {
            case R.id.icon_close:
                api.popupWindow.dismiss();
                break;
            case R.id.icon_minus:
                // The floor is checked on the shown text, not on count. From "2" the button shows
                // count minus one, while at "1" it only shows the toast.
                if (TextUtils.equals("1",api.countText.getText().toString())) {
                    Toast.makeText(api.context,"亲，不能再减少啦！",Toast.LENGTH_SHORT).show();
                    return;
                }
                api.count -= 1;
                api.countText.setText(api.count + "");
                break;
            case R.id.icon_plus:
                api.count += 1;
                api.countText.setText(api.count + "");
                break;
            case R.id.button_submit:
                // 提交预订单
                api.submitReserve();
                break;
        }
    }

    private void bindItem(Context context, ShopItemHolder holder, int position) {

        // The bean's environment image list must not be null, because size() is called on it
        // directly.
        MapShopBean.DataBean bean = shops.get(position);

        // The corner radius and shadow are given in dp and converted to pixels for this screen.
        holder.root.setRadiusAndShadow(QMUIDisplayHelper.dp2px(context, 15), QMUIDisplayHelper.dp2px(context, 10), 0.2f);

        // The logo keeps its page position under the origin_path tag.
        holder.shopLogo.setTag(R.id.origin_path, position);
        Glide.with(context).load(bean.getMer_logo()).into(holder.shopLogo);
        holder.nameText.setText(bean.getMer_name());
        holder.introText.setText(bean.getMer_introduce());
        // Both intro lines show the same mer_introduce text.
        holder.subIntroText.setText(bean.getMer_introduce());

        List<String> envImgs = bean.getMer_environ_img();

        // Every branch sets all three visibilities because a pooled view may still show an earlier
        // shop's images. Five images fill all three slots, two hide the third, one hides two, and
        // none hides all. INVISIBLE keeps the slots' space in the layout.
        if (envImgs.size() > 2) {
            ImagePicker.loadImageWithPlaceholder(context, envImgs.get(0), holder.envImageOne);
            ImagePicker.loadImageWithPlaceholder(context, envImgs.get(1), holder.envImageTwo);
            ImagePicker.loadImageWithPlaceholder(context, envImgs.get(2), holder.envImageThree);
            holder.envImageOne.setVisibility(View.VISIBLE);
            holder.envImageTwo.setVisibility(View.VISIBLE);
            holder.envImageThree.setVisibility(View.VISIBLE);
        } else if (envImgs.size() == 2) {
            ImagePicker.loadImageWithPlaceholder(context, envImgs.get(0), holder.envImageOne);
            ImagePicker.loadImageWithPlaceholder(context, envImgs.get(1), holder.envImageTwo);
            holder.envImageOne.setVisibility(View.VISIBLE);
            holder.envImageTwo.setVisibility(View.VISIBLE);
            holder.envImageThree.setVisibility(View.INVISIBLE);
        } else if (!envImgs.isEmpty()) {
            ImagePicker.loadImageWithPlaceholder(context, envImgs.get(0), holder.envImageOne);
            holder.envImageOne.setVisibility(View.VISIBLE);
            holder.envImageTwo.setVisibility(View.INVISIBLE);
            holder.envImageThree.setVisibility(View.INVISIBLE);
        } else {
            holder.envImageOne.setVisibility(View.INVISIBLE);
            holder.envImageTwo.setVisibility(View.INVISIBLE);
            holder.envImageThree.setVisibility(View.INVISIBLE);
        }

        // Replaced on every bind so the enter text opens the popup for this page's shop.
        holder.enterText.setOnClickListener(new MapShopEnterListener(this, context, bean));
    }

    /**
     * Child views of one page, looked up once and stored as the page view's tag.
     */
    public final class ShopItemHolder {

        public QMUILinearLayout root;

        public QMUIRadiusImageView shopLogo;

        public TextView nameText;

        public TextView introText;

        public TextView subIntroText;

        public ImageView envImageOne;

        public ImageView envImageTwo;

        public ImageView envImageThree;

        public TextView enterText;

    }


    /**
     * Each call builds a new full-screen popup and shows it vertically centred over the activity's
     * decor view, so context must be an Activity. It then rebinds the popup view fields and
     * requests the preview that fills them.
     */
    final void showReservePopup(Context context,int merchantId) {// 设置layout在PopupWindow中显示的位置
        View popuView = LayoutInflater.from(context).inflate(R.layout.item_reserve_code,null);
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, used for both width and height.
        popupWindow = new PopupWindow(-1, -1);
        // 点击空白位置弹框消失
        ColorDrawable dw = new ColorDrawable(context.getResources().getColor(R.color.black_3B));
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);

        // An alpha of 100 out of 255 makes the background colour partly see-through.
        popupWindow.getBackground().setAlpha(100);
        popupWindow.setContentView(popuView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(((Activity)context).getWindow().getDecorView(), Gravity.CENTER_VERTICAL,0,0);

        ImageView closeIcon = popuView.findViewById(R.id.icon_close);
        logoImage = popuView.findViewById(R.id.image_logo);
        nameText = popuView.findViewById(R.id.reserve_name_text);
        addressText = popuView.findViewById(R.id.address_text);
        orderTimeText = popuView.findViewById(R.id.order_time_text);
        phoneText = popuView.findViewById(R.id.phone_text);
        TextView submitButton = popuView.findViewById(R.id.button_submit);
        countText = popuView.findViewById(R.id.count_text);
        ImageView minusIcon = popuView.findViewById(R.id.icon_minus);
        ImageView plusIcon = popuView.findViewById(R.id.icon_plus);

        // The adapter's onClick receives these four taps and passes them through debounceClick to
        // onPopupClick.
        closeIcon.setOnClickListener(this);
        minusIcon.setOnClickListener(this);
        plusIcon.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        loadReserveOrder(merchantId);
    }

    private void loadReserveOrder(int merchantId) {
        // Uses the context field rather than the popup's context argument, so it relies on
        // instantiateItem having run. ReserveOrderPreCallback fills the popup when the answer
        // comes back.
        BaseActivity baseActivity = (BaseActivity)context;
        UserApi userApi = baseActivity.getService(UserApi.class, baseActivity);
        baseActivity.startAsync(userApi.getReserveOrderPreview(merchantId), new ReserveOrderPreCallback(this, baseActivity, baseActivity));
    }

}
