/*
 * Handles one page of additional user comments for ViewPagerCommentFragment. onSubscribe shows a
 * progress indicator, onNext either appends the page or marks the list as exhausted, and
 * onComplete hides the progress. Both branches of onNext and the onError path end the SpringView
 * refresh or load animation.
 */
package io.cxc.user.ui.shop.fragment;

import android.widget.Toast;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.bean.GetUserCommentBean;
import io.reactivex.disposables.Disposable;

import java.util.List;

    class CommentLoadSubscriber extends BaseObserver<GetUserCommentBean> {
        final ViewPagerCommentFragment commentFragment;

        CommentLoadSubscriber(ViewPagerCommentFragment viewPagerCommentFragment, IBaseView iBaseView) {
            super(iBaseView);
            this.commentFragment = viewPagerCommentFragment;
        }

        @Override
        public void onComplete() {
            this.commentFragment.hideProgress();
        }

        @Override
        public void onError(Throwable th) {
            super.onError(th);
            this.commentFragment.springView.onFinishFreshAndLoad();
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            this.commentFragment.showProgress(R.string.net);
        }

        @Override
        public void onNext(GetUserCommentBean getUserCommentBean) {
            // Turns off load-more when the rows already in mRvComment do not fill the screen; this
            // check runs before the new page is added.
            this.commentFragment.commentAdapter.disableLoadMoreIfNotFullPage(this.commentFragment.mRvComment);

            List<GetUserCommentBean.DataBean> data = getUserCommentBean.getData();
            // A null or empty page sets noMore and leaves the adapter untouched.
            // CommentRefreshListener.onLoadmore checks noMore and stops asking for further pages.
            if (data == null || data.isEmpty()) {
                this.commentFragment.noMore = true;
                Toast.makeText(this.commentFragment.context, "没有更多", 0).show();
                this.commentFragment.springView.onFinishFreshAndLoad();
                return;
            }
            this.commentFragment.commentAdapter.addData(data);
            this.commentFragment.springView.onFinishFreshAndLoad();
        }
    }
