/*
 * Shows the user's cart as shops with their goods in an expandable list inside a SpringView with
 * pull-to-refresh and load-more. Each load asks for page pageNum, rebuilds shoppingCarts from the
 * answer and hands it to CartExpandableAdapter, which reports selection changes back through
 * onSelectChanged. The 编辑 button switches an edit mode that shows the bottom bar. Its delete
 * button passes the selected cart ids to a confirm dialog, and a successful delete or a
 * TakeOutRefreshEvent reloads the cart.
 */
package io.cxc.user.ui.shop.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.base.CallBack;
import io.cxc.user.date.DialogUtil;
import io.cxc.user.entity.RequestSucceedBean;
import io.cxc.user.entity.bean.ShopCartBean;
import io.cxc.user.entity.bean.ShoppingCartBean;
import io.cxc.user.entity.event.TakeOutRefreshEvent;
import io.cxc.user.shop.adapter.CartExpandableAdapter;
import io.cxc.user.navigation.OnSelectChangedListener;
import io.cxc.user.navigation.ShoppingCartSelector;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:<br>
 * 购物车界面
 */
public class ShopCarActivity extends BaseActivity implements View.OnClickListener {
	@BindView(R.id.ivCartEmpty)
	ImageView ivCartEmpty;
	@BindView(R.id.tvIvCartEmpty)
	TextView tvIvCartEmpty;
	@BindView(R.id.rlShoppingCartEmpty)
	RelativeLayout rlShoppingCartEmpty;
	@BindView(R.id.expandableListView)
	ExpandableListView expandableListView;
	@BindView(R.id.ivSelectAll)
	ImageView ivSelectAll;
	@BindView(R.id.tvDelete)
	TextView tvDelete;
	@BindView(R.id.rlBottomBar)
	RelativeLayout rlBottomBar;
	@BindView(R.id.llSelectAll)
    LinearLayout llSelectAll;
	@BindView(R.id.springView)
	SpringView springView;
	DialogUtil confirmDialog;
	/**
	 * Page sent to the server; load-more raises it first and a failed load-more lowers it again.
	 */
	int pageNum = 1;
	boolean isChecked = false;
	boolean isFirstLoad = true;

	private CartExpandableAdapter cartAdapter;
	/**
	 * Groups shown by the adapter, one per shop, rebuilt on each successful load.
	 */
	List<ShoppingCartBean> shoppingCarts = new ArrayList<ShoppingCartBean>();

	SpringView.OnFreshListener refreshListener = new SpringView.OnFreshListener() {
		@Override
		public void onRefresh() {
			// Pull-to-refresh requests the current pageNum again.
			loadCartData(false);
		}

		@Override
		public void onLoadmore() {
			// Raised before the call so the request asks for the next page.
			++pageNum;
			loadCartData(true);
		}
	};

	@Override
	public void initPresenter() {

	}

	@Override
	public void initView() {
        // Registered so a TakeOutRefreshEvent reloads the cart.
        EventBus.getDefault().register(this);
		initTitleBar();
        tvDelete.setOnClickListener(this);
		initListView();
		// initListView has already set up the adapter the callback feeds; confirmDialog is only
		// used from the delete button, so it can be created after this first load is sent.
		loadCartData(false);
		initExpandableList();
		confirmDialog = new DialogUtil();
	}

	/**
	 * 初始化listView
	 */
	private void initListView() {
		cartAdapter = new CartExpandableAdapter(this);
		springView.setHeader(new DefaultHeader(this));
		springView.setFooter(new DefaultFooter(this));
		springView.setListener(refreshListener);
		expandableListView.setAdapter(cartAdapter);
		cartAdapter.setOnShoppingCartChangeListener(new OnSelectChangedListener() {

			@Override
			public void onSelectChanged(boolean isCheck) {
				// The adapter holds shoppingCarts itself (setData keeps the list), so the
				// selection it changed is already in this list.
				expandAllGroups();
				// Sets the select-all icon from the state the adapter reports.
				if (isCheck) {
					ivSelectAll.setImageResource(R.drawable.pay_type_checked);
				} else {
					ivSelectAll.setImageResource(R.drawable.pay_type_unchecked);
				}
			}
		});
		// Wired only if the adapter already has a click listener at this point; otherwise
		// ivSelectAll gets no handler here.
		if (cartAdapter.getClickListener() != null) {
			ivSelectAll.setOnClickListener(cartAdapter.getClickListener());
		}
	}

