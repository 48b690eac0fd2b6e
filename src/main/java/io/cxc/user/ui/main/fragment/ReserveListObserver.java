/*
 * Applies one page of merchants to the merchant fragment's list. Each observer records
 * requestCount when built and drops its page if the count has changed since. A refresh replaces
 * the adapter data. Otherwise a non-empty page is appended, and an empty page sets loadingMore so
 * that SpringRefreshListener stops asking for more pages.
 */
package io.cxc.user.ui.main.fragment;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.ReservePageBean;
import io.reactivex.disposables.Disposable;

class ReserveListObserver extends BaseObserver<ReservePageBean> {

    final MerchantFragment fragment;
    /**
     * Snapshot of the fragment's requestCount taken in the constructor; onNext compares against
     * it.
     */
    private final int request;

    ReserveListObserver(MerchantFragment fragment, IBaseView iView) {
        super(iView);
        this.fragment  = fragment;
        this.request = fragment.requestCount;
    }

    @Override
    public void onNext(ReservePageBean reservePageBean) {
        // Example: an observer built at count 3 while the fragment is now at 4 ignores its page,
        // so a slow earlier request cannot overwrite a newer list.
        if (request != fragment.requestCount) {
            return;
        }
        fragment.merchants = reservePageBean.getData();
        // needRefresh is consumed here and loadingMore is cleared, so a refresh made after
        // reaching the end allows paging again.
        if (fragment.needRefresh) {
            fragment.needRefresh = false;
            fragment.loadingMore = false;
            fragment.merchantAdapter.replaceData(fragment.merchants);
            fragment.springView.onFinishFreshAndLoad();
        } else {
            if (fragment.merchants != null && !fragment.merchants.isEmpty()) {
                fragment.merchantAdapter.addData(fragment.merchants);
                fragment.springView.onFinishFreshAndLoad();
            } else {
                // A null or empty page sets loadingMore, so later load-more gestures show the
                // toast instead of sending a request.
                fragment.loadingMore = true;
                fragment.showToast("没有更多");
                fragment.springView.onFinishFreshAndLoad();
            }
        }
    }

    @Override
    public void onComplete() {
        fragment.hideProgress();
        fragment.springView.onFinishFreshAndLoad();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Also stops the refresh and load indicator on failure, so the spinner does not stay
        // visible.
        fragment.springView.onFinishFreshAndLoad();
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.showProgress(R.string.mer_tip_loading);
    }
}
