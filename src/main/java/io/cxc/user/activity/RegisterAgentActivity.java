/*
 * Runs the agent registration form, where the user enters a name, phone number and SMS code,
 * photographs an ID card and submits. The photo goes from the camera screen to a file at
 * mFilePath. It is then compressed with Luban and uploaded as multipart, and the returned id is
 * kept in mIdImg. Requesting a code disables the send label and starts a 60-second countdown that
 * enables it again. Registration runs only after checkData has filled mName, mPhone and mCode and
 * confirmed that mIdImg is set. The reply opens RegisterResultActivity with a register_result flag
 * and closes this screen.
 */
package io.cxc.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.bumptech.glide.Glide;

import io.cxc.user.R;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.entity.BaseRequestBean;
import io.cxc.user.bean.UploadFileBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;
import io.cxc.user.util.FileUtil;
import io.cxc.user.util.SingleToast;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class RegisterAgentActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.iv_id_direct)
    ImageView mIvIdDirect;
    /**
     * Passed to startActivityForResult in uploadIdDirect and matched in onActivityResult; results
     * with any other request code are ignored there.
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    /**
     * Shared form state: mFilePath is the camera output path, reused for compression and for the
     * preview; mIdImg is the uploaded photo's server id and stays null until an upload succeeds;
     * mName, mPhone and mCode are copied from the inputs by checkData, and mPhone also by the send
     * click.
     */
    private String mFilePath,mIdImg,mName,mPhone,mCode;
    /**
     * Current resend timer; it is replaced on each successful code request and cancelled in
     * onDestroy.
     */
    private CountDown mCountDown;


    @Override
    protected void initView() {
        super.initView();
        initTitle();
        setTitle("注册代理");

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its remaining ticks no longer write to mTvSend once the screen is
        // gone.
        if (mCountDown != null) {
            mCountDown.cancel();
            mCountDown = null;
        }
        super.onDestroy();
    }

    /**
     * 上传证件照
     */
    private void uploadIdDirect() {
        Intent intent = new Intent(this, CameraActivity.class);
        // Kept in a field because the returned intent is only checked for contentType; the photo
        // itself is read back from this path.
        mFilePath = FileUtil.getSaveFile().getAbsolutePath();
        intent.putExtra("outputFilePath", mFilePath);
        // Requests the IDCardFront capture mode; onActivityResult proceeds only when a contentType
        // extra comes back.
        intent.putExtra("contentType", "IDCardFront");
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 发送验证码
     */
    private void sendCode(){
        String phoneStr = mEtPhone.getText().toString().trim();
        // Kept even though the click handler already checks the phone, so a direct call never
        // sends an empty number.
        if (TextUtils.isEmpty(phoneStr)) {
            showModal(4, "请输入手机号");
            return;
        }
        showLoading("发送中…");
        // Disabled before the request so repeated taps cannot send several codes; every failure
        // branch below enables it again, while success leaves it disabled until the countdown's
        // onFinish.
        mTvSend.setClickable(false);

        Call<BaseRequestBean> call = mRetrofitService.sendCode(phoneStr);
        addCallToCancelList(call);
        call.enqueue(new retrofit2.Callback<BaseRequestBean>() {
            @Override
            public void onResponse(@NonNull Call<BaseRequestBean> call, @NonNull retrofit2.Response<BaseRequestBean> response) {
                // Checks run in order: HTTP status 200, then a parsed body, then body code 1; each
                // failing step shows an error and enables the send label again.
                if (response.code() != 200) {
                    showNetErrorModal();
                    mTvSend.setClickable(true);
                    return;
                }
                BaseRequestBean baseBean = response.body();
                if (baseBean == null) {
                    showNetErrorModal();
                    mTvSend.setClickable(true);
                    return;
                }
                if (baseBean.getCode() != 1) {
                    // Code -2 posts TOKEN_FAILURE on EventBus instead of showing the server
                    // message.
                    if (baseBean.getCode() == -2) {
                        hideLoading();
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                        mTvSend.setClickable(true);
                        return;
                    }
                    showNetErrorModal(baseBean.getMsg());
                    mTvSend.setClickable(true);
                    return;
                }
                hideLoading();
                // Cancels any earlier timer so that two timers never write to the label at once.
                if (mCountDown != null) {
                    mCountDown.cancel();
                }
                // 60,000 ms in total, with a tick every 1,000 ms; CountDown.onTick builds the
                // label text.
                mCountDown = new CountDown(60 * 1000, 1000);
                mCountDown.start();

            }

            @Override
            public void onFailure(@NonNull Call<BaseRequestBean> call, @NonNull Throwable t) {
                showNetErrorModal();
                // Restores the label text in case an earlier countdown had changed it.
                mTvSend.setText("发送验证码");
                mTvSend.setClickable(true);
                t.printStackTrace();

            }
        });



    }

    /**
     * 上传证件照result
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the camera request is handled; a cancelled capture leaves
        // mIdImg and the preview unchanged.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String contentType = data.getStringExtra("contentType");
                if (!TextUtils.isEmpty(contentType)) {
                    // Compresses the file at the saved mFilePath, not a path taken from the result
                    // intent.
                    compression(mFilePath);
                }
            }
        }
    }

    /**
     * 压缩图片
     * @param filePath
     */
    private void compression(String filePath) {
        Log.d(TAG, "compression: " + filePath);
        // Compression runs asynchronously and hands its result to uploadImage; ignoreBy(100)
        // leaves images under 100 KB as they are, and the filter excludes empty paths and GIFs.
        Luban.with(this)
                .load(filePath)
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Lower-cases the path before the check, so photo.GIF is excluded too.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        Log.d("filePath", file.getAbsolutePath());
                        Log.d("fileSize",file.length() + "");
                        // The upload starts as soon as Luban delivers the file.
                        uploadImage(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A compression error ends the flow here: nothing is uploaded and mIdImg
                        // keeps its previous value.
                        SingleToast.showToast(getApplicationContext(), "图片压缩出错");
                    }
                }).launch();
    }

    /**
     * 上传图片
     * @param file
     */
    private void uploadImage(File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // The file is sent as the form part named imgfile under its own file name; the server
        // reply carries the stored id.
        RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), file); // 构建multipart请求体
        builder.addFormDataPart("imgfile", file.getName(), imgBody);
        // Only the parts are passed on, because the service method takes a part list rather than a
        // whole body.
        List<MultipartBody.Part> parts = builder.build().parts();
        Call<UploadFileBean> call = mRetrofitService.uploadFile(mToken,parts);
        addCallToCancelList(call);
        call.enqueue(new retrofit2.Callback<UploadFileBean>() {
            @Override
            public void onResponse(@NonNull Call<UploadFileBean> call, @NonNull retrofit2.Response<UploadFileBean> response) {
                if (response.body() == null) {
                    SingleToast.showToast(getApplicationContext(),getString(R.string.str_network_error));
                    Log.e(TAG, "error_state=" + response.code());
                } else {
                    UploadFileBean uploadBean = response.body();
                    // Code -2 posts TOKEN_FAILURE and shows nothing on this screen.
                    if (uploadBean.getCode() == -2) {
                        EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                        return;
                    }
                    if (uploadBean.getCode() == 1) {
                        // Keeps the first returned id for registerAgent and shows the uncompressed
                        // local photo at mFilePath as the preview.
                        mIdImg = uploadBean.getData().getDatas().get(0);
                        Glide.with(RegisterAgentActivity.this).load(mFilePath).into(mIvIdDirect);
                    }else {
                        SingleToast.showToast(getApplicationContext(),uploadBean.getMsg());
                    }
                    Log.d(TAG, "onResponse: " + (uploadBean.getData() == null ? null : uploadBean.getData().getDatas()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<UploadFileBean> call, @NonNull Throwable t) {
                t.printStackTrace();
                SingleToast.showToast(getApplicationContext(),getString(R.string.str_network_error));
                Log.e(TAG, "上传图片错误："+ t.toString());

            }
        });

    }

    /**
     * 上传数据注册代理
     */
    private void registerAgent(){
        // Must run after checkData, which fills mPhone, mName and mCode from the inputs and
        // confirms mIdImg; otherwise stale or null values would be sent.
        showLoading("");
        Call<BaseRequestBean> call = mRetrofitService.registerAgent(mToken,mPhone,mName,mCode,mIdImg);
        addCallToCancelList(call);
        call.enqueue(new retrofit2.Callback<BaseRequestBean>() {
            @Override
            public void onResponse(Call<BaseRequestBean> call, Response<BaseRequestBean> response) {
                BaseRequestBean baseBean = response.body();
                // An empty body only hides the loading dialog and logs the HTTP code; the user
                // stays on the form with no message.
                if (baseBean == null) {
                    hideLoading();
                    Log.e(TAG, "registerAgent code:" + response.code());
                    return;
                }
                Log.d(TAG, "registerAgent: bean=" + baseBean.toString());
                Intent intent = new Intent(RegisterAgentActivity.this, RegisterResultActivity.class);
                // Code 1 maps to register_result 1, and any other code except -2 maps to 0, which
                // RegisterResultActivity shows as the failure panel; code -2 posts TOKEN_FAILURE,
                // shows the message and stays on this screen.
                if (baseBean.getCode() == 1) {
                    intent.putExtra("register_result", 1);
                } else if(baseBean.getCode() == -2){
                    hideLoading();
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    SingleToast.showToast(getApplicationContext(),baseBean.getMsg());
                    return;
                }else {
                    intent.putExtra("register_result", 0);
                }
                hideLoading();
                EventBus.getDefault().post(new MessageEvent(EventConstants.REGISTER_SUCCESS));
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(Call<BaseRequestBean> call, Throwable t) {
                hideLoading();
                SingleToast.showToast(getApplicationContext(),getString(R.string.str_network_error));
                Log.e(TAG, "registerAgent: ",t );
            }

        });
    }

    /**
     * 上传注册信息之前验证数据
     */
    private boolean checkData(){
        mName = mEtName.getText().toString().trim();
        mPhone = mEtPhone.getText().toString().trim();
        mCode = mEtCode.getText().toString().trim();
        if (TextUtils.isEmpty(mName)) {
            Toast.makeText(this, "请填写您的姓名", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(mPhone)) {
            Toast.makeText(this, "请填写您的手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Any length other than 11 is rejected, for example a 10-digit or a 12-digit entry; both
        // get the same toast.
        if (mPhone.length() != 11) {
            Toast.makeText(this, "手机号小于11位", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(mCode)) {
            Toast.makeText(this, "请填写验证码", Toast.LENGTH_SHORT).show();
            return false;
        }
        // mIdImg is set only by a successful upload, so registration waits until the ID photo has
        // gone through.
        if (TextUtils.isEmpty(mIdImg)) {
            Toast.makeText(this, "请上传您的身份证", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 点击事件
     * @param view
     */
    @OnClick({R.id.rl_id_direct, R.id.btn_register, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_id_direct:
                uploadIdDirect();
                break;
            case R.id.btn_register:
                //点击注册
                if (checkData()) {
                    registerAgent();
                }
                break;
            case R.id.tv_send:
                //发送验证码
                mPhone = mEtPhone.getText().toString().trim();
                // Validates the phone the same way as checkData before asking for a code.
                if (TextUtils.isEmpty(mPhone)) {
                    Toast.makeText(this, "请填写您的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mPhone.length() != 11) {
                    Toast.makeText(this, "手机号小于11位", Toast.LENGTH_SHORT).show();
                    return;
                }
                sendCode();
                break;
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_register_agent;
    }

    /**
     * Inner class, so each tick can rewrite the send label and the finish can enable it again
     * through mTvSend.
     */
    private class CountDown extends CountDownTimer {

        CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds by integer division; for example, 42,700 ms left shows
            // 重新发送(42秒).
            String string = "重新发送(" + millisUntilFinished / 1000 + "秒)";
            mTvSend.setText(string);
        }

        @Override
        public void onFinish() {
            // Restores the initial label and lets the user request another code.
            mTvSend.setText("发送验证码");
            mTvSend.setClickable(true);
        }

    }
}
