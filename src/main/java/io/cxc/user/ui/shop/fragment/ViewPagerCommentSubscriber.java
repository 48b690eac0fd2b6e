/*
 * Replaces the comment list with a fresh page for ViewPagerCommentFragment, where
 * CommentLoadSubscriber appends instead. Progress is shown on subscribe and hidden on complete,
 * and both onNext and onError finish the SpringView animation.
 */
package io.cxc.user.ui.shop.fragment;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.bean.GetUserCommentBean;
import io.reactivex.disposables.Disposable;

    class ViewPagerCommentSubscriber extends BaseObserver<GetUserCommentBean> {
        final ViewPagerCommentFragment commentFragment;

        ViewPagerCommentSubscriber(ViewPagerCommentFragment viewPagerCommentFragment, IBaseView iBaseView) {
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
            // noMore is cleared so pull-up loading resumes after a reload. This happens even when
            // the page is empty, because unlike the append path there is no empty check here.
            this.commentFragment.noMore = false;
            this.commentFragment.commentAdapter.replaceData(getUserCommentBean.getData());
            this.commentFragment.springView.onFinishFreshAndLoad();
        }
    }
