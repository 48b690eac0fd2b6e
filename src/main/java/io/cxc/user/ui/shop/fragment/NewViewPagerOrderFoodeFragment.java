/*
 * Shows one shop's menu as two linked lists, category tags on the left and products on the right,
 * along with a cart bar and a cart popup. Product data arrives through a TakeOutEvent on EventBus.
 * That fills both adapters and positionIndexMap, which links a tag to a product row. Tapping a tag
 * scrolls the product list to that row. Scrolling the product list updates the sticky header and
 * the selected tag, and scrollSyncPending settles which of the two wins right after a tap. Cart
 * requests go to UserApi with this shop's id, and updateCartSummary and showCartPopup turn a cart
 * into the bottom bar and the popup.
 */
package io.cxc.user.ui.shop.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.date.DialogUtil;
import io.cxc.user.date.DimenUtils;
import io.cxc.user.date.NavBarUtils;
import io.cxc.user.entity.MenuTagSection;
import io.cxc.user.entity.bean.Product;
import io.cxc.user.entity.bean.UsershopCartBean;
import io.cxc.user.entity.event.TakeOutEvent;
import io.cxc.user.shop.adapter.CartAdapter;
import io.cxc.user.shop.adapter.MenuTagAdapter;
import io.cxc.user.shop.adapter.ShopFoodAdapter;
import io.cxc.user.navigation.CartHelper;
import io.cxc.user.navigation.RecyclerScrollHelper;
import io.cxc.user.ui.shop.activity.MerchantTakeOutDetailActivity;
import io.cxc.user.ui.shop.activity.SubmitOrderActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The host activity must be a MerchantTakeOutDetailActivity, because loadCart, clearCart, checkout
 * and bindCartList all cast the context to it to read shopId.
 */
public class NewViewPagerOrderFoodeFragment extends BaseFragment implements View.OnClickListener {

    /**
     *  左侧菜单适配器
     */
    public MenuTagAdapter menuTagAdapter;

    /**
     * 右侧列表适配器
     */
    private ShopFoodAdapter productAdapter;

