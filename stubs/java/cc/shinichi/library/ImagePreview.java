/**
 * Stand-in for BigImageViewPager's ImagePreview (v4): a shared builder that collects the images
 * and options, and start() opens ImagePreviewActivity at the chosen index. The options go with
 * the intent, and the builder is reset for its next user.
 */
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.view.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.List;

public class ImagePreview {

    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private final List<ImageInfo> imageInfoList = new ArrayList<>();
    private int index;
    private boolean showDownButton;
    private boolean enableDragClose;
    private boolean showIndicator;

    private ImagePreview() {
        reset();
    }

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setImageInfoList(List<ImageInfo> imageInfoList) {
        this.imageInfoList.clear();
        if (imageInfoList != null) {
            this.imageInfoList.addAll(imageInfoList);
        }
        return this;
    }

    /** One image, used as both thumbnail and original. */
    public ImagePreview setImage(String image) {
        ImageInfo info = new ImageInfo();
        info.setThumbnailUrl(image);
        info.setOriginUrl(image);
        imageInfoList.clear();
        imageInfoList.add(info);
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setShowDownButton(boolean showDownButton) {
        this.showDownButton = showDownButton;
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enableDragClose) {
        this.enableDragClose = enableDragClose;
        return this;
    }

    public ImagePreview setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        return this;
    }

    public void start() {
        if (context == null) {
            throw new IllegalArgumentException("You must call 'setContext(Context context)' first!");
        }
        if (imageInfoList.isEmpty()) {
            throw new IllegalArgumentException("Do you forget to call 'setImageInfoList(List<ImageInfo> imageInfoList)' ?");
        }
        ArrayList<String> originUrls = new ArrayList<>();
        ArrayList<String> thumbnailUrls = new ArrayList<>();
        for (ImageInfo info : imageInfoList) {
            originUrls.add(info.getOriginUrl());
            thumbnailUrls.add(info.getThumbnailUrl());
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putStringArrayListExtra(ImagePreviewActivity.EXTRA_ORIGIN_URLS, originUrls);
        intent.putStringArrayListExtra(ImagePreviewActivity.EXTRA_THUMBNAIL_URLS, thumbnailUrls);
        intent.putExtra(ImagePreviewActivity.EXTRA_INDEX, index);
        intent.putExtra(ImagePreviewActivity.EXTRA_SHOW_DOWN_BUTTON, showDownButton);
        intent.putExtra(ImagePreviewActivity.EXTRA_ENABLE_DRAG_CLOSE, enableDragClose);
        intent.putExtra(ImagePreviewActivity.EXTRA_SHOW_INDICATOR, showIndicator);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // This stub clears the shared settings as it opens the preview and passes them in the
        // intent; the library keeps them on the instance for its preview screen to read, and
        // resets them only when that screen closes.
        Context from = context;
        reset();
        from.startActivity(intent);
    }

    private void reset() {
        context = null;
        imageInfoList.clear();
        index = 0;
        showDownButton = true;
        enableDragClose = false;
        showIndicator = true;
    }
}
