/*
 * Lets a user publish a location-bound red packet with text, a count, a total amount and up to
 * nine images, then pay for it. Pressing the title-bar action validates the form, compresses each
 * chosen image and uploads each file in its own request. Once every upload has answered, it
 * creates the packet on the server and opens a payment dialog. The chosen payment way then
 * requests an order number, which leads to an Alipay task on a worker thread, a WeChat pay
 * request, or a six-digit PIN pad for balance payment. Results from the pay SDKs and from the
 * address picker come back through EventBus to onMessageEvent, which ends each successful flow by
 * closing the screen.
 */
package io.cxc.user.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chaos.view.PinView;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.cxc.user.R;
import io.cxc.user.adapter.ImageAddGridAdapter;
import io.cxc.user.adapter.KeyboardAdapter;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.entity.BaseRequestBean;
import io.cxc.user.bean.PayPasswordStatusBean;
import io.cxc.user.bean.RedPacketModeBean;
import io.cxc.user.bean.ReleaseRpBean;
import io.cxc.user.bean.UploadFileBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;
import io.cxc.user.tool.GlideImageLoader;
import io.cxc.user.util.SingleToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as the single click listener for the title bar, the form rows and both dialogs, and as the
 * EasyPermissions callback for camera and gallery access.
 */
public class ReleaseRpActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    private EditText mEtContent;
    private EditText mEtNum;
    private EditText mEtMoney;
    private TextView mTvDistance;
    private TextView mTvAddress;

    /**
     * Created in initData and started by initLocation; after the first fix the listener stops it,
     * and onDestroy stops it again.
     */
    private LocationClient mLocationClient = null;
    private MyLocationListener myListener = new MyLocationListener();

    /**
     * Publishing needs mCity and mAddress both non-empty; they come from the first location fix or
     * from a SELECT_ADDRESS event, whichever arrives last.
     */
    private String mCity;
    private String mAddress;
    /**
     * Radius in kilometres shown on the distance row; the bottom sheet only ever sets 1, 3 or 5.
     */
    private int mDistance = 3;
    /**
     * Coordinates in bd09ll form, sent with the packet and set by the same two sources as mCity.
     */
    private double mLongitude;
    private double mLatitude;


    @Override
    protected void initData() {
        super.initData();
        // Only creates the client and registers the listener; the request itself starts in
        // initLocation, which needs this client to exist.
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle();
        // Binds the form inputs and the two picker rows; the publish action is wired separately
        // through setTitle.
        mEtContent = findViewById(R.id.et_content);
        mEtNum = findViewById(R.id.et_num);
        mEtMoney = findViewById(R.id.et_money);
        mTvDistance = findViewById(R.id.tv_distance);
        mTvAddress = findViewById(R.id.tv_address);
        findViewById(R.id.rl_distance).setOnClickListener(this);
        findViewById(R.id.rl_address).setOnClickListener(this);
    }

    private void setTitle() {
        initTitle();
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor("#D85940"));
        }
        setTitle("发布红包");
        setRight("发布");
        setTitleBackground(Color.parseColor("#D85940"));
        setTitleColor(getResources().getColor(R.color.color_white));
        setLeftIcon(R.drawable.ic_back_white_24dp);
        // The setRight overloads set the action text, its colour and this activity as its click
        // handler, so publishing is handled by onClick.
        setRight(getResources().getColor(R.color.color_white));
        setRight(this);
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_release_rp;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initLocation dereferences mLocationClient, which only initData creates, so initData must
        // have run before this point; the other steps look up views and need the layout already
        // set.
        initWxPay();
        initRecyclerView();
        initPayDialog();
        initLocation();
        initImagePicker();
    }

    private void initImagePicker() {
        // Configures the shared ImagePicker singleton used by openPhotoLibrary, with the camera
        // tile and cropping off; the selection limit is set on each launch rather than here.
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setImageLoader(new GlideImageLoader());
        mImagePicker.setShowCamera(false);
        mImagePicker.setCrop(false);
        mImagePicker.setSaveRectangle(false);
        mImagePicker.setStyle(CropImageView.Style.RECTANGLE);
        mImagePicker.setFocusWidth(800);
        mImagePicker.setFocusHeight(800);
        mImagePicker.setOutPutX(1000);
        mImagePicker.setOutPutY(1000);
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.rv_img);
        // Four-column image grid whose data is a list of paths ending in an empty string that
        // serves as the add tile.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new ImageAddGridAdapter(R.layout.item_image_add_grid);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the empty placeholder opens the picker sheet; tapping an existing image
                // does nothing.
                if (TextUtils.isEmpty((String) adapter.getData().get(position))) {
                    showPictureBottomSheet();
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child view click removes the image at that position.
                removeImage(position);
            }
        });
        // Seeds the list with the add placeholder; addImage and removeImage keep it last while
        // fewer than nine images are held.
        mAdapter.addData("");
    }

    private void initPayDialog() {
        // Builds the payment dialog once and keeps it; createRedPacket fills in the amount and
        // shows it, and its close button, three pay-way rows and confirm button all route to
        // onClick.
        QMUIDialog.CustomDialogBuilder builder = new QMUIDialog.CustomDialogBuilder(this);
        builder.setLayout(R.layout.layout_dialog_pay);

        mPayDialog = builder.create();
        mPayDialog.findViewById(R.id.iv_close).setOnClickListener(this);
        mPayDialog.findViewById(R.id.ll_alipay).setOnClickListener(this);
        mPayDialog.findViewById(R.id.ll_wxpay).setOnClickListener(this);
        mPayDialog.findViewById(R.id.ll_balance_pay).setOnClickListener(this);
        mPayDialog.findViewById(R.id.btn_release).setOnClickListener(this);

        mTvMoney = mPayDialog.findViewById(R.id.tv_money);
        mCbAlipay = mPayDialog.findViewById(R.id.cb_alipay);
        mCbWxpay = mPayDialog.findViewById(R.id.cb_wxpay);
        mCbBalancePay = mPayDialog.findViewById(R.id.cb_balance_pay);
    }


    /**
     * 初始化微信支付
     */
    private void initWxPay() {
        // Registers the app with the WeChat SDK so openWxPay can send PayReq messages through
        // mWxApi.
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        mWxApi.registerApp("YOUR_WX_APP_ID");
    }


    /**
     * 密码验证
     */
    private void initPinDialog() {
        // Built lazily by showPasswordDialog the first time balance payment needs a PIN, as a
        // bottom-anchored dialog stretched to the screen width.
        mPinDialog = new Dialog(this, R.style.ActionSheetDialog);
        mPinDialog.setContentView(R.layout.layout_dialog_transaction_pin);
        Window window = mPinDialog.getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = QMUIDisplayHelper.getScreenWidth(this);
        window.setAttributes(layoutParams);
        mPinDialog.findViewById(R.id.iv_keyboard_close).setOnClickListener(this);

        // Twelve keys in a three-column grid give four rows: positions 0 to 8 are 1 to 9, position
        // 9 is a blank key, 10 is 0 and 11 is the delete key.
        List<String> keys = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除");
        PinView pvPassword = mPinDialog.findViewById(R.id.pv_password);
        RecyclerView keyboard = mPinDialog.findViewById(R.id.rv_keyboard);
        keyboard.setLayoutManager(new GridLayoutManager(this, 3));
        mKeyAdapter = new KeyboardAdapter(R.layout.item_keyboard, keys);
        keyboard.setAdapter(mKeyAdapter);
        mKeyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String old = pvPassword.getText().toString().trim();
                String key = mKeyAdapter.getData().get(position);
                // Appends a digit only while fewer than six are entered; the blank key fails the
                // isEmpty test and the delete key fails isDigitsOnly, so both fall through.
                if (old.length() < 6 && !TextUtils.isEmpty(key) && TextUtils.isDigitsOnly(key)) {
                    old += key;
                    pvPassword.setText(old);
                } else if (TextUtils.equals(key, "删除")) {
                    if (old.length() > 0) {
                        old = old.substring(0, old.length() - 1);
                        pvPassword.setText(old);
                    }
                }
                String password = pvPassword.getText().toString().trim();
                // Reaching six digits submits at once: "12345" plus a tap on "6" gives "123456",
                // which calls balancePay and dismisses the dialog.
                if (password.length() >= 6) {
                    balancePay(password);

                    mPinDialog.dismiss();
                }
            }
        });
        mPinDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing on dismiss means every reopen starts from an empty PIN.
                pvPassword.setText("");
            }
        });

    }


    /**
     * 余额支付
     *
     * @param password 支付密码
     */
    private void balancePay(String password) {
        // Pays the order created by setRedPacketPayMode from the account balance, sending
        // mOrderTradeNo with the PIN; success shows a modal whose dismissal closes the activity.
        showLoading("正在支付...");
        Log.d(TAG, "mOrderTradeNo: " + mOrderTradeNo);
        Call<BaseRequestBean> call = mRetrofitService.balancePay(mToken, mOrderTradeNo, password, 1);
        addCallToCancelList(call);
        call.enqueue(new retrofit2.Callback<BaseRequestBean>() {
            @Override
            public void onResponse(Call<BaseRequestBean> call, Response<BaseRequestBean> response) {
                BaseRequestBean body = response.body();
                if (body == null) {
                    showNetErrorModal();
                    Log.e(TAG, "balancePay: code=" + response.code());
                    return;
                }
                if (body.getCode() != 1) {
                    // A code of -2 is broadcast as TOKEN_FAILURE for another subscriber to handle,
                    // and no error modal is shown here.
                    if (body.getCode() == -2) {
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                        return;
                    }
                    showNetErrorModal(body.getMsg());
                    return;
                }
                hideLoading();
                showModal(2, "支付成功", new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseRequestBean> call, Throwable t) {
                showNetErrorModal();
                Log.e(TAG, "balancePay: ", t);
            }
        });
    }


    /**
     * 添加图片至 Adapter
     *
     * @param path 图片路径
     */
    private void addImage(String path) {
        List<String> data = mAdapter.getData();
        // Inserts before the trailing placeholder, so ["a", ""] plus "b" becomes ["a", "b", ""].
        data.add(data.size() - 1, path);
        Log.d(TAG, "addImage: " + path);
        // Ten entries means nine images plus the placeholder, so the placeholder is dropped and
        // the grid stops offering an add tile at nine images.
        if (data.size() == 10) {
            data.remove(data.size() - 1);
        }
        mAdapter.replaceData(data);
    }

    /**
     * 移除图片
     *
     * @param position 位置
     */
    private void removeImage(int position) {
        List<String> data = mAdapter.getData();
        data.remove(position);
        // If the list now ends on an image, which happens once nine images had dropped the
        // placeholder, a new placeholder is appended; otherwise the existing one stays last.
        if (!TextUtils.isEmpty(data.get(data.size() - 1))) {
            data.add("");
        }
        mAdapter.replaceData(data);
    }


    /**
     * 初始化定位
     */
    private void initLocation() {
        // Asks for one high-accuracy fix in bd09ll coordinates with an address attached; a scan
        // span of 0 requests a single fix rather than periodic updates.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setOpenGps(true);
        option.setLocationNotify(false);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        // 5 * 60 * 1000 is 300000 ms, five minutes.
        option.setWifiCacheTimeOut(5 * 60 * 1000);
        option.setEnableSimulateGps(false);
        // The address is requested because publishing refuses to proceed without mCity and
        // mAddress.
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        // start relies on the client created in initData.
        mLocationClient.start();
    }

    /**
     * Copies the first fix into the location fields and shows the address when one is present,
     * then stops and unregisters itself. After that, only a SELECT_ADDRESS event changes these
     * fields.
     */
    private class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            mLatitude = location.getLatitude();    //获取纬度信息
            mLongitude = location.getLongitude();    //获取经度信息
            mCity = location.getCity();
            mAddress = location.getAddrStr();
            if (mAddress != null) {
                mTvAddress.setText(mAddress);
                mTvAddress.setSelected(true);
            }

            // getLocType is only logged; the fields above are stored whatever the fix result was.
            int errorCode = location.getLocType();
            Log.d(TAG, "errorCode=" + errorCode + "  纬度：" + mLatitude + "  经度：" + mLongitude + "  城市：" + mCity + "  地址：" + mAddress);
            if (mLocationClient != null) {
                mLocationClient.stop();
                mLocationClient.unRegisterLocationListener(myListener);
            }
        }
    }

    /**
     * Set by setRedPacketPayMode; balancePay and findWXpayStatus send it back to the server.
     */
    private String mOrderTradeNo; // 订单编号
    private IWXAPI mWxApi;
    private ImagePicker mImagePicker;
    private ImageAddGridAdapter mAdapter;
    private KeyboardAdapter mKeyAdapter;
    private QMUIDialog mPayDialog;
    private Dialog mPinDialog;
    private static final int REQUEST_CODE = 0x19;
    /**
     * REQUEST_CODE_CAMERA and REQUEST_CODE_LIBRARY identify permission requests, while the
     * TAKE_PICTURE_FROM_* codes identify startActivityForResult launches.
     */
    private static final int REQUEST_CODE_CAMERA = 0x29;
    private static final int REQUEST_CODE_LIBRARY = 0x30;
    private static final int TAKE_PICTURE_FROM_CAMERA = 0x1;
    private static final int TAKE_PICTURE_FROM_LIBRARY = 0x2;
    /**
     * Output file of the last camera launch, read back in onActivityResult.
     */
    private File mCameraFile;
    /**
     * Created on the first completed upload batch and reused afterwards.
     */
    private Gson mGson;

    /**
     * Both lists are rebuilt by each compression run: the local paths to send and the server
     * references received so far. Equal sizes mean the batch is complete.
     */
    private List<String> mToUpload;
    private List<String> mUploadedImages;

    /**
     * Form values captured by onClick and read later by createRedPacket, after the uploads finish.
     */
    private String mSomething;
    private String mPacketMoney;
    private Integer mPacketNum;

    private TextView mTvMoney;
    private CheckBox mCbAlipay;
    private CheckBox mCbWxpay;
    private CheckBox mCbBalancePay;

    /**
     * -1 means no packet has been created yet, which makes the pay dialog's confirm button do
     * nothing.
     */
    private int mRedPackageId = -1;
    // 1 支付宝, 2 微信支付, 4 余额支付
    private int mPayWay = 1;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + resultCode);
        Log.d(TAG, "onActivityResult: " + (data != null));
        // Camera results arrive with RESULT_OK and the photo already written to mCameraFile;
        // gallery results are checked under result code 1004 and carry the picked items as a
        // serializable list.
        if (resultCode == RESULT_OK) {
            if (requestCode == TAKE_PICTURE_FROM_CAMERA) {
                addImage(mCameraFile.getPath());
            }
        } else if (resultCode == 1004) {
            // Any other request under 1004, or a missing intent, only shows a toast.
            if (requestCode == TAKE_PICTURE_FROM_LIBRARY && data != null) {
                @SuppressWarnings("unchecked") ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                for (ImageItem image : images) {
                    addImage(image.path);
                }
            } else {
                SingleToast.showToast(this, "没有数据");
            }
        }

    }


    private void showPictureBottomSheet() {
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this);
        builder.addItem(R.drawable.ic_photo_camera_24dp, "拍照", "");
        builder.addItem(R.drawable.ic_photo_library_24dp, "从相册选择", "");
        builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                // Position 0 is the camera and 1 the gallery; both go through judgePermission
                // before anything opens.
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

    private void showDistanceBottomSheet() {
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this);
        builder.addItem(0, "1km", "");
        builder.addItem(0, "3km", "");
        builder.addItem(0, "5km", "");
        builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                // Positions 0, 1 and 2 map to 1, 3 and 5 km, and the label and mDistance are
                // always set together.
                switch (position) {
                    case 0:
                        mDistance = 1;
                        mTvDistance.setText("1km");
                        break;
                    case 1:
                        mDistance = 3;
                        mTvDistance.setText("3km");
                        break;
                    case 2:
                        mDistance = 5;
                        mTvDistance.setText("5km");
                        break;
                    default:
                        break;

                }
                dialog.dismiss();
            }
        });
        builder.build().show();
    }


    /**
     * 判断权限并执行操作
     *
     * @param requestCode requestCode
     */
    private void judgePermission(int requestCode) {
        // Opens the source at once when every needed permission is held; otherwise it requests
        // them with the same code, and onPermissionsGranted resumes the same action.
        if (EasyPermissions.hasPermissions(this, getNeedPermissions(requestCode))) {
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

        } else {
            EasyPermissions.requestPermissions(this, "请授予权限以获取图片", requestCode, getNeedPermissions(requestCode));
        }
    }

    /**
     * 获得需要的权限
     *
     * @param requestCode requestCode
     */
    private String[] getNeedPermissions(int requestCode) {
        // The gallery needs storage read and write; every other code, in practice the camera, also
        // needs CAMERA.
        if (requestCode == REQUEST_CODE_LIBRARY) {
            return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            return new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        }

    }


    private void openCamera() {
        // The photo goes to a millisecond-named JPEG in the public Pictures directory, handed to
        // the camera app as a FileProvider content URI under the authority io.cxc.user.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        mCameraFile = new File(getPath(), System.currentTimeMillis() + ".jpeg");
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "io.cxc.user", mCameraFile));
        cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(cameraIntent, TAKE_PICTURE_FROM_CAMERA);
    }

    /**
     * 打开相册
     */
    private void openPhotoLibrary() {
        // The list includes the placeholder, so with 2 images (size 3) the limit is 10 - 3 = 7,
        // filling up to nine; addImage then drops the placeholder at nine.
        List<String> data = mAdapter.getData();
        mImagePicker.setSelectLimit(10 - data.size());
        startActivityForResult(new Intent(this, ImageGridActivity.class),
                TAKE_PICTURE_FROM_LIBRARY);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what turns the system result into onPermissionsGranted
        // or onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The callback can fire when only part of the set was granted, so the full set is checked
        // again before acting.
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
        // Only a permanent denial leads to the settings screen; an ordinary denial does nothing,
        // and the user can tap the add tile again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    private void compression() {

        // Collects every non-placeholder path; with none, publishing stops with a modal before any
        // network call.
        mToUpload = new ArrayList<>();
        mUploadedImages = new ArrayList<>();
        for (String image : mAdapter.getData()) {
            if (!TextUtils.equals(image, "")) {
                mToUpload.add(image);
            }
        }
        if (mToUpload.isEmpty()) {
            showModal(4, "至少上传一张图片");
            return;
        }
        showLoading();

        // Luban leaves files under 100 KB uncompressed and writes its output into the public
        // Pictures directory, and the predicate leaves empty paths and .gif files out of
        // compression. onSuccess is called per file, so each upload starts as soon as its file is
        // ready.
        Luban.with(this).load(mToUpload).ignoreBy(100).setTargetDir(getPath().toString())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                Log.d(TAG, "onSuccess: fileName=" + file.getName());
                uploadImage(file);
            }

            @Override
            public void onError(Throwable e) {
                // A compression error hides the loading indicator and shows a modal.
                hideLoading();
                showModal(3, "图片压缩出错");
                e.printStackTrace();
            }
        }).launch();

    }

    private File getPath() {
        // Returns the public Pictures directory, creating it when absent; when mkdirs fails a
        // modal is shown, but the path is still returned.
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                showModal(3, "无法获取图片路径");
            }
        }
        return file;
    }


    private void uploadImage(File file) {
        // Sends one file as a multipart form part named imgfile; one such call is made for each
        // compressed file, and they can be in flight together.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("imgfile", file.getName(), requestBody);
        List<MultipartBody.Part> parts = builder.build().parts();
        Call<UploadFileBean> call = mRetrofitService.uploadFile(mToken, parts);
        addCallToCancelList(call);
        call.enqueue(new retrofit2.Callback<UploadFileBean>() {
            @Override
            public void onResponse(@NonNull Call<UploadFileBean> call, @NonNull Response<UploadFileBean> response) {
                if (response.code() != 200) {
                    showNetErrorModal();
                    return;
                }
                UploadFileBean body = response.body();
                if (body == null) {
                    showNetErrorModal();
                    return;
                }
                if (body.getCode() != 1) {
                    if (body.getCode() == -2) {
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                        return;
                    }
                    showNetErrorModal(body.getMsg());
                    return;
                }
                hideLoading();
                Log.d(TAG, "onResponse: " + body.getData().getDatas());
                // Only the first returned reference is kept; the list grows in the order responses
                // arrive, not in the order of mToUpload.
                mUploadedImages.add(body.getData().getDatas().get(0));
                // Completion test: once as many references as local paths have arrived, the batch
                // is joined and the packet is created.
                if (mUploadedImages.size() == mToUpload.size()) {
                    hideLoading();

                    if (mGson == null) {
                        mGson = new Gson();
                    }
                    // Builds a comma-separated string: ["a","b"] serialises with quotes, removing
                    // them gives [a,b], and cutting the first and last character gives a,b.
                    String dataStr = mGson.toJson(mUploadedImages).replace("\"", "");
                    dataStr = dataStr.substring(1, dataStr.length() - 1);
                    Log.d(TAG, "onResponse: " + dataStr);
                    createRedPacket(dataStr);
                }
            }

            @Override
            public void onFailure(@NonNull Call<UploadFileBean> call, @NonNull Throwable t) {
                t.printStackTrace();
                showNetErrorModal();
            }
        });

    }

    private void createRedPacket(String images) {
        // Sends the captured form, the joined image references and the current location;
        // mPacketMoney was already parsed successfully in onClick.
        showLoading("提交中…");
        Call<ReleaseRpBean> call = mRetrofitService.releaseRedPackage(mToken, mSomething, images,
                Double.parseDouble(mPacketMoney), mLongitude, mLatitude, mCity, mAddress, mPacketNum);

        addCallToCancelList(call);
        call.enqueue(new retrofit2.Callback<ReleaseRpBean>() {
            @Override
            public void onResponse(@NonNull Call<ReleaseRpBean> call, @NonNull Response<ReleaseRpBean> response) {
                if (response.code() != 200) {
                    showNetErrorModal();
                    Log.e(TAG, "createRedPacket: " + response.code());
                    return;
                }
                ReleaseRpBean body = response.body();
                if (body == null) {
                    showNetErrorModal();
                    return;
                }

                if (body.getCode() != 1) {
                    if (body.getCode() == -2) {
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                        SingleToast.showToast(getApplicationContext(), body.getMsg());
                        return;
                    }
                    showNetErrorModal(body.getMsg());
                    return;
                }
                hideLoading();
                // The returned id is kept for setRedPacketPayMode, and the dialog shows the amount
                // as typed, so "12.50" stays "12.50".
                mRedPackageId = body.getData().getDatas();
                mTvMoney.setText(String.valueOf(mPacketMoney));
                mPayDialog.show();

            }

            @Override
            public void onFailure(@NonNull Call<ReleaseRpBean> call, @NonNull Throwable t) {
                t.printStackTrace();
                showNetErrorModal();
                Log.e(TAG, "createRedPacket: ", t);
            }
        });
    }


    private void setRedPacketPayMode(int red_id) {
        Log.d(TAG, "red_id: " + red_id);
        // Registers the chosen mPayWay for the packet and receives the order number and payment
        // data for the next step.
        showLoading();
        Call<RedPacketModeBean> call = mRetrofitService.payRedPackage(mToken, mPayWay, red_id);
        addCallToCancelList(call);
        call.enqueue(new retrofit2.Callback<RedPacketModeBean>() {
            @Override
            public void onResponse(@NonNull Call<RedPacketModeBean> call, @NonNull Response<RedPacketModeBean> response) {
                if (response.code() != 200) {
                    showNetErrorModal();
                    Log.e(TAG, "setRedPacketPayMode: " + response.code());
                    return;
                }
                RedPacketModeBean body = response.body();
                if (body == null) {
                    showNetErrorModal();
                    return;
                }
                if (body.getCode() != 1) {
                    if (body.getCode() == -2) {
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                        SingleToast.showToast(getApplicationContext(), body.getMsg());
                        return;
                    }
                    showNetErrorModal(body.getMsg());
                    return;
                }
                hideLoading();
                mPayDialog.dismiss();
                // Stored before branching so that balancePay and findWXpayStatus, which run later,
                // can send it.
                mOrderTradeNo = body.getData().getOrderNumber();

                Log.d(TAG, "onResponse: " + body.getData());
                // 1 starts Alipay, 2 starts WeChat, and any other value, in practice 4, goes to
                // the balance path through the password check.
                if (mPayWay == 1) {
                    redPacketPay(body.getData().getOrderNumber());
                } else if (mPayWay == 2) {
                    openWxPay(body.getData());
                } else {
                    checkPasswordStatus();
                }
            }

            @Override
            public void onFailure(@NonNull Call<RedPacketModeBean> call, @NonNull Throwable t) {
                t.printStackTrace();
                showNetErrorModal();
                Log.e(TAG, "setRedPacketPayMode: ", t);
            }
        });
    }

    /**
     * 获取支付密码状态
     */
    private void checkPasswordStatus() {
        // Checks whether a payment password exists before showing the PIN pad.
        showLoading("加载中…");
        Call<PayPasswordStatusBean> status = mRetrofitService.getPayPasswordStatus(mToken);
        addCallToCancelList(status);
        status.enqueue(new retrofit2.Callback<PayPasswordStatusBean>() {
            @Override
            public void onResponse(@NonNull Call<PayPasswordStatusBean> call, @NonNull Response<PayPasswordStatusBean> response) {
                if (response.code() != 200) {
                    showNetErrorModal();
                    Log.d(TAG, "checkPassword: code=" + response.code());
                    return;
                }
                PayPasswordStatusBean body = response.body();
                if (body == null) {
                    showNetErrorModal();
                    return;
                }
                Log.d(TAG, "PayPasswordStatusBean: " + body.toString());
                if (body.getCode() != 1) {
                    if (body.getCode() == -2) {
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                        return;
                    }
                    showNetErrorModal(body.getMsg());
                    return;
                }
                hideLoading();
                // Any value other than 1 opens ModifyPayPasswordActivity instead of paying.
                if (body.getData().getDatas() == 1) {// 已设置支付密码
                    showPasswordDialog();
                } else {
                    startActivity(new Intent(ReleaseRpActivity.this, ModifyPayPasswordActivity.class));
                }
            }

            @Override
            public void onFailure(@NonNull Call<PayPasswordStatusBean> call, @NonNull Throwable t) {
                showNetErrorModal();
                t.printStackTrace();
            }
        });
    }


    private void showPasswordDialog() {
        Log.d(TAG, "showPasswordDialog: ");
        // Builds the PIN dialog on first use and reuses it afterwards.
        if (mPinDialog == null) {
            initPinDialog();
        }

        mPinDialog.show();

    }

    private void redPacketPay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread; its result map is
        // posted as PAY_RED_PACKET and handled on the main thread by onMessageEvent.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ReleaseRpActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                EventBus.getDefault().post(new MessageEvent(EventConstants.PAY_RED_PACKET, result));
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 打开微信支付
     *
     * @param data 支付数据包
     */
    private void openWxPay(RedPacketModeBean.DataBean data) {
        // Copies the server-signed fields into a PayReq with the fixed package value Sign=WXPay;
        // onMessageEvent later reacts to WX_PAY_SUCCESS by querying the order.
        PayReq request = new PayReq();
        request.appId = data.getAppid();
        request.partnerId = data.getMch_id();
        request.prepayId = data.getPrepay_id();
        request.nonceStr = data.getNonce_str();
        // PayReq takes the timestamp as a string.
        request.timeStamp = String.valueOf(data.getTimestamp());
        request.packageValue = "Sign=WXPay";
        request.sign = data.getSign();
        request.extData = "successCode";
        mWxApi.sendReq(request);
    }

    /**
     * 查询微信支付状态
     */
    private void findWXpayStatus() {
        // Confirms with the server that mOrderTradeNo is paid; only a code of 1 shows success, and
        // dismissing that modal posts PAY_RED_PACKET_SUCCESS and closes the screen.
        Call<BaseRequestBean> call = mRetrofitService.getWxpayState(mToken, mOrderTradeNo);
        addCallToCancelList(call);
        call.enqueue(new retrofit2.Callback<BaseRequestBean>() {
            @Override
            public void onResponse(Call<BaseRequestBean> call, Response<BaseRequestBean> response) {
                if (response.code() != 200) {
                    showNetErrorModal();
                    Log.e(TAG, "findWXpayStatus: " + response.code());
                    return;
                }
                BaseRequestBean body = response.body();
                if (body == null) {
                    showNetErrorModal();
                    return;
                }
                if (body.getCode() != 1) {
                    if (body.getCode() == -2) {
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                        SingleToast.showToast(getApplicationContext(), body.getMsg());
                        return;
                    }
                    showNetErrorModal(body.getMsg());
                    return;
                }
                hideLoading();
                showModal(2, "发布成功", new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        EventBus.getDefault().post(new MessageEvent(EventConstants.PAY_RED_PACKET_SUCCESS));
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseRequestBean> call, Throwable t) {
                t.printStackTrace();
                showNetErrorModal();
                Log.e(TAG, "findWXpayStatus: ", t);
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Runs on the main thread, so the result posted from redPacketPay's worker thread can
        // touch views here.
        switch (event.getFlag()) {
            case SELECT_ADDRESS:
                // A picked place replaces the coordinates, city and address that came from the
                // location fix.
                PoiInfo poiInfo = (PoiInfo) event.getObject();
                mLongitude = poiInfo.getLocation().longitude;
                mLatitude = poiInfo.getLocation().latitude;
                mAddress = poiInfo.getAddress();
                mCity = poiInfo.getCity();
                if (mAddress != null) {
                    mTvAddress.setText(mAddress);
                    mTvAddress.setSelected(true);
                }
                break;
            case PAY_RED_PACKET:
                Map<String, String> resultMap = (Map<String, String>) event.getObject();
                String resultStatus = resultMap.get("resultStatus");
                // Only resultStatus 9000 counts as success; any other value, including a missing
                // key, shows a failure modal.
                if (TextUtils.equals(resultStatus, "9000")) {
                    showModal(2, "发布成功", new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            EventBus.getDefault().post(new MessageEvent(EventConstants.PAY_RED_PACKET_SUCCESS));
                            finish();
                        }
                    });
                } else {
                    showModal(3, "支付失败");
                }
                break;
            case WX_PAY_SUCCESS:
                showLoading("正在查询支付状态...");
                // Waits 1500 ms before querying, with the loading indicator shown meanwhile; the
                // Handler binds to the main looper because this method runs there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        findWXpayStatus();
                    }
                }, 1500);
                break;
            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Stops the client in case the first fix never arrived.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(myListener);
        }
        super.onDestroy();
    }

    private void selectedPayWay() {
        // Keeps exactly one checkbox ticked for 1, 2 or 4; any other value leaves them as they
        // are.
        switch (mPayWay) {
            case 1:
                mCbAlipay.setChecked(true);
                mCbWxpay.setChecked(false);
                mCbBalancePay.setChecked(false);
                break;
            case 2:
                mCbAlipay.setChecked(false);
                mCbWxpay.setChecked(true);
                mCbBalancePay.setChecked(false);
                break;
            case 4:
                mCbAlipay.setChecked(false);
                mCbWxpay.setChecked(false);
                mCbBalancePay.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_right:// 发布
                // Checks run in order: content, count, amount, then location. The first failure
                // shows a modal and stops, and only a full pass starts compression and the upload
                // chain.
                mSomething = mEtContent.getText().toString().trim();
                if (TextUtils.isEmpty(mSomething)) {
                    showModal(4, "请输入红包内容");
                    return;
                }
                String trim = mEtNum.getText().toString();

                try {
                    // Empty or non-numeric text makes Integer.valueOf throw, which shows the count
                    // modal.
                    mPacketNum = Integer.valueOf(trim);
                } catch (NumberFormatException e) {
                    showModal(4, "红包数量至少一个");
                    return;
                }

                mPacketMoney = mEtMoney.getText().toString().trim();
                if (TextUtils.isEmpty(mPacketMoney)) {
                    showModal(4, "请输入总金额");
                    return;
                }
                try {
                    // Parsed only to validate; the string itself is kept for display and parsed
                    // again in createRedPacket.
                    Double.parseDouble(mPacketMoney);
                } catch (NumberFormatException e) {
                    showModal(4, "请输入总金额");
                    return;
                }
                // Either field still empty means neither a fix nor a picked address has filled it
                // yet.
                if (TextUtils.isEmpty(mCity) || TextUtils.isEmpty(mAddress)) {
                    showModal(4, "获取定位信息失败，请稍后重试");
                    return;
                }
                compression();
                break;
            case R.id.rl_distance: // 选择距离
                showDistanceBottomSheet();
                break;
            case R.id.rl_address: // 选择位置
                // No result is requested here; onMessageEvent's SELECT_ADDRESS case takes the
                // picked place.
                startActivity(new Intent(this, SelectAddressActivity.class));
                break;
            case R.id.iv_close: // 关闭支付弹窗
                mPayDialog.dismiss();
                break;
            case R.id.ll_alipay: // 支付宝支付
                // Each pay-way row sets mPayWay and refreshes the checkboxes; the value is only
                // sent when the confirm button calls setRedPacketPayMode.
                mPayWay = 1;
                selectedPayWay();
                break;
            case R.id.ll_wxpay: // 微信支付
                mPayWay = 2;
                selectedPayWay();
                break;
            case R.id.ll_balance_pay:
                mPayWay = 4;
                selectedPayWay();
                break;
            case R.id.btn_release: // 确定支付
                if (mRedPackageId == -1) {
                    return;
                }
                setRedPacketPayMode(mRedPackageId);
                break;
            case R.id.iv_keyboard_close: // 关闭键盘
                // Dismissing also clears the entered PIN through the dismiss listener.
                mPinDialog.dismiss();
                break;
        }
    }
}
