/*
 * Wires the cart's SpringView gestures: pulling down restarts as a first load from page one, while
 * pulling up loads nothing and only shows a no-more toast.
 */
package io.cxc.user.ui.shop.activity;

import com.liaoinstan.springview.widget.SpringView;

class ShopCarRefreshListener implements SpringView.OnFreshListener {
    final ShopCarActivity activity;

    ShopCarRefreshListener(ShopCarActivity activity) {
        this.activity = activity;
    }



    @Override
    public void onLoadmore() {
        activity.showToast("没有更多");
        activity.springView.onFinishFreshAndLoad();
    }

    @Override
    public void onRefresh() {
        activity.isFirstLoad = true;
        activity.pageNum = 1;
        activity.loadCartData(false);
    }
}
