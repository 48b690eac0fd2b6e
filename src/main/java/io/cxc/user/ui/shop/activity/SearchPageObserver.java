/*
 * Applies a page of reservation search results to NewSearchActivity, for both a fresh search and
 * load-more. The reserveRefresh flag decides whether a non-empty page replaces or extends the
 * list, and reserveLoadMore decides how an empty page is reported; each flag is cleared once
 * consumed. In every case the result layout is shown, history is hidden and search focus is
 * cleared.
 */
package io.cxc.user.ui.shop.activity;

import android.view.View;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.entity.responsebean.ReservePageBean;
import io.cxc.user.net.BaseObserver;
import io.reactivex.disposables.Disposable;

 class SearchPageObserver extends BaseObserver<ReservePageBean> {
    final NewSearchActivity searchActivity;

    SearchPageObserver(NewSearchActivity searchActivity, IBaseView baseView) {
        super(baseView);
        this.searchActivity = searchActivity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        searchActivity.showProgress(R.string.loading);
    }

    @Override
    public void onNext(ReservePageBean reservePageBean) {
        // An empty page during load-more only ends paging; otherwise it clears any old results and
        // shows the no-results modal.
        if(reservePageBean.getData().size()==0){
            if(searchActivity.reserveLoadMore){
                searchActivity.reserveLoadMore = false;
                searchActivity.reserveAdapter.addData(reservePageBean.getData());

            }else {
                searchActivity.reserveAdapter.replaceData(reservePageBean.getData());

                searchActivity.showModal(4,"没有搜索到相关内容！");

            }

            searchActivity.reserveAdapter.loadMoreEnd();
        }else {
            // SearchResultClickListener sets this flag before a new search, so the first page
            // replaces stale results and later pages append.
            if (searchActivity.reserveRefresh){
                searchActivity.reserveRefresh = false;
                searchActivity.reserveAdapter.replaceData(reservePageBean.getData());
            }else {
                searchActivity.reserveAdapter.addData(reservePageBean.getData());
            }
            searchActivity.reservePage++;
            searchActivity.reserveAdapter.loadMoreComplete();
        }
        searchActivity.llResult.setVisibility(View.VISIBLE);
        searchActivity.llHistory.setVisibility(View.GONE);
        searchActivity.searchView.clearFocus();
    }

    @Override
    public void onComplete() {
        searchActivity.hideProgress();
    }
}
