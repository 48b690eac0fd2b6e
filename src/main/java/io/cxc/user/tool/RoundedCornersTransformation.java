/*
 * Glide bitmap transformation that center-crops the source to the aspect ratio of the requested
 * output, keeping source resolution, and draws the crop through a bitmap shader as a rounded
 * rectangle. The radius is given in output pixels and scaled to the size of the crop. setCorners
 * can make single corners square, which is done by painting the same shader over them afterwards.
 * The result bitmap is taken from Glide's pool when one of the right size is free.
 */
package io.cxc.user.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

/**
 * 圆角变换
 */

public class RoundedCornersTransformation implements Transformation<Bitmap> {

    /**
     * Taken from the Glide instance at construction; it supplies result bitmaps and takes them
     * back later.
     */
    private BitmapPool bitmapPool;
    private float radius;

    private boolean cornerTopLeft, cornerTopRight, cornerBottomLeft, cornerBottomRight;

    public RoundedCornersTransformation(Context context, float radius) {
        bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    /**
     * @param cornerTopLeft     左上角是否为直角
     * @param cornerTopRight    右上角是否为直角
     * @param cornerBottomLeft  左下角是否为直角
     * @param cornerBottomRight 右下角是否为直角
     */
    public void setCorners(boolean cornerTopLeft, boolean cornerTopRight, boolean cornerBottomLeft, boolean cornerBottomRight) {
        this.cornerTopLeft = cornerTopLeft;
        this.cornerTopRight = cornerTopRight;
        this.cornerBottomLeft = cornerBottomLeft;
        this.cornerBottomRight = cornerBottomRight;
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int x, y;
        //裁剪
        if (outWidth > outHeight) {//横向长方形
            x = source.getWidth();
            y = (int) (source.getWidth() * (outHeight / (float) outWidth));
            if (y > source.getHeight()) {
                y = source.getHeight();
                x = (int) (source.getHeight() * (outWidth / (float) outHeight));
            }
        } else if (outWidth < outHeight) {//纵向长方形
            // Portrait output mirrors this: a 1000x800 source for 100x300 gives 266x800.
            y = source.getHeight();
            x = (int) (source.getHeight() * (outWidth / (float) outHeight));
            if (x > source.getWidth()) {
                x = source.getWidth();
                y = (int) (source.getWidth() * (outHeight / (float) outWidth));
            }
        } else {//正方形
            // Square output takes the largest centered square.
            x = Math.min(source.getWidth(), source.getHeight());
            y = x;
        }
        // Scales the radius from output pixels to crop pixels: radius 15 with y 333 and outHeight
        // 100 becomes about 50.
        float radius = this.radius * (y / (float)outHeight);
        Bitmap target = bitmapPool.get(x, y, Bitmap.Config.ARGB_8888);
        if (target == null) {
            target = Bitmap.createBitmap(x, y, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(target);

        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Half of the leftover on each axis centers the crop: cropping 1000x800 to 1000x333 gives
        // dr 0 and db 233, so the shader shifts up by 233 rows.
        int dr = (source.getWidth() - x) / 2;
        int db = (source.getHeight() - y) / 2;
        if (dr != 0 || db != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dr, -db);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        //绘制圆角矩形
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        // Fills the target with the cropped image but leaves the corner areas outside each curve
        // unpainted.
        canvas.drawRoundRect(rectF, radius, radius, paint);

        //左上角
        if (cornerTopLeft) {
            // Painting the same shader over a radius-sized square restores this corner's image and
            // turns it into a right angle.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        //右上角
        if (cornerTopRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        //左下角
        if (cornerBottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        //右下角
        if (cornerBottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }
        // Wraps the target so it goes back to bitmapPool when Glide releases it.
        return BitmapResource.obtain(target, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
