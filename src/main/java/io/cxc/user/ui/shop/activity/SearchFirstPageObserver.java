/*
 * Applies the first page of takeout search results to NewSearchActivity, which uses it when
 * switching to the takeout tab; it reads and updates the activity's takeOutLoadMore flag, page
 * counter and adapter directly.
 */
package io.cxc.user.ui.shop.activity;

import android.view.View;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.entity.responsebean.TakeOutPageBean;
import io.cxc.user.net.BaseObserver;
import io.reactivex.disposables.Disposable;

class SearchFirstPageObserver extends BaseObserver<TakeOutPageBean> {
    final NewSearchActivity activity;

    SearchFirstPageObserver(NewSearchActivity activity, IBaseView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(R.string.orderLoading);
    }

    @Override
    public void onNext(TakeOutPageBean takeOutPageBean) {
        // An empty page ends load-more: after a load-more request the flag is cleared and nothing
        // is appended, otherwise the user is told nothing matched and the list is emptied.
        if (takeOutPageBean.getData().size() == 0) {
            if (activity.takeOutLoadMore) {
                activity.takeOutLoadMore = false;
                activity.takeOutAdapter.addData(takeOutPageBean.getData());
            } else {
                activity.showModal(4,"没有搜索到相关内容！");
                activity.takeOutAdapter.replaceData(takeOutPageBean.getData());
            }

            activity.takeOutAdapter.loadMoreEnd();
        } else {
            activity.takeOutAdapter.replaceData(takeOutPageBean.getData());
            activity.llResult.setVisibility(View.VISIBLE);
            activity.llHistory.setVisibility(View.GONE);
            // The page advances only on a non-empty result, so after page 1 returns items the next
            // request asks for page 2.
            activity.takeOutPage ++;
            activity.takeOutAdapter.loadMoreComplete();

        }
        activity.searchView.clearFocus();
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }
}
