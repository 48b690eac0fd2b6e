/*
 * Sends a cart change with code 2 for one goods item when the minus button of its row is tapped.
 */
package io.cxc.user.shop.adapter;

import android.view.View;

import io.cxc.user.entity.bean.UsershopCartBean;
import io.cxc.user.tool.click.NoDoubleClick;

class CartDecreaseClickListener implements View.OnClickListener {
    final CartAdapter cartAdapter;
    final int position;
    final CartAdapter.CartItemViewHolder holder;
    final UsershopCartBean.DataBean.GoodsBean goods;

    CartDecreaseClickListener(CartAdapter cartAdapter, int position, CartAdapter.CartItemViewHolder holder, UsershopCartBean.DataBean.GoodsBean goods) {
        this.cartAdapter = cartAdapter;
        this.position = position;
        this.holder = holder;
        this.goods = goods;
    }

    //marks the method for the repeated-click guard
    @Override
    @NoDoubleClick()
    public void onClick(View v) {
        // Position, holder and goods are those captured at bind time; the list redraws only after
        // the follow-up cart reload.
        cartAdapter.submitCartItem(position, holder, goods, 2);
    }
}
