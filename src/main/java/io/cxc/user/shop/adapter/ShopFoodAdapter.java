/*
 * Binds products into a menu list grouped under type headers and runs the add-to-cart flows
 * started from each row. fetchSpecSelection adds one unit directly. For spec products, loadSpecs
 * fetches the choices; SpecListObserver fills specList, specMap and the defaults; showSpecPopup
 * shows them; SpecSelectListener records picks; and the popup's add button sends addCartRequest.
 * Successful adds end in flyToCart, which animates a cart icon on an overlay toward the fragment's
 * cart view. The package-private fields are the state shared with these helpers, so a popup shown
 * before SpecListObserver runs has no choices to list.
 */
package io.cxc.user.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.date.ListFormatter;
import io.cxc.user.entity.bean.AttrBean;
import io.cxc.user.entity.bean.Cart;
import io.cxc.user.entity.bean.Product;
import io.cxc.user.entity.bean.UsershopCartBean;
import io.cxc.user.navigation.CartHelper;
import io.cxc.user.ui.shop.activity.MerchantTakeOutDetailActivity;
import io.cxc.user.ui.shop.fragment.NewViewPagerOrderFoodeFragment;
import io.cxc.user.tool.click.NoDoubleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ShopFoodAdapter extends BaseQuickAdapter<Product, BaseViewHolder> implements View.OnClickListener {

    private static JoinPoint.StaticPart pointcutSignature = null;
    /**
     * Replaced by a new window on every showSpecPopup; observers and dismissPopup act on the
     * latest one.
     */
    PopupWindow popupWindow;
    private ViewGroup container;
    public int cartCount = 0;
    public int saleCount = 0;
    private ImageView closeButton;
    private TextView nameView;
    /**
     * Views inside the current popup, rewritten by SpecSelectListener when a pick changes the text
     * or price.
     */
    TextView priceView;
    TextView specText;
    UsershopCartBean cartBean;
    /**
     * spec_id of the chosen option in the spec group; attribute picks never change it, and a
     * successful popup add resets it to 0.
     */
    int selectedSpecId;
    public double totalPrice = 0.0d;
    int selectedIndex = 0;
    final BaseActivity activity;
    /**
     * Price of the first spec option from the last spec load; the popup shows it only when it is
     * not 0.0.
     */
    Double specPrice;
    /**
     * Option groups for the popup list: the spec group first, then one group per attribute.
     */
    ArrayList<AttrBean> specList;

    final NewViewPagerOrderFoodeFragment fragment;
    /**
     * Picked option names, rebuilt from specMap's values before display and before being sent as
     * JSON.
     */
    ArrayList<String> selectedSpecs = new ArrayList<>();
    /**
     * One entry per group, mapping title to picked option name, so a new pick in a group replaces
     * the old one.
     */
    HashMap<String, String> specMap = new HashMap<>();
    boolean specChanged = false;

    static {
        initJoinPoints();
    }

    public ShopFoodAdapter(int layoutResId, NewViewPagerOrderFoodeFragment fragment, Context context) {
        super(layoutResId);
        // The context must be a BaseActivity or this cast throws ClassCastException; requests and
        // progress dialogs go through it.
        this.activity = (BaseActivity) context;
        this.fragment = fragment;
    }

    // mContext is protected in BaseQuickAdapter, so helper classes read it through here
    Context getContext() {
        return this.mContext;
    }

    private static void initJoinPoints() {
        // Signature of a public void onClick(View v); throttleClick looks up its Method to read
        // any NoDoubleClick annotation.
        Factory factory = new Factory("StickyHeaderAdapter.java", ShopFoodAdapter.class);
        pointcutSignature = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "io.cxc.user.ui.shop.adapter.StickyHeaderAdapter", "android.view.View", "v", "", "void"), 190);
    }

    @Override
    public void onClick(View v) {
        // In this class only the popup's close button gets this adapter as listener, so the
        // throttled path ends in dismissPopup.
        JoinPoint joinPoint = Factory.makeJP(pointcutSignature, this, this, v);
        throttleClick(this, v, joinPoint,
                io.cxc.user.tool.click.NoDoubleClickAspect.getInstance(),
                (ProceedingJoinPoint) joinPoint);
    }

    private ViewGroup attachOverlayLayer() {
        // The overlay sits on the window's decor view, so the flying icon draws above all content,
        // including the list.
        ViewGroup viewGroup = (ViewGroup) ((Activity) this.mContext).getWindow().getDecorView();
        LinearLayout overlayContainer = new LinearLayout(this.mContext);
        // -1 is MATCH_PARENT for both sides, so the layer covers the whole window and child
        // margins work as window coordinates.
        overlayContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        overlayContainer.setId(2147483646);
        overlayContainer.setBackgroundResource(android.R.color.transparent);
        // A new layer is added on each call, and this method never removes it.
        viewGroup.addView(overlayContainer);
        return overlayContainer;
    }

    final void loadSpecs(Product product, TextView anchorView) {
        // SpecListObserver turns the reply into specList and default picks, then opens the popup
        // for this product.
        this.activity.startAsync(((UserApi)this.activity.getService(UserApi.class, this.activity)).getSpecChoices(product.getMer_gid()), new SpecListObserver(this, this.activity, product, anchorView));
    }

    private static final void dismissPopup(ShopFoodAdapter origninSFA, View view, JoinPoint joinPoint) {
        // Other views routed here do nothing; the close button also drops the current picks in
        // specMap.
        if (view.getId() == R.id.btn_close) {
            origninSFA.popupWindow.dismiss();
            origninSFA.specMap.clear();
        }
    }

    final void addCartRequest(View v, int productId, String shopId, TextView anchorView, String mer_gid, String specJson, int specId) {
        // AddCartPopupObserver animates from anchorView and closes the popup on success.
        this.activity.startAsync(((UserApi)this.activity.getService(UserApi.class, this.activity)).addSpecGoodsToCart(mer_gid, specId, shopId, specJson, 1), new AddCartPopupObserver(this, this.activity, anchorView));
    }

    final void fetchSpecSelection(View v, String shopId, String mer_gid, Product product) {
        // Adds one unit without spec data and animates from v. The product argument is not used.
        // PlusClickListener passes the goods id as the first string and the shop id as the second,
        // which is the order addGoodsToCartSimple takes.
        this.activity.startAsync(((UserApi)this.activity.getService(UserApi.class, this.activity)).addGoodsToCartSimple(shopId, mer_gid, 1), new AddCartAnimObserver(this, this.activity, v));
    }

    public void showToast(String text) {
        CartHelper.showToast(this.mContext, text);
    }

    void addToCart(Product product) {
        int productId = product.getProductId();
        String name = product.getFoodName();
        double price = product.getFoodPrice();
        int saleCount = this.saleCount;
        Cart cart = new Cart();
        cart.setName(name);
        // Ids are stored as strings, e.g. product id 42 becomes "42"; sale count and cart count
        // come from this adapter's fields, not from the product.
        cart.setProductId(productId + "");
        cart.setSaleCount(saleCount);
        cart.setPrice(price);
        CartHelper.addCart(this.mContext, cart, productId + "", this.cartCount);
    }

    void showSpecPopup(Product product, TextView anchorView) {
        // selectedSpecs is emptied first and refilled from specMap below, so the shown text lists
        // exactly the current picks.
        this.selectedSpecs.clear();
        View popupView = LayoutInflater.from(this.mContext).inflate(R.layout.layout_shop_select_spec, (ViewGroup) null);
        // -1 by -1 is MATCH_PARENT, so the popup fills the screen and its gray background dims
        // everything beneath it.
        this.popupWindow = new PopupWindow(-1, -1);
        this.popupWindow.setContentView(popupView);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setFocusable(true);
        this.nameView = (TextView) popupView.findViewById(R.id.tv_spec_header);
        this.priceView = (TextView) popupView.findViewById(R.id.tv_spec_price);
        this.specText = (TextView) popupView.findViewById(R.id.tv_spec_txt);
        // This view, found by the add-cart id, is the button that sends the add request through
        // AddToCartClickListener.
        this.closeButton = (ImageView) popupView.findViewById(R.id.btn_add_cart);
        popupView.findViewById(R.id.btn_close).setOnClickListener(this);
        RecyclerView attrRecycler = (RecyclerView) popupView.findViewById(R.id.rc_attr_list);
        attrRecycler.setLayoutManager(new LinearLayoutManager(this.mContext, 1, false));
        AttrListAdapter attrAdapter = new AttrListAdapter(R.layout.layout_attr_list_item);
        attrRecycler.setAdapter(attrAdapter);
        // Without a finished spec load, the list stays empty.
        if (this.specList != null) {
            attrAdapter.setNewData(this.specList);
        }
        this.nameView.setText(product.getFoodName());
        Iterator<String> it = this.specMap.keySet().iterator();
        while (it.hasNext()) {
            this.selectedSpecs.add(this.specMap.get(it.next()));
        }
        this.specText.setText(ListFormatter.formatList(this.selectedSpecs));
        // Skipped for 0.0, which leaves the layout's own price text in place.
        if (this.specPrice != 0.0) {
            this.priceView.setText("￥" + this.specPrice);
        }
        this.closeButton.setOnClickListener(new AddToCartClickListener(this, product, anchorView));
        attrAdapter.setOnAttrSelectedListener(new SpecSelectListener(this));
        this.popupWindow.setFocusable(true);
        this.popupWindow.setTouchInterceptor(new PopupTouchListener(this));
        // An alpha of 100 out of 255 makes the gray background about 39% opaque.
        ColorDrawable colorDrawable = new ColorDrawable(this.mContext.getResources().getColor(R.color.gray));
        this.popupWindow.setBackgroundDrawable(colorDrawable);
        this.popupWindow.getBackground().setAlpha(100);
        // Gravity 17 is Gravity.CENTER, with no offset, anchored to the decor view.
        this.popupWindow.showAtLocation(((Activity) this.mContext).getWindow().getDecorView(), 17, 0, 0);
    }

    public void loadShopCart() {
        // The context must be a MerchantTakeOutDetailActivity; its shopId is sent as a string.
        this.activity.startAsync(((UserApi)this.activity.getService(UserApi.class, this.activity)).getUserShopCart("" + ((MerchantTakeOutDetailActivity) this.mContext).shopId), new ShopCartObserver(this, this.activity));
    }

    /**
     * -2 is WRAP_CONTENT, so the icon keeps its own size, and the margins place it at the given
     * window point; e.g. (300, 900) sets leftMargin 300 and topMargin 900. This works because each
     * overlay holds only this one child.
     */
    private View positionView(ViewGroup container, View ball, int[] location) {
        int left = location[0];
        int top = location[1];
        LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(-2, -2);
        parentParams.leftMargin = left;
        parentParams.topMargin = top;
        ball.setLayoutParams(parentParams);
        return ball;
    }

    /**
     * Animates img from start_location toward the cart on a fresh overlay; both add-cart observers
     * call it with a new cart icon after a successful add.
     */
    public void flyToCart(View img, int[] start_location) {
        this.container = null;
        this.container = attachOverlayLayer();
        this.container.addView(img);
        View ball = positionView(this.container, img, start_location);
        int[] vLocation1 = new int[2];
        this.fragment.shopCart.getLocationInWindow(vLocation1);
        // The horizontal target is 20 px from the window's left edge and the vertical target is
        // the cart's top; e.g. start (300, 900) with cart top 1700 gives x = -280 and y = 800.
        int x = (0 - start_location[0]) + 20;
        int y = vLocation1[1] - start_location[1];
        System.out.println("=====x===" + x);
        System.out.println("=====y===" + y);
        TranslateAnimation translateAnimationX = new TranslateAnimation(0.0f, x, 0.0f, 0.0f);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);
        translateAnimationX.setFillAfter(true);
        TranslateAnimation translateAnimationY = new TranslateAnimation(0.0f, 0.0f, 0.0f, y);
        // X moves linearly while Y accelerates, so the icon follows a falling curve rather than a
        // straight line.
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);
        translateAnimationX.setFillAfter(true);
        // false lets each child keep its own interpolator; the 800 ms duration set on the set
        // applies to both.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(800);
        ball.startAnimation(set);
        set.setAnimationListener(new ViewHideListener(this, img));
    }

    /**
     * 防抖
     *
     * @param origninSFA  the clicked adapter
     * @param view        the clicked view
     * @param joinPoint   切入点
     * @param myAspect    myAspect 切面
     * @param proceedingJoinPoint 可执行切点
     */
    private static final void throttleClick(ShopFoodAdapter origninSFA, View view, JoinPoint joinPoint, NoDoubleClickAspect myAspect, ProceedingJoinPoint proceedingJoinPoint) {

        // If any step throws, the catch still calls dismissPopup, so an exception in the lookup
        // does not block a close tap.
        try {
            // 获取我们设置的监听方法
            MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
            java.lang.reflect.Method method = signature.getMethod();
            // 判断方法是否有自定义的注解
            boolean isAnnotationPresent = method != null && method.isAnnotationPresent(io.cxc.user.tool.click.NoDoubleClick.class);
            // 给定默认的防抖时间
            int clickInterval = NoDoubleClickAspect.getInterval();
            if (isAnnotationPresent) {
                // 如果有，以用户设置的为准
                clickInterval = method.getAnnotation(io.cxc.user.tool.click.NoDoubleClick.class).value();
            }
            // 获取我们切点的视图
            View clickedView = myAspect.findClickedView(proceedingJoinPoint.getArgs());
            // 判断是否可以进入那个方法
            // 如果切点拿不到就走我们设置的默认间隔时间
            if (clickedView != null) {
                // 获取到切点的id
                int viewId = clickedView.getId();
                // Views named in the annotation, by id or by id name, bypass the interval but
                // still record the click time.
                if (isAnnotationPresent) {
                    io.cxc.user.tool.click.NoDoubleClick noDoubleClick = method.getAnnotation(io.cxc.user.tool.click.NoDoubleClick.class);
                    // 获取排除视图的通过id设置int类型数组
                    int[] excepts = noDoubleClick.except();
                    for (int exceptId : excepts) {
                        // 如果切点的视图在此就放过
                        if (exceptId == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            dismissPopup(origninSFA, view, proceedingJoinPoint);
                            return;
                        }
                    }
                    // 获取排除视图的通过名字来设置String数组
                    String[] exceptIdNames = noDoubleClick.exceptIdName();
                    // 获取视图的资源
                    Resources resources = clickedView.getResources();
                    for (String exceptName : exceptIdNames) {
                        // 如果在里面就放过
                        if (resources.getIdentifier(exceptName, "id", clickedView.getContext().getPackageName()) == viewId) {
                            NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                            dismissPopup(origninSFA, view, proceedingJoinPoint);
                            return;
                        }
                    }
                }
                // A click refused here reaches the same check below once more and is dropped if
                // that refuses it too.
                if (myAspect.shouldAllowClick(clickInterval)) {
                    NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                    dismissPopup(origninSFA, view, proceedingJoinPoint);
                    return;
                }
            }
            if (myAspect.shouldAllowClick(clickInterval)) {
                NoDoubleClickAspect.setLastClickTime(System.currentTimeMillis());
                dismissPopup(origninSFA, view, proceedingJoinPoint);
            }
        } catch (Exception e) {
            dismissPopup(origninSFA, view, proceedingJoinPoint);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Product productsBean) {
        int position = holder.getPosition();
        ImageView imgIcon = (ImageView) holder.getView(R.id.iv_shop_food_img);
        ImageView btn_minus = (ImageView) holder.getView(R.id.iv_add_minus);
        ImageView btn_add = (ImageView) holder.getView(R.id.iv_add_plus);
        TextView quantity = (TextView) holder.getView(R.id.btn_spec);
        TextView cartAmount = (TextView) holder.getView(R.id.tv_add_count);
        LinearLayout header = (LinearLayout) holder.getView(R.id.ll_food_header);
        holder.itemView.setContentDescription(productsBean.getType());
        // Tag 1 marks the first row, 2 a row that starts a new type and 3 a row continuing the
        // previous type; setVisibility(0) is VISIBLE and 8 is GONE, so headers show only for tags
        // 1 and 2.
        if (position == 0) {
            header.setVisibility(0);
            holder.itemView.setTag(1);
        } else if (productsBean.getType().equals(getData().get(position - 1).getType())) {
            header.setVisibility(8);
            holder.itemView.setTag(3);
        } else {
            header.setVisibility(0);
            holder.itemView.setTag(2);
        }
        holder.setText(R.id.tv_food_header, productsBean.getType()).setText(R.id.tv_shop_food_sale, "月售：" + productsBean.getSalesCount()).setText(R.id.tv_shop_food_name, productsBean.getFoodName()).setText(R.id.tv_shop_food_price, "￥" + productsBean.getFoodPrice());
        String imgUrl = productsBean.getImageUrl();
        // An image URL of "1" shows the bundled error image instead of loading from the network.
        if (!"1".equals(imgUrl)) {
            Glide.with(this.mContext).load(imgUrl).into(imgIcon);
        } else {
            imgIcon.setImageResource(R.mipmap.errorimg);
        }
        // State 1 shows the spec button and hides the plus button; any other state does the
        // reverse.
        if (productsBean.getState() == 1) {
            quantity.setVisibility(0);
            btn_add.setVisibility(8);
        } else {
            quantity.setVisibility(8);
            btn_add.setVisibility(0);
        }
        // New listeners are made on every bind, so a recycled row acts on the product it now
        // shows.
        btn_minus.setOnClickListener(new DecreaseClickListener(this, cartAmount, productsBean, btn_minus));
        quantity.setOnClickListener(new RemoveClickListener(this, productsBean, quantity));
        btn_add.setOnClickListener(new PlusClickListener(this, productsBean));
    }
}
