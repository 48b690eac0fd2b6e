/*
 * Removes a comment photo when a child view of a grid item is tapped, by passing the tapped
 * adapter position to OrderCommentActivity.removeImage.
 */
package io.cxc.user.ui.order.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * <p> 评论添加了图片及删除监听
 */
class CommentItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final OrderCommentActivity activity;

    CommentItemChildClickListener(OrderCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Which child view was tapped is not checked, so any child click on an item removes that
        // item.
        activity.removeImage(position);
    }
}
