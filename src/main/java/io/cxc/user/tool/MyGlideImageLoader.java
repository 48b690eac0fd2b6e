/*
 * Banner image loader that loads any path Glide accepts into the view. It crops the image to the
 * view's aspect ratio, rounds its corners by 5 dp and bypasses Glide's memory cache.
 */
package io.cxc.user.tool;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

public class MyGlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(context, dpToPx(context, 5));
        // Setting all four to false keeps every corner rounded.
        transformation.setCorners(false, false, false, false);
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .transform(transformation);
        Glide.with(context)
                .load(path)
                .apply(options)
                .into(imageView);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public static int dpToPx(Context context, float pValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5 + 0.5 = 8 px.
        return (int) (pValue * scale + 0.5f);
    }
}
