/*
 * Handles the response to a first-page reservation search for NewSearchActivity, writing results
 * straight into the activity's adapter, paging fields and views. A progress indicator is shown on
 * subscribe and hidden on completion. A non-empty page always replaces the list here, unlike
 * SearchPageObserver, which can append.
 */
package io.cxc.user.ui.shop.activity;

import android.view.View;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.entity.responsebean.ReservePageBean;
import io.cxc.user.net.BaseObserver;
import io.reactivex.disposables.Disposable;

 class SearchFirstPageObserver2 extends BaseObserver<ReservePageBean> {
    final NewSearchActivity searchActivity;
    SearchFirstPageObserver2(NewSearchActivity searchActivity, IBaseView baseView) {
        super(baseView);
        this.searchActivity = searchActivity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        searchActivity.showProgress(R.string.loading);
    }

    @Override
    public void onNext(ReservePageBean reservePageBean) {
        // An empty page either ends a pending load-more or, on a fresh search, clears the list and
        // shows the no-results modal; both paths then mark loading as finished.
        if(reservePageBean.getData().size()==0){
            if(searchActivity.reserveLoadMore){
                searchActivity.reserveLoadMore = false;
                searchActivity.reserveAdapter.addData(reservePageBean.getData());

            }else {

                searchActivity.showModal(4,"没有搜索到相关内容！");
                searchActivity.reserveAdapter.replaceData(reservePageBean.getData());

            }

            searchActivity.reserveAdapter.loadMoreEnd();
        }else {

            searchActivity.reserveAdapter.replaceData(reservePageBean.getData());
            searchActivity.llResult.setVisibility(View.VISIBLE);
            searchActivity.llHistory.setVisibility(View.GONE);
            // The page counter advances only after a non-empty page, e.g. page 1 with results
            // makes the next request page 2.
            searchActivity.reservePage++;
            searchActivity.reserveAdapter.loadMoreComplete();
        }
        searchActivity.searchView.clearFocus();
    }

    @Override
    public void onComplete() {
        searchActivity.hideProgress();
    }
}
