package io.cxc.user.tool;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImagePreview(Activity activity, String s, ImageView imageView, int i, int i1) {
        // The two int arguments are ignored here and in displayImage, so Glide sizes the image from the
        // ImageView itself.
        Glide.with(activity)
                .load(s)
                .into(imageView);
    }

    @Override
    public void displayImage(Activity activity, String s, ImageView imageView, int i, int i1) {
        Glide.with(activity)
                .load(s)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
