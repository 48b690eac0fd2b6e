/*
 * Receives a page of merchant comments for MerchantCommentFragment and stores it in the fragment's
 * comments field. It then replaces or appends the adapter data, choosing by the fragment's
 * isLoadingMore flag first and the per-subscriber isRefresh value second. Progress is shown at
 * subscription and hidden on completion or error, and each of those paths finishes the SpringView
 * animation.
 */
package io.cxc.user.ui.shop.fragment;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.CommentBean;
import io.reactivex.disposables.Disposable;

class MerchantCommentSubscriber extends BaseObserver<CommentBean> {
    final MerchantCommentFragment merchantFragment;
    /**
     * When true, a non-empty page replaces the adapter contents; when false, it is appended.
     */
    final boolean isRefresh;

    MerchantCommentSubscriber(MerchantCommentFragment merchantCommentFragment, IBaseView iBaseView, boolean isRefresh) {
        super(iBaseView);
        this.merchantFragment = merchantCommentFragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onComplete() {
        merchantFragment.hideProgress();
        merchantFragment.springView.onFinishFreshAndLoad();
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        // Clears isLoadingMore on failure, so the next response is not forced into the replace
        // branch of onNext.
        merchantFragment.isLoadingMore = false;
        merchantFragment.hideProgress();
        merchantFragment.springView.onFinishFreshAndLoad();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        merchantFragment.showProgress(R.string.net);
    }

    @Override
    public void onNext(CommentBean commentBean) {
        merchantFragment.comments = commentBean.getData();
        if (merchantFragment.comments == null || merchantFragment.comments.size() == 0) {
            merchantFragment.springView.onFinishFreshAndLoad();
        }
        // With isLoadingMore set, the page replaces the adapter data whatever isRefresh says, even
        // when comments is empty, and both flags are cleared.
        if (merchantFragment.isLoadingMore) {
            merchantFragment.isLoadingMore = false;
            merchantFragment.isRefreshing = false;
            merchantFragment.adapter.replaceData(merchantFragment.comments);
            merchantFragment.springView.onFinishFreshAndLoad();
            return;
        }
        if (merchantFragment.comments != null && !merchantFragment.comments.isEmpty()) {
            if (isRefresh) {
                merchantFragment.adapter.replaceData(merchantFragment.comments);
            } else {
                merchantFragment.adapter.addData(merchantFragment.comments);
            }
            merchantFragment.springView.onFinishFreshAndLoad();
        } else {
            // An empty page sets isRefreshing and shows a no-more toast without changing the
            // adapter.
            merchantFragment.isRefreshing = true;
            merchantFragment.showToast("没有更多");
            merchantFragment.springView.onFinishFreshAndLoad();
        }
    }
}
