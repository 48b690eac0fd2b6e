/*
 * Item click handler for the release image grid. An empty path marks the add slot, which opens the
 * image picker while fewer than three images are selected and shows a limit modal otherwise.
 * Clicking a filled image does nothing here.
 */
package io.cxc.user.ui.red.activity;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.cxc.user.date.ImagePicker;

class ReleaseImageClickListener implements BaseQuickAdapter.OnItemClickListener {

    final ReleaseRpActivity activity;

    ReleaseImageClickListener(ReleaseRpActivity activity) {
        this.activity = activity;
    }

    // Fast repeated clicks are filtered by the click aspect woven around this method.
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String path = (String) adapter.getData().get(position);

        if (TextUtils.isEmpty(path)) {
            // With two paths the picker opens; with three the modal is shown instead.
            if (activity.imagePaths.size() < 3) {
                ImagePicker.showPickSheet(activity, 0);
            } else {
                activity.showModal(4, "最多上传三张图片");
            }
        }
    }
}
