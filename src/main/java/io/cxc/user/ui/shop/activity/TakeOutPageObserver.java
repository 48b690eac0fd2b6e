/*
 * Applies one page of merchants to the fast-food classify list. It shares the needRefresh and
 * loading flags with FastFoodRefreshListener and FastFoodTabClickListener. A refresh page replaces
 * the list and clears both flags. A later page is appended, or, when it is empty, sets loading so
 * that further load-more attempts stop requesting.
 */
package io.cxc.user.ui.shop.activity;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.TakeOutPageBean;
import io.reactivex.disposables.Disposable;

/**
 * Merges one page of merchants into the list. springView.onFinishFreshAndLoad() is called on every path, including
 * onComplete.
 */
class TakeOutPageObserver extends BaseObserver<TakeOutPageBean> {

    final FastFoodClassfyActivity activity;

    TakeOutPageObserver(FastFoodClassfyActivity activity, IBaseView baseView) {
        super(baseView);
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
        activity.springView.onFinishFreshAndLoad();
    }

    @Override
    public void onError(Throwable e) {
        // The base error handling runs first, then this method hides progress and closes the
        // spring view.
        super.onError(e);
        activity.hideProgress();
        activity.springView.onFinishFreshAndLoad();
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(2131558489);
    }

    @Override
    public void onNext(TakeOutPageBean data) {
        // merchants is overwritten by each result, so it holds only the latest page, not the whole
        // list.
        activity.merchants = data.getData();
        if (activity.needRefresh) {
            activity.needRefresh = false;
            activity.loading = false;
            activity.adapter.replaceData(activity.merchants);
            activity.springView.onFinishFreshAndLoad();
        } else {
            // For example, if a load-more returns an empty or null list, loading becomes true and
            // the "没有更多" toast is shown.
            if (activity.merchants == null || activity.merchants.isEmpty()) {
                activity.loading = true;
                activity.showToast("没有更多");
                activity.springView.onFinishFreshAndLoad();
            } else {
                activity.adapter.addData(activity.merchants);
                activity.springView.onFinishFreshAndLoad();
            }
        }
        // Search focus is cleared after every result, whether it was a refresh or a load-more.
        activity.mSearchView.clearFocus();
    }
}
