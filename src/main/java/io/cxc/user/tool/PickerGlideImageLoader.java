/*
 * Adapts the image picker library's ImageLoader interface to Glide, loading a path into the given
 * ImageView with requests tied to the activity's lifecycle.
 */
package io.cxc.user.tool;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

public class PickerGlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The width and height arguments are ignored; Glide sizes the request from the target
        // ImageView.
        Glide.with(activity)
                .load(path)
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)                             //配置上下文
                .load(path)      //设置图片路径
                .into(imageView);
    }

    /**
     * Nothing is cleared here, so Glide's own cache is left as it is.
     */
    @Override
    public void clearMemoryCache() {

    }
}
