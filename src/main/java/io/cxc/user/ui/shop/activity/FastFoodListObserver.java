/*
 * Handles one page of take-out merchants for FastFoodListActivity and writes the page back into
 * the activity's fields. When needReset is set, the page replaces the list and an empty result
 * shows an error page with a refresh action. Otherwise the page is appended, and an empty result
 * means there are no more pages.
 */
package io.cxc.user.ui.shop.activity;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.entity.responsebean.TakeOutPageBean;
import io.cxc.user.net.BaseObserver;
import io.reactivex.disposables.Disposable;

class FastFoodListObserver extends BaseObserver<TakeOutPageBean> {
    final FastFoodListActivity activity;

    FastFoodListObserver(FastFoodListActivity activity, IBaseView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onNext(TakeOutPageBean response) {
        // The page is stored on the activity before either branch runs; a null response list leads
        // to the empty-result path in both.
        activity.merchants = response.getData();

        // The flag is cleared on its first use, so later pages from the same load are appended.
        if (activity.needReset) {
            activity.needReset = false;
            activity.loadingMore = false;

            activity.merchantAdapter.replaceData(activity.merchants);

            activity.springView.onFinishFreshAndLoad();

            if (activity.merchants == null || activity.merchants.isEmpty()) {
                activity.progressActivity.showError(R.mipmap.panda_zanwushuju, "暂无外卖商家", "", "刷新", new FastFoodClickListener(this) );
            } else {
                activity.progressActivity.showContent();
            }

            return;
        }

        activity.progressActivity.showContent();

        if (activity.merchants == null || activity.merchants.isEmpty()) {
            // An empty appended page sets loadingMore and shows the "没有更多" toast.
            activity.loadingMore = true;
            activity.showToast("没有更多");
            activity.springView.onFinishFreshAndLoad();
        } else {
            activity.merchantAdapter.addData(activity.merchants);
            activity.springView.onFinishFreshAndLoad();
        }
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
        activity.springView.onFinishFreshAndLoad();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // The error page replaces whatever content was shown, on top of the base class's own error
        // handling.
        activity.progressActivity.showEmpty(R.mipmap.panda_zanwushuju,"网络差","无法连接到服务器，请检查网络后重试");
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Shows the loading page as soon as the request is subscribed.
        activity.progressActivity.showLoading();
    }
}