    @BindView(R.id.fragment_shop_menu_list_recycler_view)
    RecyclerView leftRecyclerView;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.header_view_text)
    TextView headerViewText;
    @BindView(R.id.header_view)
    LinearLayout headerView;
    @BindView(R.id.shop_cart)
    public ImageView shopCart; //小购物车
    @BindView(R.id.buy_num)
    TextView buyNumView;
    @BindView(R.id.cart_frame)
    FrameLayout cartFrame;
    @BindView(R.id.mPriceSumView)
    TextView mPriceSumView;
    @BindView(R.id.selectedView)
    TextView selectedView;
    @BindView(R.id.view_bottom)
    RelativeLayout viewBottom; //购物车底部布局


    private List<MenuTagSection> menuTags;
    /**
     * The key is a product's position field, which is the index of its menu tag, and the value is
     * that product's index in products. Only products whose position is not -1 are added, and a
     * key seen twice keeps the later index.
     */
    final Map<Integer, Integer> positionIndexMap = new HashMap<>();

    /**
     * The scroll listener indexes this list with adapter positions, so it must be the same list,
     * in the same order, that productAdapter shows.
     */
    private ArrayList<Product> products;


    /**
     * Set by every cart that comes back. The "TAKE_OUT_ORDER" reset reuses it to show the minimum
     * order price again.
     */
    private String send_price; //起送价

    //购物车列表Item
    private ListView popupListView;

    DialogUtil confirmDialog;
    private TextView popupTitleView; //标题
    /**
     * It is built anew by each showCartPopup call, and updateCartSummary dismisses it when the
     * cart comes back empty.
     */
    public PopupWindow cartPopup; //购物车控件

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_new_view_pager_order_food;
    }

    private Context context;


    @Override
    public void initPresenter() {
    }


    /**
     * 是否初始化
     */
    boolean initialized;

    /**
     * Empties this shop's cart on the server. OrderFoodRequestSubscriber then reloads the cart with
     * pending set, which refreshes and closes the cart popup. The host activity must be a
     * MerchantTakeOutDetailActivity, or the cast throws.
     */
    final void clearCart() {
        startAsync(getBaseActivity().getService(UserApi.class, getBaseActivity())
                .clearShopCart(((MerchantTakeOutDetailActivity) context).shopId + ""), new OrderFoodRequestSubscriber(this, this));
    }

    /**
     * Lifts the bottom cart bar above the navigation bar by setting its bottom margin to the bar
     * height plus 11. For example, a 48 px navigation bar gives a 59 px margin. When the height is
     * 0, the layout params are left unchanged.
     */
    private void applyBottomInset() {
        navBarHeight = NavBarUtils.getNavBarHeight(getContext());
        if (navBarHeight != 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewBottom.getLayoutParams();
            params.setMargins(0, 0, 0, navBarHeight + 11);
            viewBottom.setLayoutParams(params);
        }
    }

    private void bindClickListeners() {
        cartFrame.setOnClickListener(this);
        selectedView.setOnClickListener(this);
    }

    private void setupRecyclerViews() {
        menuTagAdapter = new MenuTagAdapter(R.layout.item_order_food_from_left_list);
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        leftRecyclerView.setAdapter(menuTagAdapter);
        // A tap selects the tag and sets scrollSyncPending before scrolling, so the scroll
        // callbacks that follow keep this tag selected. If the tag has no entry in
        // positionIndexMap, it stays selected but the product list does not move.
        menuTagAdapter.setOnItemClickListener((adapter, view, position) -> {
            scrollSyncPending = true;
            menuTagAdapter.selectPosition(position);
            Integer index = positionIndexMap.get(position);
            if (index == null) {
                return;
            }
            RecyclerScrollHelper.scrollToPositionCentered(mRecyclerView, index);
        });

        productAdapter = new ShopFoodAdapter(R.layout.item_order_food_from_right_list, this, context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(productAdapter);
        // It keeps the sticky header and the left selection in step with the product list.
        mRecyclerView.addOnScrollListener(new HeaderScrollListener());
    }

    /**
     * 底部
     */
    private int navBarHeight;

    @Override
    public void initView() {
        // Registering here lets onMessageEvent receive TakeOutEvent posts on the main thread.
        EventBus.getDefault().register(this);
        context = getContext();


        setupRecyclerViews();
        applyBottomInset();
        bindClickListeners();

        // Views and adapters are ready by this point, so the first cart result can write into the
        // bottom bar.
        initialized = true;
        loadCart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selectedView: //去结算
                // The guard compares the shown text with the exact string "￥0.0". An empty cart is
                // handled differently, since updateCartSummary disables selectedView instead.
                if (TextUtils.equals(mPriceSumView.getText().toString(), "￥0.0")) {
                    Toast.makeText(context, "支付金额为0，请加购商品再结算！", Toast.LENGTH_SHORT).show();
                } else {
                    SubmitOrderActivity.start(getActivity(), ((MerchantTakeOutDetailActivity) context).shopId + "", 1);
                }
                break;
            case R.id.cart_frame: //购物车图标
                // Tapping the cart reloads it from the server instead of showing data held here.
                loadCart();
                break;
            case R.id.shop_cart: //购物车图标
                loadCart();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (productAdapter != null) {
            // This is skipped when setupRecyclerViews never ran, because cartCount is read from
            // productAdapter.
            CartHelper.resetCartCount(getActivity(), productAdapter.cartCount);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TakeOutEvent event) {
        // The field is assigned before the check, so a null or empty payload still replaces
        // products while both adapters keep their old data.
        if (TextUtils.equals(event.getTag(), "TAKE_OUT_DATA")) {
            products = (ArrayList<Product>) event.getObject();
            if (products != null && products.size() != 0) {
                menuTags = menuTagAdapter.buildMenuSections(products);
                // Example: positions [0, -1, -1, 1] give the map {0→0, 1→3}, so tapping tag 1
                // scrolls to product row 3.
                for (int i = 0; i < products.size(); i++) {
                    if (products.get(i).position != -1) {
                        positionIndexMap.put((products.get(i).position), i);
                    }
                }
                menuTagAdapter.setNewData(menuTagAdapter.buildMenuSections(products));
                productAdapter.setNewData(products);
                // This sets the header to the first product's type before any scroll event has
                // fired.
                headerViewText.setText(products.get(0).getType());
            }
        }
        // This sets the same empty-bar state as the empty branch of updateCartSummary, using the
        // send_price from the last cart, but it leaves the popup alone.
        if (TextUtils.equals(event.getTag(), "TAKE_OUT_ORDER")) { //订单提交,需要清空购物车和购物车列表
            buyNumView.setVisibility(View.GONE);
            mPriceSumView.setText("未选购商品");
            selectedView.setEnabled(false);
            selectedView.setText("￥" + send_price + "起送");
            selectedView.setTextColor(context.getResources().getColor(R.color.color_8D8D8D));
            selectedView.setBackgroundResource(R.drawable.ic_bg_buy_gay);
        }
        if (TextUtils.equals(event.getTag(), "TAKE_OUT_NOTOFY")) { //刷新左侧菜单
            menuTagAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载购物车列表数据
     */
    public void loadCart() {

        // The result goes to OrderCartSubscriber. The shop id is sent as a string.
        startAsync(getBaseActivity().getService(UserApi.class, getBaseActivity())
                .getUserShopCart(((MerchantTakeOutDetailActivity) context).shopId + ""), new OrderCartSubscriber(this, this));
    }

    /**
     * Keeps the sticky header's text on the section of the top child, syncs the left tag, and
     * pushes the header up when the next section's row reaches it.
     */
    private class HeaderScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(android.support.v7.widget.RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //滑动RecyclerView时设置悬停标签的文字

            View childAt = recyclerView.getChildAt(0);
            // The content description of the top child serves as the section title. A child
            // without one leaves the header and the tag selection unchanged.
            if (childAt != null && childAt.getContentDescription() != null) {
                headerView.setVisibility(View.VISIBLE);
                String title = String.valueOf(childAt.getContentDescription());
                headerViewText.setText(title);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                if (products.get(firstVisibleItemPosition).position != -1) {
                    int position = products.get(firstVisibleItemPosition).position;
                    // Right after a tag tap, the first visible product may belong to a different
                    // tag than the tapped one. The tapped selection is kept for this one callback.
                    if (scrollSyncPending && menuTagAdapter.getSelectedPosition() != position) {
                        position = menuTagAdapter.getSelectedPosition();
                    }
                    RecyclerScrollHelper.scrollToPositionCentered(leftRecyclerView, position);
                    menuTagAdapter.selectPosition(position);
                }
                // This is cleared only when a titled child was found, so just the first such
                // callback after a tap is overridden.
                scrollSyncPending = false;
            }


            // Picks the child under the header's horizontal middle, one pixel below its bottom
            // edge.
            View view = recyclerView.findChildViewUnder(headerView.getMeasuredWidth() / 2, headerView.getMeasuredHeight() + 1);
            if (view != null && view.getTag() != null) {
                int tag = (int) view.getTag();
                int dealtY = view.getTop() - headerView.getMeasuredHeight();
                // When that child's tag is 2, the header moves by its top minus the header height.
                // For example, a 40 px header and a child top of 25 give a translation of -15, so
                // the incoming row pushes the header up. In every other case the header goes back
                // to 0.
                if (tag == 2) {
                    if (view.getTop() > 0) {//getTop() 可以得到这个view 上边缘 距离recyclerview的距离
                        headerView.setTranslationY(dealtY);
                    } else {
                        headerView.setTranslationY(0);
                    }
                } else {
                    headerView.setTranslationY(0);
                }
            }
        }
    }

    /**
     * 下部购物车信息更新
     * @param bean
     */
    public void updateCartSummary(UsershopCartBean bean) {
        if (bean == null) {
            return;
        }
        int num = 0;
        send_price = bean.getData().getSend_price();
        if (bean.getData().getGoods().size() == 0) {
            if (cartPopup != null && cartPopup.isShowing()) {
                cartPopup.dismiss();
            }
            buyNumView.setVisibility(View.GONE);
            mPriceSumView.setText("未选购商品");
            selectedView.setEnabled(false);
            selectedView.setText("￥" + send_price + "起送");
            selectedView.setTextColor(context.getResources().getColor(R.color.color_8D8D8D));
            selectedView.setBackgroundResource(R.drawable.ic_bg_buy_gay);

        } else {
            // popupTitleView is set only after showCartPopup has run at least once.
            if (popupTitleView != null) {
                popupTitleView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                popupTitleView.setFocusable(true);
            }
            List<UsershopCartBean.DataBean.GoodsBean> cartBeans = bean.getData().getGoods();
            int size = cartBeans.size();
            // The badge shows the sum of getAllnum over all cart lines. For example, lines with 2
            // and 3 items show "5".
            for (int i = 0; i < size; i++) {
                num += cartBeans.get(i).getAllnum();
            }
            buyNumView.setVisibility(View.VISIBLE);
            buyNumView.setText(num + "");
            mPriceSumView.setText("￥" + bean.getData().getAllprice());
            // Any state other than 0 reaches the else branch, which enables checkout.
            if (bean.getData().getState() == 0) { //还差起送
                selectedView.setEnabled(false);
                selectedView.setText("还差" + bean.getData().getDifference_price() + "起送");
                selectedView.setTextColor(context.getResources().getColor(R.color.white));
                selectedView.setBackground(context.getResources().getDrawable(R.drawable.ic_bg_buy));
            } else if (bean.getData().getState() == 0) {
                selectedView.setEnabled(false);
                selectedView.setText("还差" + bean.getData().getDifference_price() + "起送");
                selectedView.setTextColor(context.getResources().getColor(R.color.white));
                selectedView.setBackground(context.getResources().getDrawable(R.drawable.ic_bg_buy));
            } else { //可以结算
                selectedView.setEnabled(true);
                selectedView.setText("去结算");
                selectedView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                selectedView.setBackgroundResource(R.drawable.ic_bg_buy_black);
            }

        }
    }

    public CartAdapter cartListAdapter = null;

    public TextView packFeeLabel; //包装费标签
    public TextView packFeeView; //包装费价格

    /**
     * Each call builds a new DialogUtil and a new popup as wide as the screen. Its height is the
     * screen height minus twice the cart frame height, plus 10. For example, a 1920 px screen and
     * a 150 px frame give 1630. The popup is anchored below cartFrame.
     */
    void showCartPopup(UsershopCartBean.DataBean bean) {
        confirmDialog = new DialogUtil();
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_cart_list, null);
        int height = DimenUtils.getScreenHeight(getActivity()) - cartFrame.getHeight() * 2 + 10;

        cartPopup = new PopupWindow(popupView, DimenUtils.getScreenWidth(getActivity()), height);
        cartPopup.setContentView(popupView);
        popupTitleView = (TextView) popupView.findViewById(R.id.popup_title);
        // Tapping the title asks for confirmation before the cart is cleared.
        popupTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmClearCart();
            }
        });
        popupListView = (ListView) popupView.findViewById(R.id.popup_cart_list);
        packFeeLabel = (TextView) popupView.findViewById(R.id.popup_cart_pack_fee_label);
        packFeeView = (TextView) popupView.findViewById(R.id.popup_cart_pack_fee);

        // The packing fee row is filled only when there are goods, and is blanked otherwise.
        if (bean.getGoods().size() != 0) {
            packFeeLabel.setText("包装费");
            packFeeView.setText("￥" + bean.getAll_pack_price());
        } else {
            packFeeLabel.setText("");
            packFeeView.setText("");
        }
        // The bottom bar total is rewritten so it matches the cart shown in the popup.
        mPriceSumView.setText("￥" + bean.getAllprice());

        bindCartList(popupListView, bean);

        cartPopup.setFocusable(true);
        // A finger lifted above the popup's top edge (negative y) dismisses it and consumes the
        // event. Every other touch passes through.
        cartPopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int y = (int) motionEvent.getY();
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (y < 0) {
                        cartPopup.dismiss();
                        return true;
                    }
                }
                return false;
            }
        });
        popupView.findViewById(R.id.mRlHeader).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cartPopup != null) {
                    cartPopup.dismiss();
                }
            }
        });
        // An alpha of 100 out of 255 makes the background partly see-through.
        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.colorPrimary));
        cartPopup.setBackgroundDrawable(dw);
        cartPopup.getBackground().setAlpha(100);
        cartPopup.showAsDropDown(cartFrame);
    }

    //绑定购物车项目数据
    private void bindCartList(ListView listView, UsershopCartBean.DataBean bean) {
        // The adapter receives both list adapters and popupListView, so a cart change can also
        // refresh the menu. popupListView is the same view as listView when this is called from
        // showCartPopup.
        cartListAdapter = new CartAdapter(this, context, bean, productAdapter, menuTagAdapter, popupListView,((MerchantTakeOutDetailActivity) context).shopId + "");
        listView.setAdapter(cartListAdapter);

    }


    boolean pending;

    final void confirmClearCart() {
        // confirmDialog is created only in showCartPopup, so this relies on the popup having been
        // shown, which is where its only caller, the title tap, lives.
        confirmDialog.showMessageDialog(context, "温馨提示", "确认删除购物车商品吗?", new OrderFoodDialogCallback(this));

    }


    /**
     * Set by a tag tap and cleared by the scroll listener, as described above.
     */
    boolean scrollSyncPending;
}
