/*
 * Backs the cart list, where each row shows one item's attribute text, name, price and count with
 * minus and plus buttons. A button tap calls submitCartItem, which sends a cart change request.
 * CartUpdateSubscriber then calls loadCart, and CartLoadSubscriber replaces goodsList, refreshes
 * the fragment's pack fee and summary, and redraws the list. The context is used as a BaseActivity
 * for requests and as a MerchantTakeOutDetailActivity for the shop id, so it must be that
 * activity.
 */
package io.cxc.user.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.entity.bean.UsershopCartBean;
import io.cxc.user.ui.shop.activity.MerchantTakeOutDetailActivity;
import io.cxc.user.ui.shop.fragment.NewViewPagerOrderFoodeFragment;

import java.util.List;

public class CartAdapter extends BaseAdapter {
    /**
     * Runs requests and shows progress; the subscribers in this package reach it through this
     * field.
     */
    final BaseActivity activity;
    final NewViewPagerOrderFoodeFragment fragment;
    UsershopCartBean.DataBean cartData;
    /**
     * Starts as the constructor's goods list and is replaced whole by setCartData or a cart
     * reload; getCount, getItem and getView all read it.
     */
    List<UsershopCartBean.DataBean.GoodsBean> goodsList;
    private Context context;
    private final ShopFoodAdapter callback;
    private final ListView listView;
    private final MenuTagAdapter presenter;
    private final String cartId;

    public CartAdapter(NewViewPagerOrderFoodeFragment fragment, Context context, UsershopCartBean.DataBean cartData,
                       ShopFoodAdapter callback, MenuTagAdapter presenter, ListView listView, String cartId) {
        this.goodsList = cartData.getGoods();
        this.fragment = fragment;
        this.presenter = presenter;
        this.listView = listView;
        this.callback = callback;
        this.context = context;
        this.cartData = cartData;
        this.cartId = cartId;
        this.activity = (BaseActivity) context;
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UsershopCartBean.DataBean.GoodsBean goodsBean = goodsList.get(position);
        CartItemViewHolder vh;
        // Row views are inflated once and their children kept in a holder set as the tag, so a
        // recycled row skips the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cart_new, null);
            TextView spec_meal = (TextView) convertView.findViewById(R.id.spec_meal);
            TextView product = (TextView) convertView.findViewById(R.id.product);
            TextView numTV = (TextView) convertView.findViewById(R.id.number);
            TextView price = (TextView) convertView.findViewById(R.id.price);
            ImageView decreaseTV = (ImageView) convertView.findViewById(R.id.decrease);
            ImageView addTV = (ImageView) convertView.findViewById(R.id.add);
            vh = new CartItemViewHolder(spec_meal, product, numTV, price, decreaseTV, addTV);
            convertView.setTag(vh);
        } else {
            vh = (CartItemViewHolder) convertView.getTag();
        }
        vh.attrView.setText(goodsBean.getAttr_desc());
        vh.goodsName.setText(goodsBean.getGoods_name());
        vh.priceView.setText("￥" + goodsBean.getPrice());
        vh.countView.setText(String.valueOf(goodsBean.getAllnum()));
        // The count is read back from the text just set; when it is below 1, for example 0, the
        // minus button and the count are hidden and only plus remains.
        if (Integer.parseInt(vh.countView.getText().toString()) < 1) {
            vh.minusView.setVisibility(View.GONE);
            vh.countView.setVisibility(View.GONE);
        } else {
            vh.minusView.setVisibility(View.VISIBLE);
            vh.countView.setVisibility(View.VISIBLE);
        }
        // Listeners are made on every bind, so a recycled row acts on the goods now at its
        // position.
        vh.minusView.setOnClickListener(new CartDecreaseClickListener(this, position, vh, goodsBean));
        vh.plusView.setOnClickListener(new CartIncreaseClickListener(this, position, vh, goodsBean));
        return convertView;
    }

    /**
     * Swaps in the response's goods and redraws; cartData keeps the constructor's value.
     */
    public void setCartData(UsershopCartBean response) {
        this.goodsList = response.getData().getGoods();
        notifyDataSetChanged();
    }

    class CartItemViewHolder {
        private final ImageView minusView;
        private final ImageView plusView;
        private final TextView attrView;
        TextView goodsName;
        private final TextView countView;
        private final TextView priceView;

        private CartItemViewHolder(TextView attr, TextView goodsName, TextView countView, TextView priceView, ImageView decreaseTV, ImageView addTV) {
            this.attrView = attr;
            this.goodsName = goodsName;
            this.countView = countView;
            this.priceView = priceView;
            this.minusView = decreaseTV;
            this.plusView = addTV;
        }
    }

    /**
     * Sends the goods id, spec id, cart id, attribute parts and the change code i, which is 1 from
     * plus and 2 from minus.
     */
    final void submitCartItem(int position, CartItemViewHolder holder, UsershopCartBean.DataBean.GoodsBean goodsBean, int i) {
        // Splits on a literal plus and sends the parts as a JSON array, so "large+hot" becomes
        // ["large","hot"].
        String[] specIds = goodsBean.getAttr_desc().split("\\+");
        String ss = new Gson().toJson(specIds);
        activity.startAsync(activity.getService(UserApi.class, activity).addSpecGoodsToCart(goodsBean.getMer_gid(),
                goodsBean.getSpec_id(),
                cartId, ss, i), new CartUpdateSubscriber(this, activity));
    }

    /**
     * Fetches the whole cart for the shop id read from the context, so the cast fails for any
     * other activity.
     */
    public void loadCart() {
        activity.startAsync(activity.getService(UserApi.class, activity)
                .getUserShopCart("" + ((MerchantTakeOutDetailActivity) context).shopId), new CartLoadSubscriber(this, activity));
    }
}
