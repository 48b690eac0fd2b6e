/*
 * Shows the signed-in user's profile and lets them edit it, talking to the server through Retrofit
 * calls on mRetrofitService with mToken. getPersonalData fills the views and only then makes the
 * profile rows clickable; each row opens a dialog, and any changed value goes through
 * modifyPersonalData, which on success reloads the profile and posts PERSONAL_DATA_CHANGED. A new
 * portrait takes a longer path: the bottom sheet, then the camera (after the CAMERA permission) or
 * the gallery, then onActivityResult, which finds a file path and opens ImageCropActivity. The
 * cropped image comes back as a USER_PICTURE_CROPPED event; uploadImage sends it and passes the
 * returned path to modifyPersonalData. mOutDir must be set before openCamera, and mOutFile before
 * the camera result arrives.
 */
package io.cxc.user.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import io.cxc.user.R;
import io.cxc.user.adapter.BaseModuleItemAdapter;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.entity.BaseRequestBean;
import io.cxc.user.bean.BaseModuleItemBean;
import io.cxc.user.bean.PersonalDataBean;
import io.cxc.user.bean.UploadFileBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;
import io.cxc.user.tool.LinearDividerDecoration;
import io.cxc.user.util.ActivityCollector;
import io.cxc.user.util.SPUtils;
import io.cxc.user.util.SingleToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalDataActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to tell a camera
     * shot from a gallery pick.
     */
    private final int TAKE_PICTURE_FROM_CAMERA = 0x000001;
    private final int TAKE_PICTURE_FROM_LIBRARY = 0x000002;

    /**
     * The index is the server's sex value, so 0 shows "女" and 1 shows "男". The sex dialog also
     * sends the tapped index straight back as the new value.
     */
    private final String[] SEXES = new String[] {"女", "男"};

    /**
     * Request code for the EasyPermissions camera request. onPermissionsGranted does not check it,
     * because this is the only permission request here.
     */
    private final int REQUEST_CODE = 25;

    private QMUIRadiusImageView mQrivPicture;//头像
    private TextView mTvNickname;//昵称
    private TextView mTvSignature;//个性签名
    private TextView mTvSex;
    private TextView mTvBirthday;//生日
    private TextView mTvPhone;//绑定手机号
    private TextView mTvMyInviteCode;
    private TextView mTvSetInviteCode;

    /**
     * The user's own invite code from the last profile load, kept so the invite-code dialog can
     * refuse it.
     */
    private String mMyInviteCode;

    private RecyclerView mRvModules;
    private BaseModuleItemAdapter mAdapter;

    /**
     * mOutDir is set lazily when a bottom-sheet item is tapped. mOutFile is set in openCamera and
     * read in onActivityResult, so both must live on the activity between the two calls.
     */
    private File mOutDir;
    private File mOutFile;

    /**
     * Built lazily on the first date pick. The "00" pattern pads months and days to two digits.
     */
    private DecimalFormat mDecimalFormat;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initAdapter uses mRvModules, which initView assigns, so it has to run after
        // super.onCreate and not before.
        super.onCreate(savedInstanceState);
        initAdapter();

        // The profile rows stay unclickable until this request succeeds.
        getPersonalData();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_personal_data;
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void initView() {
        super.initView();
        initTitle();
        setTitle("设置");

        mQrivPicture = findViewById(R.id.qriv_picture);
        mTvNickname = findViewById(R.id.tv_nickname);
        mTvSignature = findViewById(R.id.tv_signature);
        mTvSex = findViewById(R.id.tv_sex);
        mTvBirthday = findViewById(R.id.tv_birthday);
        mTvPhone = findViewById(R.id.tv_phone);
        mTvMyInviteCode = findViewById(R.id.tv_my_invite_code);
        mTvSetInviteCode = findViewById(R.id.tv_set_invite_code);

        mRvModules = findViewById(R.id.rv_modules);

        // Only logout is wired here. The profile rows get their listeners in getPersonalData once
        // data has loaded, so they can't be edited while still empty.
        findViewById(R.id.tv_logout).setOnClickListener(this);
    }

    private void initAdapter() {
        mRvModules.setLayoutManager(new LinearLayoutManager(this));
        mRvModules.setNestedScrollingEnabled(false);
        mRvModules.addItemDecoration(new LinearDividerDecoration(this, true));
        mAdapter = new BaseModuleItemAdapter(R.layout.item_right_arrow, getModules());
        mRvModules.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items whose page is null, such as the online-service entry built in getModules,
                // do nothing when tapped.
                BaseModuleItemBean item = mAdapter.getData().get(position);
                if (item.getPage() != null) {
                    Intent intent = new Intent(PersonalDataActivity.this, item.getPage());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The list order is the display order. A null target class marks an entry with no screen to
     * open.
     */
    private List<BaseModuleItemBean> getModules() {
        List<BaseModuleItemBean> list = new ArrayList<>();
        list.add(new BaseModuleItemBean("修改登录密码", ResetPasswordActivity.class));
        list.add(new BaseModuleItemBean("修改支付密码", ModifyPayPasswordActivity.class));
        list.add(new BaseModuleItemBean("在线客服", null));
        list.add(new BaseModuleItemBean("关于我们", AboutUsActivity.class));
        return list;
    }

    private void getPersonalData() {
        // On the error paths below, the loading state is replaced by an error modal instead of
        // being hidden with hideLoading.
        showLoading();
        Call<PersonalDataBean> call = mRetrofitService.getPersonalData(mToken);
        // Every request in this activity is registered this way before enqueue.
        addCallToCancelList(call);
        call.enqueue(new Callback<PersonalDataBean>() {
            @Override
            public void onResponse(@NonNull Call<PersonalDataBean> call,
                                   @NonNull Response<PersonalDataBean> response) {
                // Failure has three layers here: a non-200 HTTP status, a missing body, and a body
                // code other than 1. Each layer shows an error and stops.
                if (response.code() != HttpURLConnection.HTTP_OK) {
                    showNetErrorModal();
                    return;
                }
                PersonalDataBean body = response.body();
                if (body == null) {
                    showNetErrorModal();
                    return;
                }
                // Code 1 means success. Code -2 means the login token has expired: TOKEN_FAILURE
                // is posted for a subscriber to handle, and no error modal is shown.
                if (body.getCode() != 1) {
                    if (body.getCode() == -2) {
                        //登录已失效
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                        return;
                    }
                    showNetErrorModal(body.getMsg());
                    return;
                }
                hideLoading();
                // Listeners are attached on every successful load. setOnClickListener replaces the
                // previous listener, so repeated reloads don't stack handlers.
                findViewById(R.id.rl_picture).setOnClickListener(PersonalDataActivity.this);
                findViewById(R.id.rl_nickname).setOnClickListener(PersonalDataActivity.this);
                findViewById(R.id.rl_signature).setOnClickListener(PersonalDataActivity.this);
                findViewById(R.id.rl_sex).setOnClickListener(PersonalDataActivity.this);
                findViewById(R.id.rl_birthday).setOnClickListener(PersonalDataActivity.this);
                findViewById(R.id.rl_phone).setOnClickListener(PersonalDataActivity.this);
                findViewById(R.id.rl_my_invite_code).setOnClickListener(PersonalDataActivity.this);
                findViewById(R.id.rl_set_invite_code).setOnClickListener(PersonalDataActivity.this);

                PersonalDataBean.DataBean.DatasBean datasBean = body.getData().getDatas();
                // The server returns the portrait as a path, which is appended to the fixed host
                // to form the image URL.
                Glide.with(PersonalDataActivity.this)
                        .load("http://api.host.example" + datasBean.getPortrait())
                        .into(mQrivPicture);
                mTvNickname.setText(datasBean.getNickname());
                mTvSignature.setText(datasBean.getSignature());
                mTvPhone.setText(datasBean.getPhone());
                // Stored separately from the TextView so showSetInviteCodeDialog can compare
                // against it.
                mMyInviteCode = datasBean.getInvite_code();
                mTvMyInviteCode.setText(mMyInviteCode);
                int sex = datasBean.getSex();
                // Any sex value other than 0 or 1 leaves the sex text as it was rather than
                // indexing past SEXES.
                if (sex == 0 || sex == 1) {
                    String sexText = SEXES[sex];
                    mTvSex.setText(sexText);
                }
                mTvBirthday.setText(datasBean.getBirthday());
            }

            @Override
            public void onFailure(@NonNull Call<PersonalDataBean> call, @NonNull Throwable t) {
                showNetErrorModal();
                t.printStackTrace();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_picture://头像
                showPictureBottomSheet();
                break;
            case R.id.rl_birthday://生日
                showBirthdayDialog();
                break;
            case R.id.rl_my_invite_code://我的邀请码
                copyInviteCode();
                break;
            case R.id.rl_phone://绑定手机号
                bindingPhoneNumber();
                break;
            case R.id.rl_nickname://昵称
                showNicknameDialog();
                break;
            case R.id.rl_set_invite_code://填写邀请码
                showSetInviteCodeDialog();
                break;
            case R.id.rl_sex://性别
                showSexDialog();
                break;
            case R.id.rl_signature://个性签名
                showSignatureDialog();
                break;
            case R.id.tv_logout://退出登录
                // Logout clears the stored TOKEN, closes every tracked activity through
                // ActivityCollector, and then opens the login screen.
                SPUtils.remove(PersonalDataActivity.this, "TOKEN");
                ActivityCollector.removeAllActivity();
                Intent intent = new Intent(PersonalDataActivity.this, LoginActivity.class);
                startActivity(intent);
                break;
            default:;
        }
    }

    /**
     * 复制邀请码
     */
    private void copyInviteCode() {
        // Copies what is shown in mTvMyInviteCode. If the clipboard service is unavailable,
        // nothing is copied and no toast appears.
        ClipboardManager clipboardManager = (ClipboardManager)
                getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("inviteCode",
                mTvMyInviteCode.getText().toString());
        if (clipboardManager != null) {
            SingleToast.showToast(this, "已复制邀请码到剪贴板");
            clipboardManager.setPrimaryClip(clipData);
        }
    }

    /**
     * 绑定手机号码
     */
    private void bindingPhoneNumber() {
        // Binding is offered only while no phone is shown. With a phone present, the tap is
        // ignored.
        String phone = mTvPhone.getText().toString().trim();
        if (!TextUtils.isEmpty(phone)) {
            return;
        }

        // OPEN_MODE 3 tells ResetPasswordActivity to act as the phone-binding screen. A
        // BINDING_PHONE_SUCCESS event later triggers a profile reload in onMessageEvent.
        Intent intent = new Intent(this, ResetPasswordActivity.class);
        intent.putExtra("OPEN_MODE", 3);
        startActivity(intent);
    }

    /**
     * 选择头像数据来源
     */
    private void showPictureBottomSheet() {
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this);
        builder.addItem(R.drawable.ic_photo_camera_24dp, "拍照", "");
        builder.addItem(R.drawable.ic_photo_library_24dp, "从相册选择", "");
        builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                //获取图片存放路径
                if (mOutDir == null) {
                    // Photos are stored in the public Pictures directory. If it can't be created,
                    // the method returns before dismiss, so the sheet stays open and no source is
                    // launched.
                    mOutDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    if (!mOutDir.exists()) {
                        if (!mOutDir.mkdirs()) {
                            return;
                        }
                    }
                }

                // Positions follow the addItem order above: 0 is the camera, 1 is the gallery.
                switch (position) {
                    case 0://拍照
                        judgePermission();
                        break;
                    case 1://从相册选择
                        openPhotoLibrary();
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
     * 修改昵称
     */
    private void showNicknameDialog() {
        // The original nickname is captured so that an unchanged value sends no request.
        final String nickname = mTvNickname.getText().toString();
        final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
        final QMUIDialog dialog = builder.setTitle("昵称")
                .setPlaceholder("请输入昵称")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setDefaultText(mTvNickname.getText().toString())
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        String text = builder.getEditText().getText().toString().trim();
                        if (TextUtils.isEmpty(text)) {
                            // Empty input is rejected and the dialog stays open, because dismiss
                            // is skipped.
                            showModal(4, "请输入昵称");
                            return;
                        }
                        if (!TextUtils.equals(nickname, text)) {
                            // Only the nickname argument is non-null, so this request changes just
                            // that field.
                            modifyPersonalData(null, text, null, null, null);
                        }
                        dialog.dismiss();
                    }
                })
                .create();
        ((EditText) dialog.findViewById(R.id.qmui_dialog_edit_input)).setSelection(nickname.length());
        dialog.show();
    }

    /**
     * 修改个性签名
     */
    private void showSignatureDialog() {
        final String signature = mTvSignature.getText().toString();
        final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
        final QMUIDialog dialog = builder.setTitle("个性签名")
                .setPlaceholder("请输入个性签名")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setDefaultText(mTvSignature.getText().toString())
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // Unlike the nickname, an empty signature is accepted. Clearing the text
                        // sends "" as the new value.
                        String text = builder.getEditText().getText().toString().trim();
                        if (!TextUtils.equals(signature, text)) {
                            modifyPersonalData(null, null, text, null, null);
                        }
                        dialog.dismiss();
                    }
                })
                .create();
        ((EditText) dialog.findViewById(R.id.qmui_dialog_edit_input)).setSelection(signature.length());
        dialog.show();
    }

    /**
     * 选择性别
     */
    private void showSexDialog() {
        final String sex = mTvSex.getText().toString();
        final QMUIDialog.CheckableDialogBuilder builder = new QMUIDialog.CheckableDialogBuilder(this);
        builder.addItems(SEXES, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped index into SEXES and is sent as the sex value. Tapping the
                // current choice only closes the dialog.
                if (!TextUtils.equals(sex, SEXES[which])) {
                    modifyPersonalData(null, null, null, which, null);
                }
                dialog.dismiss();
            }
        });
        // Pre-checks the current sex. If the text matches neither entry, for example before data
        // has loaded, nothing is checked.
        for (int i = 0; i < SEXES.length; i++) {
            if (TextUtils.equals(sex, SEXES[i])) {
                builder.setCheckedIndex(i);
            }
        }
        builder.create().show();
    }

    /**
     * 日期选择器
     */
    private void showBirthdayDialog() {
        final String birthday = mTvBirthday.getText().toString();
        // Expects the "year-month-day" text that onDateSet produces. Month is reduced by one
        // because DatePicker months count from 0. For example, "1990-05-07" opens the picker on
        // 1990, 4, 7.
        String[] birthdayStr =  birthday.split("-");
        int year, month, day;
        //用于获取当前日期
        Calendar calendar = Calendar.getInstance();
        if (birthdayStr.length == 3) {
            year = Integer.parseInt(birthdayStr[0]);
            month = Integer.parseInt(birthdayStr[1]) - 1;
            day = Integer.parseInt(birthdayStr[2]);
            Log.d(TAG, "showBirthdayDialog: " + month + " " + day);
        } else {
            // Any other shape of text, including an empty one, opens the picker on today.
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }
        DatePickerDialog dialog;//日期选择器
        dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                if (mDecimalFormat == null) {
                    mDecimalFormat = new DecimalFormat("00");
                }
                // i1 is the zero-based month. Picking 7 May 1990 gives i=1990, i1=4, i2=7, which
                // becomes "1990-05-07", the same form the server value is parsed from.
                String text = i + "-" + mDecimalFormat.format(i1 + 1) + "-" + mDecimalFormat.format(i2);
                // A date equal to the current birthday sends no request.
                if (!TextUtils.equals(birthday, text)) {
                    modifyPersonalData(null, null, null, null, text);
                }
            }
        }, year, month, day);
        // The upper bound is now, so a future birthday can't be picked.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());// 只能选择今天之前的日期
        dialog.show();
    }

    /**
     * 填写邀请码
     */
    private void showSetInviteCodeDialog() {
        // A non-empty mTvSetInviteCode means a code was already submitted. getPersonalData never
        // writes this view, so only a successful setInviteCode in this screen fills it.
        if (!mTvSetInviteCode.getText().toString().isEmpty()) {
            showModal(4, "您已经填写过邀请码了");
            return;
        }

        final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
        builder.setTitle("邀请码")
                .setPlaceholder("请输入邀请码")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        String text = builder.getEditText().getText().toString().trim();
                        if (TextUtils.isEmpty(text)) {
                            showModal(4, "请输入邀请码");
                            return;
                        }
                        // The user's own code, from the last profile load, is refused before any
                        // request is made.
                        if (text.equals(mMyInviteCode)) {
                            showModal(4, "不能填写自己的邀请码");
                            return;
                        }
                        // The dialog closes right away. The result is reported by setInviteCode's
                        // callback.
                        setInviteCode(text);
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * 填写邀请码
     * @param inviteCode 邀请码
     */
    private void setInviteCode(final String inviteCode) {
        showLoading();
        Call<BaseRequestBean> call = mRetrofitService.setInviteCode(mToken, inviteCode);
        addCallToCancelList(call);
        call.enqueue(new Callback<BaseRequestBean>() {
            @Override
            public void onResponse(@NonNull Call<BaseRequestBean> call,
                                   @NonNull Response<BaseRequestBean> response) {
                if (response.code() != HttpURLConnection.HTTP_OK) {
                    showNetErrorModal();
                    return;
                }
                BaseRequestBean body = response.body();
                if (body == null) {
                    showNetErrorModal();
                    return;
                }
                if (body.getCode() != 1) {
                    if (body.getCode() == -2) {
                        //登录已失效
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                        return;
                    }
                    showNetErrorModal(body.getMsg());
                    return;
                }

                hideLoading();
                showModal(2, "填写成功");
                // Showing the submitted code makes the check in showSetInviteCodeDialog block a
                // second attempt.
                mTvSetInviteCode.setText(inviteCode);
            }

            @Override
            public void onFailure(@NonNull Call<BaseRequestBean> call, @NonNull Throwable t) {
                showNetErrorModal();
                Log.e(TAG, "setInviteCode: ", t);
            }
        });
    }

    /**
     * 修改用户信息
     * @param portrait 头像
     * @param nickname 昵称
     * @param signature 个性签名
     * @param sex 性别
     * @param birthday 生日
     */
    private void modifyPersonalData(String portrait, String nickname,
                                    String signature, Integer sex, String birthday) {
        // Each caller passes exactly one non-null argument: the field being changed.
        showLoading("修改中…");
        Call<BaseRequestBean> call = mRetrofitService.updatePersonalData(mToken, portrait, nickname,
                signature, sex, birthday);
        addCallToCancelList(call);
        call.enqueue(new Callback<BaseRequestBean>() {
            @Override
            public void onResponse(@NonNull Call<BaseRequestBean> call,
                                   @NonNull Response<BaseRequestBean> response) {
                if (response.code() != HttpURLConnection.HTTP_OK) {
                    showNetErrorModal();
                    return;
                }
                BaseRequestBean body = response.body();
                if (body == null) {
                    showNetErrorModal();
                    return;
                }
                if (body.getCode() != 1) {
                    if (body.getCode() == -2) {
                        //登录已失效
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                        return;
                    }
                    showNetErrorModal(body.getMsg());
                    return;
                }
                hideLoading();
                // Reloading shows the values as the server now has them, instead of patching the
                // views locally. The event tells other subscribers that the profile changed.
                getPersonalData();
                EventBus.getDefault().post(new MessageEvent(EventConstants.PERSONAL_DATA_CHANGED));
            }

            @Override
            public void onFailure(@NonNull Call<BaseRequestBean> call, @NonNull Throwable t) {
                showNetErrorModal();
            }
        });
    }

    /**
     * 判断权限
     */
    private void judgePermission() {
        //检查是否已经拥有权限
        if (EasyPermissions.hasPermissions(this, getNeedPermissions())) {
            // With CAMERA already granted, the camera opens directly. Otherwise EasyPermissions
            // asks, and the result arrives at onPermissionsGranted or onPermissionsDenied.
            openCamera();
        } else {
            //请求权限
            EasyPermissions.requestPermissions(this, "用于打开相机拍照",
                    REQUEST_CODE, getNeedPermissions());
        }
    }

    /**
     * Camera is the only permission requested. Photos are written through a FileProvider URI, not
     * a direct file path.
     */
    private String[] getNeedPermissions() {
        return new String[] {Manifest.permission.CAMERA};
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //交给EasyPermissions处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        openCamera();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A plain denial does nothing, so the user can tap again and be asked again. Only a
        // permanent denial points them to the app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("必须的权限")
                    .setRationale("如果没有相机权限，拍照功能可能无法正常使用。请打开app设置界面修改app权限。")
                    .build().show();
        }
    }

    private void openCamera() {
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file is named by the current time in milliseconds, for example 1500000000000.jpeg,
        // inside mOutDir, which the bottom sheet set before this call. mOutFile keeps it for
        // onActivityResult.
        mOutFile = new File(mOutDir, System.currentTimeMillis() + ".jpeg");
        // The authority string must match the FileProvider declared for the app, otherwise
        // getUriForFile throws.
        Uri imageUri = FileProvider.getUriForFile(this, "io.cxc.user", mOutFile);
        //设置图片地址
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        //设置视频质量
        intentCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        startActivityForResult(intentCamera, TAKE_PICTURE_FROM_CAMERA);
    }

    /**
     * 从相册选择图片
     */
    private void openPhotoLibrary() {
        // The gallery result comes back as a content URI, which onActivityResult turns into a file
        // path.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), TAKE_PICTURE_FROM_LIBRARY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: " + resultCode);
        Log.d(TAG, "onActivityResult: " + (data != null));
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == TAKE_PICTURE_FROM_CAMERA) {
                // The camera wrote the photo to mOutFile through EXTRA_OUTPUT, so its path goes
                // straight to cropping.
                openImageCrop(mOutFile.getPath());
            } else if (requestCode == TAKE_PICTURE_FROM_LIBRARY) {
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        // The picked content URI is resolved to a file path through the DATA
                        // column, because ImageCropActivity is given a path.
                        final String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                        // The cursor is closed on both branches. An empty result opens nothing.
                        if (cursor != null && cursor.moveToFirst()) {
                            String picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                            cursor.close();
                            openImageCrop(picturePath);
                        } else if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            }
        }
    }

    /**
     * 打开裁剪图片页面
     * @param imagePath 图片本地地址
     */
    private void openImageCrop(String imagePath) {
        Intent intent = new Intent(PersonalDataActivity.this, ImageCropActivity.class);
        intent.putExtra("IMAGE_PATH", imagePath);
        // The crop result comes back as an EventBus message with this flag, not through
        // onActivityResult. It is handled in onMessageEvent.
        intent.putExtra("CROP_RESULT_FLAG", EventConstants.USER_PICTURE_CROPPED);
        // An aspect of 1f asks for a square crop.
        intent.putExtra("IMAGE_CROP_ASPECT", 1f);
        startActivity(intent);
    }

    /**
     * 上传用户头像
     * @param uri 图片Uri
     */
    private void uploadImage(Uri uri) {
        showLoading("上传中…");
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();

        //创建文件请求体
        File imageFile = new File(uri.getPath());
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
        // The server reads the image from the form field "imgfile". The file name is kept as sent.
        bodyBuilder.addFormDataPart("imgfile", imageFile.getName(), body);

        final List<MultipartBody.Part> partList = bodyBuilder.build().parts();
        Call<UploadFileBean> call = mRetrofitService.uploadFile(mToken, partList);
        addCallToCancelList(call);
        call.enqueue(new Callback<UploadFileBean>() {
            @Override
            public void onResponse(@NonNull Call<UploadFileBean> call,
                                   @NonNull Response<UploadFileBean> response) {
                if (response.code() != HttpURLConnection.HTTP_OK) {
                    showNetErrorModal();
                    return;
                }
                UploadFileBean body = response.body();
                if (body == null) {
                    showNetErrorModal();
                    return;
                }
                // Same checks as the other calls. On an expired token, this call also shows the
                // server's message as a toast.
                if (body.getCode() != 1) {
                    if (body.getCode() == -2) {
                        //登录已失效
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                        SingleToast.showToast(getApplicationContext(), body.getMsg());
                        return;
                    }
                    showNetErrorModal(body.getMsg());
                    return;
                }

                hideLoading();
                Log.d(TAG, "onResponse: " + body.getData().getDatas());
                // The first returned path becomes the new portrait, which then goes through the
                // same update-and-reload path as the other fields.
                modifyPersonalData(body.getData().getDatas().get(0), null, null, null, null);
            }

            @Override
            public void onFailure(@NonNull Call<UploadFileBean> call, @NonNull Throwable t) {
                // If the activity is closing, the error is neither logged nor shown.
                if (isFinishing()) {
                    return;
                }
                t.printStackTrace();
                showNetErrorModal();
            }
        });
    }

    /**
     * Runs on the main thread, because both branches touch views and start requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getFlag() == EventConstants.USER_PICTURE_CROPPED) {
            // The crop screen sends the cropped image's Uri as the event object.
            uploadImage((Uri) event.getObject());
        } else if (event.getFlag() == EventConstants.BINDING_PHONE_SUCCESS) {
            // After the phone is bound elsewhere, reloading shows the new number and makes
            // bindingPhoneNumber ignore later taps.
            getPersonalData();
        }
    }
}
