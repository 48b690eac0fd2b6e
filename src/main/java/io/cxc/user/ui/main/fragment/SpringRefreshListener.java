/*
 * Drives merchant list paging from pull gestures. Pulling down resets to page 1 with needRefresh
 * set, so the next result replaces the list. Pulling up moves to the next page unless loadingMore
 * marks the end.
 */
package io.cxc.user.ui.main.fragment;

import com.liaoinstan.springview.widget.SpringView;

class SpringRefreshListener implements SpringView.OnFreshListener {
    final MerchantFragment fragment;

    SpringRefreshListener(MerchantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.needRefresh = true;
        fragment.page = 1;
        fragment.loadMerchants();
    }

    @Override
    public void onLoadmore() {
        // At the end of the list no request is sent, so the spinner is stopped here directly.
        if (!fragment.loadingMore) {
            ++fragment.page;
            fragment.loadMerchants();
        } else {
            fragment.showToast("没有更多");
            fragment.springView.onFinishFreshAndLoad();
        }
    }
}
