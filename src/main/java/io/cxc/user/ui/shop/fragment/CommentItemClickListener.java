/*
 * Handles item taps on a comment list by doing nothing, so tapping a comment has no effect beyond
 * the adapter's own behaviour.
 */
package io.cxc.user.ui.shop.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

    class CommentItemClickListener implements BaseQuickAdapter.OnItemClickListener {
        final ViewPagerCommentFragment commentFragment;

        CommentItemClickListener(ViewPagerCommentFragment viewPagerCommentFragment) {
            this.commentFragment = viewPagerCommentFragment;
        }

        @Override
        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        }
    }
