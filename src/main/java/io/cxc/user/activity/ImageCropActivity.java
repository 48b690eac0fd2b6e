/*
 * Lets the user crop the image whose path arrives in the intent, then compresses the crop and
 * posts the resulting file URI on EventBus under the flag the caller passed. onCreate first checks
 * storage read/write permission, and setupCropView runs only once it is held, either at once or
 * from onPermissionsGranted. Until then mCropImageView and mDir stay null. The "完成" title button
 * is installed inside setupCropView, so cropImage cannot run before the view is ready. A
 * successful crop flows into compression, which posts the event and finishes the activity; crop or
 * compression failures show a modal instead.
 */
package io.cxc.user.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.UCropView;

import io.cxc.user.R;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImageCropActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Request code handed to EasyPermissions; it comes back in the grant/deny callbacks, which do
     * not check it because this is the only request made here.
     */
    private final int REQUEST_CODE = 17;
    private UCropView mUcvCrop;
    private GestureCropImageView mCropImageView;
    private String mPath;
    /**
     * Public Pictures directory, set in setupCropView; it also serves as Luban's target dir, so
     * the crop and its compressed copy land side by side.
     */
    private String mDir;
    /**
     * Identifies the result for EventBus subscribers; it is passed through unchanged in the posted
     * MessageEvent.
     */
    private EventConstants mFlag;
    /**
     * Target width/height ratio for the crop frame; 0 means no ratio is forced.
     */
    private float mCropAspect;


    @Override
    public int initLayout() {
        return R.layout.activity_image_crop;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The crop view is set up either now, if both permissions are already held, or later from
        // the permission callbacks.
        judgePermission();
    }

    @Override
    public void initData() {
        super.initData();
        // Must be present: new File(null) throws a NullPointerException when setupCropView runs.
        mPath = getIntent().getStringExtra("IMAGE_PATH");
        mFlag = (EventConstants) getIntent().getSerializableExtra("CROP_RESULT_FLAG");
        // Defaults to 0 when the extra is missing, which skips setTargetAspectRatio below.
        mCropAspect = getIntent().getFloatExtra("IMAGE_CROP_ASPECT", 0);
    }

    @Override
    public void initView() {
        super.initView();
        initTitle();
        setTitle("裁剪图片");
        mUcvCrop = findViewById(R.id.ucv_crop);
    }

    private void setupCropView() {
        mCropImageView = mUcvCrop.getCropImageView();
        Uri source = Uri.fromFile(new File(mPath));
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The public Pictures directory may not exist yet; if mkdirs fails, saving the crop fails
        // and ends in onCropFailure.
        if (!pictures.exists()) {
            //noinspection ResultOfMethodCallIgnored
            pictures.mkdirs();
        }
        mDir = pictures.toString();
        // The current millisecond time names the output, so each crop writes a fresh .jpeg instead
        // of overwriting an earlier one.
        Uri destination = Uri.fromFile(new File(pictures, System.currentTimeMillis() + ".jpeg"));
        try {
            // A load failure is only printed; the screen stays open with an empty crop view.
            mCropImageView.setImageUri(source, destination);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Caps the decoded bitmap at 1024 px per side to bound memory; larger sources are
        // downsampled before cropping.
        mCropImageView.setMaxBitmapSize(1024);
        mCropImageView.setRotateEnabled(false);
        // For example, 1.5f fixes a 3:2 frame, and 1f makes it square.
        if (mCropAspect != 0) {
            mCropImageView.setTargetAspectRatio(mCropAspect);
        }
        // The done button is attached only here, after mCropImageView exists, so cropImage never
        // sees a null view.
        setRight("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImage();
            }
        });
    }

    /*===============================================权限============================================================ */
    private void judgePermission() {
        // Both storage permissions are needed: reading the source file and writing the cropped
        // file into public Pictures.
        if (EasyPermissions.hasPermissions(this, getNeedPermissions())) {
            setupCropView();
        } else {
            // The string is the rationale text shown to the user; the answer comes back through
            // onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, "用于保存裁剪的图片", REQUEST_CODE, getNeedPermissions());
        }
    }

    private String[] getNeedPermissions() {
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding is required, or EasyPermissions never calls
        // onPermissionsGranted/onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        setupCropView();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A plain denial leaves the screen open with no crop view; only a "don't ask again" denial
        // sends the user to the app settings screen.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /*============================================图片裁剪相关============================================*/
    private void cropImage() {
        showLoading();
        // Saves at full JPEG quality into the destination URI set in setupCropView; size reduction
        // is left to the Luban step that follows.
        mCropImageView.cropAndSaveImage(Bitmap.CompressFormat.JPEG, 100, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(@NonNull Uri resultUri, int imageWidth, int imageHeight) {
                hideLoading();
                // resultUri is the destination file written by the crop; it becomes Luban's input.
                compression(resultUri);
            }

            @Override
            public void onCropFailure(@NonNull Throwable t) {
                Log.e(TAG, "onCropFailure: " + t.getMessage());
                hideLoading();
                // Dismissing the error modal closes the activity, so no result event is posted.
                showModal(3, "图片裁剪失败", new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
            }
        });
    }

    /**
     * 图片压缩
     *
     * @param resultUri uri
     */
    private void compression(Uri resultUri) {
        Log.d(TAG, "compression: " + resultUri.toString());
        showLoading("图片压缩中…");
        Luban.with(this).load(resultUri)
                .ignoreBy(100) //小于100kb的图片不压缩
                .setTargetDir(mDir)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returning false skips compression for empty paths and GIFs.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        hideLoading();
                        // Subscribers tell results apart by mFlag; the URI points to the
                        // compressed file in mDir.
                        EventBus.getDefault().post(new MessageEvent(mFlag, Uri.fromFile(file)));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // Unlike a crop failure, this leaves the activity open and posts no event.
                        showModal(3, "图片压缩出错");
                        e.printStackTrace();
                    }
                })
                .launch();
    }
}
