/*
 * Forwards a tap on a child view inside an image row to the comment activity, which removes the
 * image at that row's position; adapter and view go unused.
 */
package io.cxc.user.ui.shop.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
     * 删除图片子项目点击监听器
     */
class SendCommentItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final SendCommentActivity activity;

    SendCommentItemChildClickListener(SendCommentActivity activity) {
        this.activity = activity;
    }



    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        activity.removeImage(position);
    }
}
