/*
 * Drives pull-to-refresh and load-more for the fast-food merchant list. A refresh clears the
 * keyword, resets pageNo to 1 and sets needRefresh so the result replaces the list.
 */
package io.cxc.user.ui.shop.activity;

import com.liaoinstan.springview.widget.SpringView;

class FastFoodRefreshListener implements SpringView.OnFreshListener {

    final FastFoodClassfyActivity activity;

    FastFoodRefreshListener(FastFoodClassfyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.keyword = "";
        activity.needRefresh = true;
        activity.pageNo = 1;
        activity.loadMerchants();
    }

    @Override
    public void onLoadmore() {
        // TakeOutPageObserver sets loading to true after an empty page. After that, load-more only
        // shows a toast and closes the spring view instead of requesting another page.
        if (!activity.loading) {
            activity.pageNo++;
            activity.loadMerchants();
        } else {
            activity.showToast("没有更多");
            activity.springView.onFinishFreshAndLoad();
        }
    }
}
