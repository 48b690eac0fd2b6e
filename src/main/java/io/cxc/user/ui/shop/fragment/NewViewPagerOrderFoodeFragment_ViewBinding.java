/*
 * Connects the order fragment's view fields to views found by id in its inflated layout, and sets
 * them back to null on unbind. Each lookup goes through ButterKnife's
 * Utils.findRequiredViewAsType, which fails with an error naming the field when the id is missing
 * or the view has the wrong type. The fields come in pairs, ten assigned and the same ten cleared,
 * so a field added to one list must also be added to the other. Only views are bound here, and
 * click listeners are set by the fragment itself. The binding keeps its target until unbind, and a
 * second unbind throws instead of silently doing nothing.
 */
package io.cxc.user.ui.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.cxc.user.R;

/**
 * 订餐
 */

public class NewViewPagerOrderFoodeFragment_ViewBinding implements Unbinder {
    private NewViewPagerOrderFoodeFragment target;

    @UiThread
    public NewViewPagerOrderFoodeFragment_ViewBinding(NewViewPagerOrderFoodeFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.leftRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_shop_menu_list_recycler_view, "field 'leftRecyclerView'", RecyclerView.class);
        target.headerViewText = Utils.findRequiredViewAsType(source, R.id.header_view_text, "field 'headerViewText'", TextView.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", LinearLayout.class);
        target.shopCart = Utils.findRequiredViewAsType(source, R.id.shop_cart, "field 'shopCart'", ImageView.class);
        target.buyNumView = Utils.findRequiredViewAsType(source, R.id.buy_num, "field 'buyNumView'", TextView.class);
        target.cartFrame = Utils.findRequiredViewAsType(source, R.id.cart_frame, "field 'cartFrame'", FrameLayout.class);
        target.mPriceSumView = Utils.findRequiredViewAsType(source, R.id.mPriceSumView, "field 'mPriceSumView'", TextView.class);
        target.selectedView = Utils.findRequiredViewAsType(source, R.id.selectedView, "field 'selectedView'", TextView.class);
        target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'viewBottom'", RelativeLayout.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        NewViewPagerOrderFoodeFragment target = this.target;
        // A null target means unbind already ran, and this second call is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before its fields, so the binding no longer holds the
        // fragment.
        this.target = null;

        target.mRecyclerView = null;
        target.leftRecyclerView = null;
        target.headerViewText = null;
        target.headerView = null;
        target.shopCart = null;
        target.buyNumView = null;
        target.cartFrame = null;
        target.mPriceSumView = null;
        target.selectedView = null;
        target.viewBottom = null;

    }
}
