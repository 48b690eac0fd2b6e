/*
 * Lets a customer rate a shop for an order, write a review and attach up to nine photos from the
 * camera or the gallery, then submits it all. The grid adapter's list of paths keeps an
 * empty-string placeholder at its end, shown as the add tile, until nine photos are held. Tapping
 * that tile opens a sheet that checks permissions before launching the camera or the picker, and
 * their results come back through onActivityResult into addImage. Submitting runs a chain:
 * compression shrinks the photos with Luban, uploadImage sends them in one multipart request, and
 * addShopComment posts the review with the returned image names, the text and the star count.
 */
package io.cxc.user.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import io.cxc.user.R;
import io.cxc.user.adapter.EvaluationImgAdapter;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.entity.BaseRequestBean;
import io.cxc.user.bean.UploadFileBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;
import io.cxc.user.tool.PickerGlideImageLoader;
import io.cxc.user.util.SingleToast;
import io.cxc.user.widget.RatingBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 评价界面
 */

public class EvaluationActivity extends BaseActivity implements
        View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * 从相册选择照片标识
     */
    private static final int REQUEST_CODE_LIBRARY = 48;
    /**
     * 照相标识
     */
    private static final int REQUEST_CODE_CAMERA = 41;

    /**
     * 以下为调用startActivityForResult需要的标识
     */

    /**
     * 拍照
     */
    private static final int TAKE_PICTURE_FROM_CAMERA = 0x01;
    /**
     * 从相册中选择
     */
    private static final int TAKE_PICTURE_FROM_LIBRARY = 0x02;
    /**
     * 权限请求标识
     */
    private static final int REQUEST_CODE = 0x19;
    /**
     * 商家名称
     */
    private String mShopName;
    /**
     * 照片凭证
     */
    private RecyclerView mRvImgs;
    /**
     * 商家图标
     */
    private ImageView mIvShop;
    /**
     * 评分
     */
    private TextView mTvGoal;
    /**
     * 商家名称
     */
    private TextView mTvShopName;
    /**
     * 商家头像
     */
    private String mShopImg;
    /**
     * 商家Id
     */
    private int mShopId;
    private EditText mEtEvaluation;
    /**
     * 订单号
     */
    private String mOrderNo;
    /**
     * 星级
     */
    private RatingBar mRatingBar;
    /**
     * 从拍照中获取的图片文件
     */
    private File mCameraFile;
    /**
     * Holds the photo paths shown in the grid; this same list is what gets uploaded, with empty
     * strings marking the add tile.
     */
    private EvaluationImgAdapter mAdapter;
    /**
     * 星级数,默认总星级为5
     */
    private int mStar = 5;
    /**
     * Configured once in initImagePicker; only the selection limit changes each time the gallery
     * is opened.
     */
    private ImagePicker mImagePicker;
    /**
     * Trimmed review text captured when submit is pressed and read later by addShopComment, after
     * the compression and upload steps finish.
     */
    private String mContent;
    /**
     * 需要上传的图片（原始图片，暂未进行压缩）
     */
    private List<String> mToUpload;
    /**
     * 需要上传的图片（压缩后的图片）
     */
    private List<File> mUploadFiles;
    /**
     * 本次上传的所有图片
     */
    private List<String> mUploadedImages;

    @Override
    protected int initLayout() {
        return R.layout.activity_evaluation;
    }

    @Override
    protected void initData() {
        super.initData();
        mShopName = getIntent().getStringExtra("SHOP_NAME");
        mShopImg = getIntent().getStringExtra("SHOP_HEADER");
        // The shop id falls back to -1 when the extra is missing, and that value is still passed
        // on when the merchant row is tapped.
        mShopId = getIntent().getIntExtra("SHOP_ID", -1);
        mOrderNo = getIntent().getStringExtra("ORDER_NO");
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        setTitle("评价");
        mEtEvaluation = findViewById(R.id.et_evaluation);
        mRvImgs = findViewById(R.id.rv_imgs);
        mTvGoal = findViewById(R.id.tv_goal);
        mIvShop = findViewById(R.id.iv_shop);
        mRatingBar = findViewById(R.id.rating_bar);
        mTvShopName = findViewById(R.id.tv_shop_name);
        mTvShopName.setText(mShopName);
        Glide.with(this).load("http://api.shop.example" + mShopImg).into(mIvShop);
        findViewById(R.id.ll_merchant).setOnClickListener(this);
        findViewById(R.id.btn_evaluation).setOnClickListener(this);
        // The rating is cast to int, so a half star is dropped: 3.5 would be stored and shown as
        // 3.
        mRatingBar.setOnStarChangeListener((rating, fromUser) -> {
            mStar = (int) rating;
            mTvGoal.setText(mStar + "分");
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initRecyclerView uses mRvImgs, which only initView assigns, so initView must already
        // have run when these two calls are made.
        initImagePicker();
        initRecyclerView();
    }

    /**
     * 初始化图片选择器
     */
    private void initImagePicker() {
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setImageLoader(new PickerGlideImageLoader());
        // 不显示拍照按钮
        mImagePicker.setShowCamera(false);
        // 不裁剪
        mImagePicker.setCrop(false);
        // 不按矩形区域保存
        mImagePicker.setSaveRectangle(false);
        // 裁剪样式为矩形
        mImagePicker.setStyle(CropImageView.Style.RECTANGLE);
        // 裁剪框的宽高。单位像素（圆形、矩形都支持）
        mImagePicker.setFocusWidth(800);
        mImagePicker.setFocusHeight(800);
        // 保存文件的宽高。单位像素
        mImagePicker.setOutPutX(1000);
        mImagePicker.setOutPutY(1000);
    }

    private void initRecyclerView() {
        // Four photos per row; nested scrolling is turned off so the grid scrolls with the rest of
        // the page.
        mRvImgs.setLayoutManager(new GridLayoutManager(this, 4));
        mRvImgs.setNestedScrollingEnabled(false);
        mAdapter = new EvaluationImgAdapter(R.layout.item_image_add_grid);
        mRvImgs.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String temp = (String) adapter.getData().get(position);
                // Only the placeholder tile opens the photo sheet; taps on real photos do nothing
                // here.
                if (TextUtils.isEmpty(temp)) {
                    showPictureBottomSheet();
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child view click inside an item removes the photo at that position.
                removeImage(position);
            }
        });
        // Seeds the list with the placeholder so the grid starts out showing only the add tile.
        mAdapter.addData("");
    }

    private void showPictureBottomSheet() {
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this);
        builder.addItem(R.drawable.ic_photo_camera_24dp, "拍照", "");
        builder.addItem(R.drawable.ic_photo_library_24dp, "从相册选择", "");
        builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                // Positions follow the addItem order above: 0 is the camera, 1 is the gallery.
                switch (position) {
                    case 0:
                        judgePermission(REQUEST_CODE_CAMERA);
                        break;
                    case 1:
                        judgePermission(REQUEST_CODE_LIBRARY);
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });
        builder.build().show();
    }

    private void judgePermission(int requestCode) {
        // Opens the chosen source at once if every permission it needs is held; otherwise asks for
        // them under the same request code, so onPermissionsGranted can send the user to the right
        // source afterwards.
        if (EasyPermissions.hasPermissions(this, getNeedPermissions(requestCode))) {
            switch (requestCode) {
                case REQUEST_CODE_LIBRARY:
                    openPhotoLibrary();
                    break;
                case REQUEST_CODE_CAMERA:
                    openCamera();
                    break;
                default:
                    break;
            }
        } else {
            EasyPermissions.requestPermissions(this, "请授予权限以获取图片",
                    requestCode, getNeedPermissions(requestCode));
        }
    }


    /**
     * 获取需要的权限
     *
     * @param requestCode 请求码
     */
    private String[] getNeedPermissions(int requestCode) {

        // The gallery needs both storage permissions; any other code, the camera included, needs
        // CAMERA as well.
        if (requestCode == REQUEST_CODE_LIBRARY) {
            return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            return new String[]{Manifest.permission.CAMERA, Manifest
                    .permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        }
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 创建一个用来存放图片的文件对象
        mCameraFile = new File(getPath(), System.currentTimeMillis() + ".jpeg");
        // FileProvider requires this authority to match a provider declared in the manifest and
        // the file to lie under one of its configured paths.
        Uri uri = FileProvider.getUriForFile(this, "io.cxc.user", mCameraFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intent, TAKE_PICTURE_FROM_CAMERA);
    }

    /**
     * 相册选择
     */
    private void openPhotoLibrary() {
        List<String> data = mAdapter.getData();
        // The limit counts the placeholder too: with no photos the list is one empty entry, giving
        // 9; three photos plus the tile make 4, giving 6, so the total never passes nine.
        mImagePicker.setSelectLimit(10 - (data.size()));
        Intent intent1 = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent1, TAKE_PICTURE_FROM_LIBRARY);
    }

    /**
     * 获取图片存储路径
     *
     * @return 返回File
     */
    private File getPath() {
        File path;
        // Camera captures and Luban output both go to the shared public Pictures directory; if
        // mkdirs fails, a modal is shown but the path is still returned.
        path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!path.exists()) {
            boolean mkdirs = path.mkdirs();
            if (!mkdirs) {
                showModal(3, "无法获取图片路径");
            }
        }
        return path;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // This callback can fire when only some of the requested permissions were granted, so the
        // full set is checked again before anything is opened.
        if (!EasyPermissions.hasPermissions(this, getNeedPermissions(requestCode))) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                openCamera();
                break;
            case REQUEST_CODE_LIBRARY:
                openPhotoLibrary();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Once the user has chosen not to be asked again, the system prompt can no longer appear,
        // so the app settings screen is offered instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * 开始压缩图片
     */
    private void compression() {
        // All three lists are rebuilt on every submit, so a second attempt starts again from the
        // adapter's current photos.
        mToUpload = new ArrayList<>();
        mUploadFiles = new ArrayList<>();
        mUploadedImages = new ArrayList<>();
        List<String> data = mAdapter.getData();
        for (String temp : data) {
            // Skips the placeholder tile.
            if (!TextUtils.equals(temp, "")) {
                mToUpload.add(temp);
            }
        }
        if (mToUpload.isEmpty()) {
            showModal(4, "至少上传一张图片");
            return;
        }
        showLoading();
        // ignoreBy(100) leaves files under Luban's 100 KB threshold uncompressed, and the
        // predicate keeps GIFs and empty paths out of compression.
        Luban.with(this)
                .load(mToUpload)
                .ignoreBy(100)
                .setTargetDir(getPath().toString())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        Log.d(TAG, "onSuccess: fileName=" + file.getName());
                        mUploadFiles.add(file);
                        // onSuccess fires once per file, so the upload only starts when the count
                        // of results reaches the count of queued paths; with three photos it runs
                        // on the third callback.
                        if (mUploadFiles.size() == mToUpload.size()) {
                            uploadImage(mUploadFiles);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error hides the loading indicator and ends the chain, so
                        // no upload and no comment are sent.
                        hideLoading();
                        showModal(3, "图片压缩出错");
                        e.printStackTrace();
                    }

                }).launch();
    }


    /**
     * 上传图片
     *
     * @param files 文件
     */
    private void uploadImage(List<File> files) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // 设置表单类型
        builder.setType(MultipartBody.FORM);
        MediaType type = MediaType.parse("multipart/form-data");
        for (File temp : files) {
            RequestBody body = RequestBody.create(type, temp);
            // Every file goes under the same form field name, imgfile, with its own file name, all
            // in one request.
            builder.addFormDataPart("imgfile", temp.getName(), body);
        }
        // The service takes the built parts individually rather than the whole body.
        List<MultipartBody.Part> parts = builder.build().parts();
        Call<UploadFileBean> call = mRetrofitService.uploadFile(mToken, parts);
        addCallToCancelList(call);
        call.enqueue(new Callback<UploadFileBean>() {
            @Override
            public void onResponse(@NonNull Call<UploadFileBean> call,
                                   @NonNull Response<UploadFileBean> response) {
                UploadFileBean body = response.body();
                if (body == null) {
                    showNetErrorModal();
                    return;
                }
                // Code 1 means success; -2 posts TOKEN_FAILURE on the default EventBus; any other
                // code shows the server's message.
                if (body.getCode() == 1) {
                    Log.d(TAG, "onResponse: " + body.getData().getDatas());
                    mUploadedImages = body.getData().getDatas();
                    // Turns the returned names into a comma-joined string: a list printed as
                    // [a.jpg, b.jpg] loses quotes and spaces to become [a.jpg,b.jpg], and the
                    // substring strips the brackets to leave a.jpg,b.jpg.
                    String images = mUploadedImages.toString()
                            .replace("\"", "").
                                    replace(" ", "");
                    images = images.substring(1, images.length() - 1);
                    Log.d(TAG, "onResponse: " + images);
                    addShopComment(images);
                } else if (body.getCode() == -2) {
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                } else {
                    showNetErrorModal(body.getMsg());
                }
            }

            @Override
            public void onFailure(@NonNull Call<UploadFileBean> call, @NonNull Throwable t) {
                t.printStackTrace();
                showNetErrorModal();
            }
        });
    }

    /**
     * 提交评价
     *
     * @param images 图片
     */
    private void addShopComment(String images) {
        // Sends the order number, the text captured in onClick, the comma-joined image names and
        // the star count, which stays 5 if the rating bar was never touched.
        Call<BaseRequestBean> call = mRetrofitService.addShopComment(mToken, mOrderNo, mContent, images, mStar);
        addCallToCancelList(call);
        call.enqueue(new Callback<BaseRequestBean>() {
            @Override
            public void onResponse(Call<BaseRequestBean> call, Response<BaseRequestBean> response) {
                BaseRequestBean body = response.body();
                if (body == null) {
                    showNetErrorModal();
                    return;
                }
                if (body.getCode() == 1) {
                    // On success the loading indicator is hidden, EVALUATION_SUCCESS is posted on
                    // the default EventBus, a toast is shown and the screen closes.
                    hideLoading();
                    EventBus.getDefault().post(new MessageEvent(EventConstants.EVALUATION_SUCCESS));
                    SingleToast.showToast(getApplicationContext(), "评价成功");
                    finish();
                } else if (body.getCode() == -2) {
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                } else {
                    showNetErrorModal(body.getMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseRequestBean> call, Throwable t) {
                Log.e(TAG, "addShopComment: ", t);
                showNetErrorModal();
            }
        });
    }

    /**
     * 动态添加图片
     *
     * @param path 文件路径
     */
    private void addImage(String path) {
        List<String> data = mAdapter.getData();
        // Inserts just before the last entry, the placeholder, so the add tile stays at the end of
        // the grid.
        data.add(data.size() - 1, path);
        Log.d(TAG, "addImage: " + path);
        // Ten entries means nine photos plus the tile, so the tile is dropped: eight photos and
        // the tile make nine, one more makes ten, and removing the last entry leaves nine photos.
        if (data.size() == 10) {//最多9张
            data.remove(data.size() - 1);
        }
        // replaceData is handed the adapter's own list after it was edited in place, so the grid
        // redraws with the new order.
        mAdapter.replaceData(data);
    }


    /**
     * 动态删除图片
     *
     * @param position 图片位置
     */
    private void removeImage(int position) {
        List<String> data = mAdapter.getData();
        data.remove(position);
        //如果删除掉后，最后一张不是添加按钮
        //由于上面添加按钮时，没有过滤，所以不会超过9张
        if (!TextUtils.isEmpty(data.get(data.size() - 1))) {
            data.add("");
        }
        mAdapter.replaceData(data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + resultCode);
        Log.d(TAG, "onActivityResult: " + (data != null));
        //取消拍照不显示图片
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == TAKE_PICTURE_FROM_CAMERA) {
                // Uses the file created in openCamera, to which the camera wrote the photo.
                addImage(mCameraFile.getPath());
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (requestCode == TAKE_PICTURE_FROM_LIBRARY && data != null) {
                ArrayList<ImageItem> intentImages = (ArrayList<ImageItem>)
                        data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                for (ImageItem it : intentImages) {
                    // Each picked image goes through addImage on its own, so the placeholder
                    // handling and the nine-photo cap apply to each one.
                    addImage(it.path);
                }
            } else {
                SingleToast.showToast(getApplicationContext(), "没有数据");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_merchant:
                Log.d(TAG, "mShopId: " + mShopId);
                MerchantDetailActivity.startToMerchantInfoActivity(this, mShopId);
                break;
            case R.id.btn_evaluation:
                // 添加评论
                mContent = mEtEvaluation.getText().toString().trim();
                if (TextUtils.isEmpty(mContent)) {
                    showModal(4, "请输入您的评价");
                    return;
                }
                // compression also rejects a submit with no photos before anything is sent.
                compression();
                break;
            default:
                break;
        }
    }
}
