/*
 * Drives paging for the comment list from SpringView gestures. A pull-down resets pageIndex to 1
 * and reloads. A pull-up advances pageIndex and fetches the next page, unless an empty page has
 * already set noMore.
 */
package io.cxc.user.ui.shop.fragment;

import android.widget.Toast;

import com.liaoinstan.springview.widget.SpringView;

    class CommentRefreshListener implements SpringView.OnFreshListener {
        final ViewPagerCommentFragment commentFragment;

        CommentRefreshListener(ViewPagerCommentFragment viewPagerCommentFragment) {
            this.commentFragment = viewPagerCommentFragment;
        }

        @Override
        public void onRefresh() {
            this.commentFragment.pageIndex = 1;
            this.commentFragment.loadComments();
        }

        @Override
        public void onLoadmore() {
            if (!this.commentFragment.noMore) {
                this.commentFragment.pageIndex++;
                this.commentFragment.loadMoreComments();
                return;
            }
            // With noMore set, no request is made, so the load animation has to be finished here.
            Toast.makeText(this.commentFragment.context, "没有更多", 0).show();
            this.commentFragment.springView.onFinishFreshAndLoad();
        }
    }
