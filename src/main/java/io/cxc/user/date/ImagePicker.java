/*
 * Lets an activity pick one image from the camera or the gallery through a shared image-selection
 * library singleton, and loads images into an ImageView with Glide. pickGallery and showPickSheet
 * first call configurePicker. They then either open the gallery grid directly or show a bottom
 * sheet, whose ImagePickerSheetListener calls openCamera or openImageGrid by item position. The
 * open methods check runtime permissions with EasyPermissions. They either start ImageGridActivity
 * with the request type in the "TYPE" extra, or request the missing permissions and open nothing,
 * so the user has to trigger the pick again after granting. The load methods add the application's
 * image host in front of relative paths.
 */
package io.cxc.user.date;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import io.cxc.user.R;
import io.cxc.user.base.BaseApplication;
import io.cxc.user.tool.GlideImageLoader;

import java.io.File;

import pub.devrel.easypermissions.EasyPermissions;

public class ImagePicker {
    /**
     * Package-visible and filled lazily by ImagePickerSheetListener with the public pictures
     * directory; it stays null until that directory exists or can be created.
     */
    static File picturesDir;

    /**
     * Returns a new array on each call, so callers may not share or change one instance.
     */
    private static String[] storagePermissions() {
        return new String[] {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
    }

    /**
     * Settings are written to the library singleton, so they stay in effect for every later pick
     * in the process until changed. The 800 by 800 focus box and the 1000 by 1000 output size are
     * stored even though cropping is turned off here.
     */
    private static void configurePicker() {
        com.lzy.imagepicker.ImagePicker imagePicker = com.lzy.imagepicker.ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);

        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    private static String[] cameraPermissions() {
        return new String[] {
                Manifest.permission.CAMERA
        };
    }

    /**
     * Camera permission is checked before storage permission. If the camera is not granted, only
     * the camera is requested, with code 25. If the camera is granted but storage is not, storage
     * is requested, with code 32. In either case nothing is launched by this call.
     */
    static void openCamera(Activity activity, int requestType) {
        if (EasyPermissions.hasPermissions(activity, cameraPermissions())) {
            if (EasyPermissions.hasPermissions(activity, storagePermissions())) {
                // The select limit is reset to 1 on each open, because the singleton keeps
                // whatever limit was last set on it.
                com.lzy.imagepicker.ImagePicker.getInstance().setSelectLimit(1);
                Intent intent = new Intent(activity, ImageGridActivity.class);
                intent.putExtra("TYPE", requestType);
                // The TAKE=true extra is the only difference from the intent built in
                // openImageGrid.
                intent.putExtra("TAKE", true);
                activity.startActivity(intent);
            } else {
                EasyPermissions.requestPermissions(activity, "用于存储本地硬盘数据", 32, storagePermissions());
            }
        } else {
            EasyPermissions.requestPermissions(activity, "用于打开相机拍照", 25, cameraPermissions());
        }
    }

    static void openImageGrid(Activity activity, int requestType) {
        if (EasyPermissions.hasPermissions(activity, storagePermissions())) {
            com.lzy.imagepicker.ImagePicker.getInstance().setSelectLimit(1);
            Intent intent = new Intent(activity, ImageGridActivity.class);
            intent.putExtra("TYPE", requestType);
            activity.startActivity(intent);
        } else {
            EasyPermissions.requestPermissions(activity, "用于存储本地硬盘数据", 32, storagePermissions());
        }
    }

    /**
     * Any url containing "http" anywhere is loaded as it is; for example, "img/a.png" is loaded
     * from the image host followed by "img/a.png". The options give error, fallback and
     * placeholder drawables, turn off the fade animation and skip the memory cache.
     */
    public static void loadImageWithPrefix(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .error(R.drawable.bg_img_default)
                .fallback(R.drawable.bg_img_loading)
                .placeholder(R.drawable.bg_img_loading)
                .dontAnimate()
                .skipMemoryCache(true);

        if (url.contains("http")) {
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(BaseApplication.getInstance().getImageHost("http://image.cdn.example/") + url)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * 加载图片，显示其 Placeholder
     * @param context   上下文
     * @param imgUrl    图片资源 URL
     * @param imageView 被装载图片的 View
     */
    public static void loadImageWithPlaceholder(Context context, String imgUrl, ImageView imageView) {
        // Uses the same options as loadImageWithPrefix but adds no host prefix, so imgUrl has to
        // be a full address that Glide can load.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.bg_img_default)
                .fallback(R.drawable.bg_img_loading)
                .placeholder(R.drawable.bg_img_loading)
                .dontAnimate()
                .skipMemoryCache(true);

        Glide.with(context)
                .load(imgUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * Resolves the address the same way as loadImageWithPrefix, but applies no options, so there
     * is no placeholder or error drawable.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        if (url.contains("http")) {
            Glide.with(context)
                    .load(url)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(BaseApplication.getInstance().getImageHost("http://image.cdn.example/") + url)
                    .into(imageView);
        }
    }

    /**
     * 配置选择器后直接打开相册
     * @param activity    操作视图
     * @param requestType 需要对接的处理函数标识符
     */
    public static void pickGallery(Activity activity, int requestType) {
        // configurePicker runs first so its settings are on the singleton before the grid activity
        // starts.
        configurePicker();
        openImageGrid(activity, requestType);
    }

    /**
     * The item order matters: position 0 (camera) and position 1 (gallery) match the switch in
     * ImagePickerSheetListener.onClick. Both item tags are empty.
     */
    public static void showPickSheet(Activity activity, int requestType) {
        configurePicker();
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(activity);
        builder.addItem(R.drawable.ic_camera, "拍照", "");
        builder.addItem(R.drawable.ic_pick_image, "从相册选择", "");
        builder.setOnSheetItemClickListener(new ImagePickerSheetListener(activity, requestType));
        builder.build().show();
    }
}
