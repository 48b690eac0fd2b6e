/*
 * Binds a list of ShoppingCartBean merchants to an expandable list, with one group row per
 * merchant and one child row per goods item in that merchant's getGoods() list. Group rows show
 * the merchant name, a selection icon and an edit toggle. Child rows show the goods details, and
 * the last child of each merchant also shows the merchant's fees, discount, amount payable and
 * checkout button. Every clickable view gets the same ShopCarClickListener, plus tags that tell it
 * which merchant, goods row or goods object was tapped. Until setData supplies a list, every count
 * is zero, and updateGoods needs the context to be a ShopCarActivity.
 */
package io.cxc.user.shop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.date.AmountUtils;
import io.cxc.user.date.ImagePicker;
import io.cxc.user.entity.bean.ShoppingCartBean;
import io.cxc.user.ui.shop.activity.ShopCarActivity;
import io.cxc.user.navigation.OnSelectChangedListener;
import io.cxc.user.navigation.ShoppingCartSelector;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class CartExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Select-all icon that lives outside the list. It is supplied by setData and refreshed on
     * every group bind from whether all groups are selected.
     */
    private ImageView headerImage;

    /**
     * Cached in the group row's tag, so a recycled row skips the findViewById lookups.
     */
    class GroupHolder {
        TextView shopName;
        TextView editButton;
        ImageView checkBox;
        public RelativeLayout container;
    }

    /**
     * Holds both the goods views and the merchant summary views (fees, discount, amount payable,
     * pay button), and all of them are bound on every child row.
     */
    class ChildHolder {
        public TextView packPriceLabel;
        public TextView packPriceText;
        public TextView sendPriceLabel;
        public TextView sendPriceText;
        public TextView packLabel;
        public TextView packText;
        public TextView offerText;
        public TextView payButton;
        public TextView actualPayText;
        public QMUIRadiusImageView goodsImage;
        TextView goodsName;
        TextView attributeText;
        ImageView checkBox;
        LinearLayout normalLayout;
        RelativeLayout editLayout;
        ImageView minusButton;
        ImageView addButton;
        TextView specText;
        TextView payPriceText;
        TextView originPriceText;
        TextView payNumberText;
        TextView numberText;
        RelativeLayout bottomLayout;
    }

    Context context;
    /**
     * Starts empty, so the list shows no rows until setData. setData stores the caller's list
     * itself, so later changes to that list appear on the next rebind.
     */
    List<ShoppingCartBean> cartList = new ArrayList();
    /**
     * Stays null until setOnShoppingCartChangeListener is called, and is read only by
     * notifyCartChanged.
     */
    private OnSelectChangedListener changeListener;

    public CartExpandableAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return cartList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Each merchant's goods list must be non-null, because its size is read directly.
        return cartList.get(i).getGoods().size();
    }

    @Override
    public Object getGroup(int i) {
        return cartList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return cartList.get(i).getGoods().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Ids are just positions and hasStableIds returns false, so the list cannot follow rows
        // across data changes by id.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    /**
     * Value reported to the change listener by notifyCartChanged.
     */
    boolean allSelected = false;
    /**
     * One listener instance, built with this adapter, serves every row and tells clicks apart by
     * the clicked view and its tag.
     */
    View.OnClickListener itemClickListener = new ShopCarClickListener(this);

    @Override
    public View getGroupView(int i, boolean isExpanded,
                             View view, ViewGroup viewGroup) {
        GroupHolder gencentViewHolder = null;
        // A null view means there is nothing to recycle, so the group layout is inflated and its
        // child views are cached in a new holder.
        if (view == null) {
            gencentViewHolder = new GroupHolder();
            // Inflating against the parent with attachToRoot false gives the row its layout params
            // and leaves attaching it to the list.
            view = LayoutInflater.from(context).inflate(R.layout.layout_shop_car_group, viewGroup, false);
            gencentViewHolder.shopName = view.findViewById(R.id.shop_car_group_shope);
            gencentViewHolder.editButton = view.findViewById(R.id.shop_car_group_edit);
            gencentViewHolder.checkBox = view.findViewById(R.id.shop_car_group_checkbox);
            gencentViewHolder.container = view.findViewById(R.id.shop_car_group_container);
            view.setTag(gencentViewHolder);
        } else {
            gencentViewHolder = (GroupHolder) view.getTag();
        }

        //商家名
        gencentViewHolder.shopName.setText(cartList.get(i).getMerchantName());
        //商家选中状态
        ShoppingCartSelector.updateSelectAllIcon(cartList.get(i).isGroupSelected(), gencentViewHolder.checkBox);

        //是否在編輯中。当前商家
        if (cartList.get(i).isEditing()) {
            // The caption follows the merchant's editing flag, reading 完成 while editing and 编辑
            // otherwise.
            gencentViewHolder.editButton.setText("完成");
        } else {
            gencentViewHolder.editButton.setText("编辑");
        }

        //商家下商品是否全选
        ShoppingCartSelector.updateSelectAllIcon(ShoppingCartSelector.isAllGoodsSelected(cartList.get(i).getGoods()), gencentViewHolder.checkBox);
        //全选图标
        ShoppingCartSelector.updateSelectAllIcon(ShoppingCartSelector.isAllGroupsSelected(cartList), headerImage);

        // The group position is stored as an Integer tag on the checkbox and edit button so the
        // shared listener can find the merchant. The name and container get no tag here.
        gencentViewHolder.checkBox.setTag(i);
        gencentViewHolder.checkBox.setOnClickListener(itemClickListener);
        gencentViewHolder.editButton.setTag(i);
        gencentViewHolder.editButton.setOnClickListener(itemClickListener);
        gencentViewHolder.shopName.setOnClickListener(itemClickListener);
        gencentViewHolder.container.setOnClickListener(itemClickListener);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {

        ChildHolder viewChildHolder = null;
        // Uses the same inflate-or-reuse pattern as groups. The strike-through flag on the
        // original price is set once at inflation and stays on recycled rows.
        if (view == null) {
            viewChildHolder = new ChildHolder();
            view = LayoutInflater.from(context).inflate(R.layout.layout_shop_car_item, viewGroup, false);
            viewChildHolder.goodsName = view.findViewById(R.id.shop_car_item_name);
            viewChildHolder.specText = view.findViewById(R.id.shop_car_item_gg);
            viewChildHolder.checkBox = view.findViewById(R.id.shop_car_item_checkbox);
            viewChildHolder.editLayout = view.findViewById(R.id.shop_car_item_edit);
            viewChildHolder.normalLayout = view.findViewById(R.id.shop_car_item_ne);
            viewChildHolder.minusButton = view.findViewById(R.id.shop_car_item_minus);
            viewChildHolder.addButton = view.findViewById(R.id.shop_car_item_add);
            viewChildHolder.attributeText = view.findViewById(R.id.shop_car_item_attribute);
            viewChildHolder.payPriceText = view.findViewById(R.id.shop_car_pay_price);
            viewChildHolder.originPriceText = view.findViewById(R.id.shop_car_origin_price);
            viewChildHolder.originPriceText.getPaint().setFlags(viewChildHolder.originPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间划线
            viewChildHolder.payNumberText = view.findViewById(R.id.shop_car_pay_number);
            viewChildHolder.numberText = view.findViewById(R.id.shop_car_number);
            viewChildHolder.bottomLayout = view.findViewById(R.id.count_ll);

            //包装费
            viewChildHolder.packPriceLabel = view.findViewById(R.id.shop_car_price);
            viewChildHolder.packPriceText = view.findViewById(R.id.shop_car_price_tv);
            //配送
            viewChildHolder.sendPriceLabel = view.findViewById(R.id.shop_car_price1);
            viewChildHolder.sendPriceText = view.findViewById(R.id.shop_car_price_tv1);
            viewChildHolder.packLabel = view.findViewById(R.id.shop_car_pack1);
            viewChildHolder.packText = view.findViewById(R.id.shop_car_pack);
            viewChildHolder.offerText = view.findViewById(R.id.shop_car_off_tv);
            //去结算
            viewChildHolder.payButton = view.findViewById(R.id.shop_car_pay);
            //实付
            viewChildHolder.actualPayText = view.findViewById(R.id.shop_car_is_pay);

            //图
            viewChildHolder.goodsImage = view.findViewById(R.id.shop_car_image);

            view.setTag(viewChildHolder);
        } else {
            viewChildHolder = (ChildHolder) view.getTag();
        }

        // Only the last goods row of a merchant shows the bottom layout and gets the closing
        // background. For a merchant with 3 goods, child 2 shows it and children 0 and 1 hide it.
        // Both branches set visibility because a recycled row keeps whatever state it had before.
        if (childPosition == cartList.get(groupPosition).getGoods().size() - 1) {
            viewChildHolder.bottomLayout.setVisibility(View.VISIBLE);
            view.setBackground(context.getResources().getDrawable(R.drawable.cihclist));
        } else {
            view.setBackground(context.getResources().getDrawable(R.drawable.himlsts));
            viewChildHolder.bottomLayout.setVisibility(View.GONE);
        }

        //商家信息
        ShoppingCartBean ca = cartList.get(groupPosition);

        //  包装费
        if (ca.getPack_price() == 0) {
            // A zero pack price hides both its label and its amount. The send money below follows
            // the same rule.
            viewChildHolder.packPriceLabel.setVisibility(View.GONE);
            viewChildHolder.packPriceText.setVisibility(View.GONE);
        } else {
            viewChildHolder.packPriceLabel.setVisibility(View.VISIBLE);
            viewChildHolder.packPriceText.setVisibility(View.VISIBLE);
            viewChildHolder.packPriceText.setText("￥" + ca.getPack_price());
        }
        //  配送费
        if (ca.getSend_money() == 0) {
            viewChildHolder.sendPriceText.setVisibility(View.GONE);
            viewChildHolder.sendPriceLabel.setVisibility(View.GONE);
        } else {
            viewChildHolder.sendPriceText.setVisibility(View.VISIBLE);
            viewChildHolder.sendPriceLabel.setVisibility(View.VISIBLE);
            viewChildHolder.sendPriceText.setText("￥" + ca.getSend_money());
        }
        // 已优惠n元
        double numx = AmountUtils.round(ca.getOffer_money());
        // The rounded discount is turned into text first so that its length can size the colour
        // span.
        String offnum = numx + "";

        SpannableString spannable = new SpannableString("已优惠" + offnum + "元");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F95959"));
        // The span starts at 3, just after the three characters of 已优惠, and covers only the
        // number. For offnum "12.5" the text is 已优惠12.5元 and characters 3 to 7 are coloured.
        spannable.setSpan(colorSpan, 3, offnum.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewChildHolder.offerText.setText(spannable);

        // The amount payable is the merchant's actually_money, rounded through AmountUtils before
        // it is shown.
        double actuallyMoney = AmountUtils.round(ca.getActually_money());
        viewChildHolder.actualPayText.setText("￥" + actuallyMoney);

        //未达到起送
        if (ca.getAll_money() < ca.getSend_price()) {
            // Below the minimum order, the button shows the shortfall instead of 去结算. With a send
            // price of 20 and an all_money of 15, the 5 is rounded and shown inside 还差…起送.
            viewChildHolder.payButton.setBackground(context.getResources().getDrawable(R.drawable.jieshangbtn));
            viewChildHolder.payButton.setTextColor(context.getResources().getColor(R.color.bt_title_color));
            double m = ca.getSend_price() - ca.getAll_money();
            viewChildHolder.payButton.setText("还差" + AmountUtils.round(m) + "起送");
        } else {//满足起送条件
            viewChildHolder.payButton.setBackground(context.getResources().getDrawable(R.drawable.jieshangbtn1));
            viewChildHolder.payButton.setTextColor(context.getResources().getColor(R.color.black));
            viewChildHolder.payButton.setText("去结算");
        }
        // The button keeps both the merchant position and its current caption as keyed tags, so
        // the click listener can read both.
        viewChildHolder.payButton.setTag(R.id.tag_shop_id, groupPosition);
        viewChildHolder.payButton.setTag(R.id.tag_pos, viewChildHolder.payButton.getText().toString());

        //查询商品信息
        ShoppingCartBean.Goods dish = cartList.get(groupPosition).getGoods().get(childPosition);

        //菜图
        ImagePicker.loadImage(context, dish.getGoodsLogo(), viewChildHolder.goodsImage);

        //选中状态
        boolean isChildSelected = cartList.get(groupPosition).getGoods().get(childPosition).isChildSelected();//选中状态
        // The per-item editing flag decides whether the normal layout or the edit layout is shown
        // below.
        boolean editing = dish.isEditing();
        String price = "¥" + dish.getPrice();//价格
        String originPrice = "¥" + dish.getMkPrice();//原价
        int count = dish.getNumber();//数量
        String str = dish.getPdtDesc();//属性
        String foodName = cartList.get(groupPosition).getGoods().get(childPosition).getGoodsName();

        // The checkbox and spec text carry a "group,child" string tag, so "1,0" means the first
        // goods item of the second merchant. The minus and add buttons carry the goods object
        // itself.
        viewChildHolder.checkBox.setTag(groupPosition + "," + childPosition);
        //商品信息
        viewChildHolder.goodsName.setText(foodName);//name
        viewChildHolder.payPriceText.setText(price);
        viewChildHolder.originPriceText.setText(originPrice);
        viewChildHolder.payNumberText.setText("X " + count);
        viewChildHolder.numberText.setText(count + "");
        viewChildHolder.attributeText.setText(str);//属性
        viewChildHolder.minusButton.setTag(dish);//tag for isAdding and modify
        viewChildHolder.addButton.setTag(dish);//tag for isAdding
        viewChildHolder.specText.setTag(groupPosition + "," + childPosition);
        viewChildHolder.specText.setTag(groupPosition + "," + childPosition);//tag for modify, the groupPosition and childPosition

        //图
        ShoppingCartSelector.updateSelectAllIcon(isChildSelected, viewChildHolder.checkBox);
        // Both branches set both layouts, so a recycled row never keeps the previous item's mode.
        if (editing) {
            viewChildHolder.normalLayout.setVisibility(View.GONE);
            viewChildHolder.editLayout.setVisibility(View.VISIBLE);
        } else {
            viewChildHolder.normalLayout.setVisibility(View.VISIBLE);
            viewChildHolder.editLayout.setVisibility(View.GONE);
        }

        // Listeners are reattached on every bind. Because the same instance is shared, this
        // creates no new objects.
        viewChildHolder.checkBox.setOnClickListener(itemClickListener);
        viewChildHolder.specText.setOnClickListener(itemClickListener);
        viewChildHolder.minusButton.setOnClickListener(itemClickListener);
        viewChildHolder.addButton.setOnClickListener(itemClickListener);
        viewChildHolder.normalLayout.setOnClickListener(itemClickListener);
        viewChildHolder.payButton.setOnClickListener(itemClickListener);
        return view;
    }

    /**
     * With false, the list itself never treats child rows as selectable. Taps reach only the
     * per-view listeners set in getChildView.
     */
    @Override
    public boolean isChildSelectable(int i, int i1) {
        return false;
    }

    public void setOnShoppingCartChangeListener(OnSelectChangedListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Reads the listener into a local before the null check and reports allSelected. Nothing
     * happens when no listener is set.
     */
    final void notifyCartChanged() {
        OnSelectChangedListener listener = this.changeListener;
        if (listener != null) {
            listener.onSelectChanged(allSelected);
        }
    }

    final void refresh() {
    }

    /**
     * Replaces the cart data and the header icon by reference. The icon is used from the next
     * group bind onward.
     */
    public void setData(List<ShoppingCartBean> list, ImageView headerImage) {
        this.cartList = list;
        this.headerImage = headerImage;
        refresh();
    }

    /**
     * Returns the same listener instance that every row uses.
     */
    public View.OnClickListener getClickListener() {
        return itemClickListener;
    }

    /**
     * Sends the new quantity for a goods id through UserApi.modifyCartItem and lets the activity
     * run the request with a ShopCarObserver bound to this adapter. The constructor's context must
     * be a ShopCarActivity, or the cast throws ClassCastException.
     */
    void updateGoods(String goods_id, int number) {
        ShopCarActivity shopCarActivity = (ShopCarActivity) context;
        UserApi service = shopCarActivity.getService(UserApi.class, shopCarActivity);
        Observable dishsResponse = service.modifyCartItem(goods_id, number);
        shopCarActivity.startAsync(dishsResponse, new ShopCarObserver(this, shopCarActivity, shopCarActivity));

    }
}
