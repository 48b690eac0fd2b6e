/*
 * Handles taps on the comment photo grid: only an item whose data string is empty opens the image
 * picker sheet, and only while fewer than three image paths are held.
 */
package io.cxc.user.ui.order.activity;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.cxc.user.date.ImagePicker;

/**
 * <p>describe：评论显示添加照片网格点击监听器<p>
 */
class CommentPhotoClickListener implements BaseQuickAdapter.OnItemClickListener {
    final OrderCommentActivity activity;

    CommentPhotoClickListener(OrderCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // TextUtils.isEmpty is true for both null and "", and a tap on an item with a non-empty
        // string does nothing.
        if (TextUtils.isEmpty((String) adapter.getData().get(position))) {
            // With three paths already held, 3 < 3 fails, so a modal message is shown instead of
            // the picker.
            if (activity.imagePaths.size() < 3) {
                ImagePicker.showPickSheet(activity, 11);
            } else {
                activity.showModal(4, "最多上传三张图片");
            }
        }
    }
}
