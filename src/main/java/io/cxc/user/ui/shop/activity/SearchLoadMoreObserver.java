/*
 * Applies takeout search pages requested through loadTakeOut, both fresh searches and load-more,
 * to NewSearchActivity's takeout adapter, coordinating through the activity's takeOutRefresh and
 * takeOutLoadMore flags and takeOutPage counter.
 */
package io.cxc.user.ui.shop.activity;

import android.view.View;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.entity.responsebean.TakeOutPageBean;
import io.cxc.user.net.BaseObserver;
import io.reactivex.disposables.Disposable;

class SearchLoadMoreObserver extends BaseObserver<TakeOutPageBean> {
    final NewSearchActivity activity;

    SearchLoadMoreObserver(NewSearchActivity activity, IBaseView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(R.string.orderLoading);
    }

    @Override
    public void onNext(TakeOutPageBean takeOutPageBean) {
        if (takeOutPageBean.getData().size() == 0) {
            if (activity.takeOutLoadMore) {
                activity.takeOutLoadMore = false;
                activity.takeOutAdapter.addData(takeOutPageBean.getData());
            } else {
                activity.takeOutAdapter.replaceData(takeOutPageBean.getData());
                activity.showModal(4,"没有搜索到相关内容！");
            }
            activity.takeOutAdapter.loadMoreEnd();
        } else {
            // takeOutRefresh marks a reload from page 1, whose items replace the list; without it
            // the page is appended. Clearing the flag makes later pages append.
            if (activity.takeOutRefresh) {
                activity.takeOutRefresh = false;
                activity.takeOutAdapter.replaceData(takeOutPageBean.getData());
            } else {
                activity.takeOutAdapter.addData(takeOutPageBean.getData());
            }
            activity.takeOutPage ++;
            activity.takeOutAdapter.loadMoreComplete();
        }
        // Unlike the first-page observer, this shows the results panel and hides history even when
        // the page is empty.
        activity.llResult.setVisibility(View.VISIBLE);
        activity.llHistory.setVisibility(View.GONE);
        activity.searchView.clearFocus();
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }
}