	/**
	 * 标题栏
	 */
	private void initTitleBar() {
		initTitle();
		setTitle("购物车");
		// The bottom bar starts hidden, matching the 编辑 label; toggleEditMode keeps the two in
		// step.
		rlBottomBar.setVisibility(View.GONE);
		setRight("编辑", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				toggleEditMode();
			}
		});
	}

	/**
	 * 初始化expandableListView
	 */
	private void initExpandableList() {
		expandableListView.setGroupIndicator(null);
		expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// 点击的还是同一组，那么展开和收缩之间切换
				for (int i = 0; i < shoppingCarts.size(); i++) {
					if (i == groupPosition) {
						if (parent.isGroupExpanded(groupPosition)) {
							parent.collapseGroup(groupPosition);
						} else
							parent.expandGroup(groupPosition);
					}
				}
				// Returning true marks the click as handled, so the list does not expand or
				// collapse the group a second time and undo the toggle above.
				return true;
			}

		});

	}

	/**
	 * 切换编辑模式
	 */
	final void toggleEditMode() {
		// The right button's label is the mode flag: 编辑 means not editing, 取消 means editing; any
		// other label leaves everything unchanged.
		if (!TextUtils.isEmpty(getRightText())) {
			if (TextUtils.equals(getRightText(), "编辑")) {
				setRight("取消");
				rlBottomBar.setVisibility(View.VISIBLE);
			} else if (TextUtils.equals(getRightText(), "取消")) {
				setRight("编辑");
				rlBottomBar.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 刷新购物车数据
	 */
	final void refreshCartView() {
        // Swaps the list for the empty-cart layout when no shop is left.
        if (shoppingCarts.size() == 0) {
            showEmpty(true);
        } else {
            showEmpty(false);
        }
		cartAdapter.setData(shoppingCarts, ivSelectAll);
        cartAdapter.notifyDataSetChanged();
		// Expanded again after the data change so every shop's goods stay visible.
		expandAllGroups();
	}

    @Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tvDelete:
			// ShoppingCartSelector builds one string of the selected cart ids from shoppingCarts.
			confirmDelete(ShoppingCartSelector.getSelectedCartIds(shoppingCarts));
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (confirmDialog != null) {
			confirmDialog = null;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(TakeOutRefreshEvent event) {
		loadCartData(false);
	}
    /**
     * 删除点击
     */
    private void confirmDelete(final String cart_id) {
        // The ids go to ShopCarConfirmCallback; nothing is deleted here.
        confirmDialog.showMessageDialog(this, "温馨提示", "确认删除该商品吗?", new ShopCarConfirmCallback(this, cart_id));
    }

	//　全部展开分组
	private void expandAllGroups() {
		// Indexes 0 to size-1 match the adapter's groups because refreshCartView hands it this
		// same list.
		for (int i = 0; i < shoppingCarts.size(); i++) {
			expandableListView.expandGroup(i);
		}
	}

	//  删除购物车商品
	void deleteGoods(String ids) {
		startAsync(getService(UserApi.class, this).deleteCartItem(ids)
			, new CallBack<RequestSucceedBean>(ShopCarActivity.this) {
			@Override
			protected void onSuccess(RequestSucceedBean data) {
				// Reloads after a delete so the list and the empty state follow the server.
				loadCartData(false);
			}
		});


	}

	public void showEmpty(boolean isEmpty) {
		if (isEmpty) {
			springView.setVisibility(View.GONE);
			rlShoppingCartEmpty.setVisibility(View.VISIBLE);
		} else {
			springView.setVisibility(View.VISIBLE);
			rlShoppingCartEmpty.setVisibility(View.GONE);
		}
	}

	//获取购物车商品列表
	public void loadCartData(boolean isLoadmore) {
		startAsync(getService(UserApi.class, this).getShopCart(pageNum)
			, new CallBack<ShopCartBean>(ShopCarActivity.this) {
			@Override
			protected void onSuccess(ShopCartBean data) {
				// Stops the refresh or load-more animation; the failure path does the same.
				springView.onFinishFreshAndLoad();
                // Each success clears the list: v3/ShopCart answers every shop of pages 1 to pageNum,
                // so a load-more shows the earlier pages again with the new one.
                shoppingCarts.clear();
				// convertCartData only appends, so the clear above keeps shops from appearing
				// twice.
				convertCartData(data);
				refreshCartView();
			}

			@Override
			protected void onFailure(String msg) {
				// Only a load-more raised pageNum, so only it rolls back: 2 becomes 3 in
				// onLoadmore, and a failure sets it back to 2.
				if (isLoadmore) {
					//加载更多前页数更改回去
					pageNum--;
				}
				springView.onFinishFreshAndLoad();
				// The base CallBack handles the message after the page count is restored.
				super.onFailure(msg);
			}
		});
	}

	//转换购物车数据
	void convertCartData(ShopCartBean c) {
		// Each shop in the answer becomes one group holding its goods; the money fields are copied
		// unchanged.
		for (ShopCartBean.DataBean data : c.getData()) {
			ShoppingCartBean shop = new ShoppingCartBean();
			ArrayList<ShoppingCartBean.Goods> goodsList = new ArrayList<>();
			for (ShopCartBean.DataBean.OrderInfoBean g : data.getOrder_info()) {
				ShoppingCartBean.Goods goods = new ShoppingCartBean.Goods();
				goods.setGoodsID(g.getMer_gid());//商品　ＩＤ
				goods.setGoodsLogo(g.getThumbnail());//商品　图片;
				goods.setGoodsName(g.getOrder_name());//商品　名字;
				goods.setNumber(g.getNum());//数量;
				goods.setPdtDesc(g.getAttr_sel());//商品　样式;
				goods.setPrice(g.getPrice());//商品　价格;
				goods.setCart_id(g.getCart_id());//cart_id;
				// A check of 0 means unselected; any other value means selected.
				if (g.getCheck() == 0) {
					goods.setIsChildSelected(false);
				} else {
					goods.setIsChildSelected(true);
				}
				goodsList.add(goods);
			}
			// A shop counts as selected only when ShoppingCartSelector finds all its goods
			// selected.
			if (ShoppingCartSelector.isAllGoodsSelected(goodsList)) {
				shop.setIsGroupSelected(true);
			} else {
				shop.setIsGroupSelected(false);
			}
			shop.setMerID(data.getMer_id());//商铺ＩＤ
			shop.setMerchantName(data.getMer_name());//商铺　名字;
			shop.setActually_money(data.getActually_money());
			shop.setAll_money(data.getAll_money());
			shop.setOffer_money(data.getOffer_money());
			shop.setPack_price(data.getPack_price());
			shop.setSend_price(data.getSend_price());
			shop.setSend_money(data.getSend_money());
			shop.setGoods(goodsList);
			// Appends to shoppingCarts, so the caller must clear it first.
			shoppingCarts.add(shop);
		}

	}
	@Override
	protected int getContentResId() {
		return R.layout.shop_car_activity;
	}
}
