package io.cxc.user.date;

import android.app.Activity;
import android.os.Environment;
import android.view.View;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

/**
 * Handles taps on the two-item sheet built in ImagePicker.showPickSheet; positions follow the
 * addItem order there.
 */
final class ImagePickerSheetListener implements QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener {
    final Activity activity;
    final int requestType;

    ImagePickerSheetListener(Activity activity, int requestType) {
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
        // picturesDir is cached statically once it exists. If it cannot be created yet, it is
        // tried again on the next tap; the pick below still starts and asks for storage itself.
        if (ImagePicker.picturesDir == null) {
            ImagePicker.picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!ImagePicker.picturesDir.exists() && !ImagePicker.picturesDir.mkdirs()) {
                ImagePicker.picturesDir = null;
            }
        }
        switch (position) {
            case 0:
                ImagePicker.openCamera(activity, requestType);
                break;
            case 1:
                ImagePicker.openImageGrid(activity, requestType);
                break;
        }
        dialog.dismiss();
    }
}
