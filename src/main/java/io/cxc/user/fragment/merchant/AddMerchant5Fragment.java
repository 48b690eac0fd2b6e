/*
 * Drives the fifth page of a multi-step merchant sign-up form, where the user supplies shop
 * photos: a storefront, a checkout counter, any number of environment shots and an optional
 * protocol image. A tap on a photo slot records the slot in mSelectedType and opens a camera
 * activity that writes to mFilePath. When a result comes back, the photo is shown in that slot,
 * then compressed and uploaded, and the path the server returns is stored in the field for the
 * same slot. Saved data arriving as an ADD_MERCHANT_INFO event fills those fields and images
 * instead. The previous and next buttons move between steps through EventBus; the next button does
 * so only after checkData passes and the collected paths have been posted.
 */
package io.cxc.user.fragment.merchant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.baoyachi.stepview.bean.StepBean;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

import io.cxc.user.R;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.bean.AddMerchantBean;
import io.cxc.user.bean.Step5Bean;
import io.cxc.user.bean.UploadFileBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;
import io.cxc.user.service.RecognizeService;
import io.cxc.user.util.FileUtil;
import io.cxc.user.util.SingleToast;
import io.cxc.user.weight.HorizontalStepView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddMerchant5Fragment extends BaseFragment {

    private static final String TAG = AddMerchant5Fragment.class.getSimpleName();
    /**
     * Matches the camera activity's result in onActivityResult; any other request code is ignored
     * there.
     */
    private static final int REQUEST_CODE_BUSINESS_LICENSE = 123;
    // Prefix for image paths returned by the server
    private static final String IMAGE_BASE_URL = "http://images.example";

    @BindView(R.id.step_view)
    HorizontalStepView mStepView;
    @BindView(R.id.iv_shop)
    ImageView mIvShop;
    @BindView(R.id.iv_checkout)
    ImageView mIvCheckout;
    @BindView(R.id.rl_add)
    RelativeLayout mRlAdd;
    @BindView(R.id.qfl_images)
    QMUIFloatLayout mQflImages;
    @BindView(R.id.iv_shop_protocol)
    ImageView mIvShopProtocol;
    @BindView(R.id.rl_shop_protocol)
    RelativeLayout mRlShopProtocol;
    /**
     * Output path of the latest photo. It is set before the camera opens and read back when the
     * result arrives, because the returned Intent is never consulted.
     */
    private String mFilePath;
    /**
     * Slot picked by the last tap: 0 storefront, 1 checkout, 2 environment, 3 protocol, and -1
     * before any tap. It is read both when showing the photo and when the upload response arrives,
     * to choose the view and the field.
     */
    private int mSelectedType = -1;
    private String shop_protocol_img;
    private String shop_head_img;
    private String shop_face_img;
    /**
     * Comma-separated list of uploaded environment image paths; each new upload appends one entry,
     * so "a.jpg" followed by "b.jpg" gives "a.jpg,b.jpg".
     */
    private String shop_environ_img;

    @Override
    protected int initLayout() {
        return R.layout.fragment_add_merchant_5;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initStepView();
    }

    /**
     * Builds six entries: the first four carry state 1, this page's entry state 0 and the final
     * entry -1. The icon setters below use the same drawable for the complete and attention
     * states, so only the last entry shows the not-complete icon.
     */
    private void initStepView() {

        List<StepBean> stepList = new ArrayList<>();
        StepBean step1 = new StepBean("基础信息", 1);
        StepBean step2 = new StepBean("商户证件", 1);
        StepBean step3 = new StepBean("信息补充", 1);
        StepBean step4 = new StepBean("收款信息", 1);
        StepBean step5 = new StepBean("门户图片", 0);
        StepBean step6 = new StepBean("完成", -1);

        stepList.add(step1);
        stepList.add(step2);
        stepList.add(step3);
        stepList.add(step4);
        stepList.add(step5);
        stepList.add(step6);

        mStepView.setStepViewTexts(stepList)//总步骤
                .setTextSize(12)//set textSize
                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(mContext, R.color.color_register_agent_main))//设置StepsViewIndicator完成线的颜色
                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(mContext, R.color.color_gray_d8))//设置StepsViewIndicator未完成线的颜色
                .setStepViewComplectedTextColor(ContextCompat.getColor(mContext, R.color.color_register_agent_main))//设置StepsView text完成线的颜色
                .setStepViewUnComplectedTextColor(ContextCompat.getColor(mContext, R.color.color_gray_d8))//设置StepsView text未完成线的颜色
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(mContext, R.mipmap.ic_complete))//设置StepsViewIndicator CompleteIcon
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(mContext, R.mipmap.ic_complete))//设置StepsViewIndicator AttentionIcon
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(mContext, R.mipmap.ic_not_complete));//设置StepsViewIndicator DefaultIcon
    }

    private void uploadHandled() {
        // A fresh save file is requested on each tap and its path is kept in mFilePath, because
        // the result handler reads the photo from that path.
        Intent intent = new Intent(mContext, CameraActivity.class);
        mFilePath = FileUtil.getSaveFile().getAbsolutePath();
        intent.putExtra("outputFilePath", mFilePath);
        intent.putExtra("contentType", "general");
        startActivityForResult(intent, REQUEST_CODE_BUSINESS_LICENSE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, or any other result code, leaves the slot and its stored path
        // unchanged.
        if (requestCode == REQUEST_CODE_BUSINESS_LICENSE &&
                resultCode == Activity.RESULT_OK) {
            // When the recognition listener reports, the photo is first shown locally and then
            // compressed; the upload happens only after compression succeeds.
            RecognizeService.recBusinessLicense(mContext, mFilePath,
                    new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {
                            setImageView();
                            compression(mFilePath);
                        }
                    });
        }
    }

    private void setImageView() {
        // An unknown slot, including -1, shows nothing.
        switch (mSelectedType) {
            case 0:
                Glide.with(mContext)
                        .load(new File(mFilePath))
                        .into(mIvShop);
                break;
            case 1:
                Glide.with(mContext)
                        .load(new File(mFilePath))
                        .into(mIvCheckout);
                break;
            case 2:
                // Each environment photo gets its own inflated view, inserted at index 0 so the
                // newest appears first in the float layout.
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_image, null);
                ImageView imageView = view.findViewById(R.id.iv_environment);
                Glide.with(mContext)
                        .load(new File(mFilePath))
                        .into(imageView);
                mQflImages.addView(view, 0);
                break;
            case 3:
                Glide.with(mContext)
                        .load(new File(mFilePath))
                        .into(mIvShopProtocol);
                break;
            default:
                break;
        }
    }

    private void compression(String outPath) {
        Log.d(TAG, "compression: " + outPath);
        // The predicate keeps empty paths and .gif files out of compression; the compressed file
        // reaches uploadImage only through onSuccess.
        Luban.with(mContext)
                .load(outPath)                                   // 传入要压缩的图片
                .ignoreBy(100)                                  // 忽略不压缩图片的大小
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
                        Log.d("filePath", file.getAbsolutePath());
                        uploadImage(file);
                    }

                    // On failure the stack trace is printed and the user is told; nothing is
                    // uploaded.
                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        e.printStackTrace();
                        SingleToast.showToast(mContext.getApplicationContext(), "图片压缩出错");
                    }
                }).launch();
    }

    private void uploadImage(File file) {

        // The loading indicator is hidden on both outcomes: at the top of onResponse and at the
        // end of onFailure.
        showLoading();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // The file is sent as a single form part named "imgfile", with the file's own name as the
        // part's file name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // 添加文件
        builder.addFormDataPart("imgfile", file.getName(), requestBody);
        // 将构建的请求体转换成列表
        List<MultipartBody.Part> multipartBody = builder.build().parts();
        Call<UploadFileBean> uploadCall = mRetrofitService.uploadFile(mToken, multipartBody);
        addCallToCancelList(uploadCall);
        uploadCall.enqueue(new Callback<UploadFileBean>() {
            @Override
            public void onResponse(@NonNull Call<UploadFileBean> call, @NonNull Response<UploadFileBean> response) {

                hideLoading();
                if (response.body() == null) {
                    // 导致原因为Code不等于200
                    SingleToast.showToast(mContext.getApplicationContext(), getString(R.string.str_network_error));
                    Log.e(TAG, "error_state=" + response.code());
                    return;
                }
                UploadFileBean bean = response.body();
                // Code -2 is broadcast app-wide as TOKEN_FAILURE and nothing is stored; code 1
                // stores the first returned path; any other code shows the server's message.
                if (bean.getCode() == -2) {
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    return;
                }
                if (bean.getCode() == 1) {
                    switch (mSelectedType) {
                        case 0:
                            // Only the first element of the returned list is used; an empty list
                            // would throw here.
                            shop_head_img = (String) bean.getData().getDatas().get(0);
                            break;
                        case 1:
                            shop_face_img = (String) bean.getData().getDatas().get(0);
                            break;
                        case 2:
                            // Environment paths accumulate instead of replacing each other, joined
                            // by commas in upload order.
                            if (!TextUtils.isEmpty(shop_environ_img)) {
                                shop_environ_img = shop_environ_img + "," + bean.getData().getDatas().get(0);
                            } else {
                                shop_environ_img = (String) bean.getData().getDatas().get(0);
                            }
                            break;
                        case 3:
                            shop_protocol_img = (String) bean.getData().getDatas().get(0);
                            break;
                        default:
                            break;
                    }
                } else {
                    SingleToast.showToast(mContext.getApplicationContext(), bean.getMsg());
                }

                // Logs the returned list, guarding against a missing data object.
                Log.d(TAG, "onResponse: " + (bean.getData() != null ? bean.getData().getDatas() : null));
            }

            @Override
            public void onFailure(@NonNull Call<UploadFileBean> call, @NonNull Throwable t) {
                // 错误
                t.printStackTrace();
                SingleToast.showToast(mContext.getApplicationContext(), getString(R.string.str_network_error));
                Log.e(TAG, "上传图片错误：" + t.toString());
                hideLoading();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only ADD_MERCHANT_INFO is handled. The event object must be an AddMerchantBean, and only
        // the first record of a non-empty list is applied.
        switch (event.getFlag()) {
            case ADD_MERCHANT_INFO:
                AddMerchantBean bean = (AddMerchantBean) event.getObject();
                List<AddMerchantBean.DataBean.DatasBean> datasList = bean.getData().getDatas();
                if (datasList != null && !datasList.isEmpty()) {
                    setData(datasList.get(0));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Overwrites all four path fields with the saved record, then loads each image through
     * IMAGE_BASE_URL. Environment images already shown in the float layout are kept, and the saved
     * ones are added in front of them.
     */
    private void setData(AddMerchantBean.DataBean.DatasBean bean) {
        shop_protocol_img = bean.getShop_protocol_img();
        shop_head_img = bean.getShop_head_img();
        shop_face_img = bean.getShop_face_img();
        shop_environ_img = bean.getShop_environ_img();

        Glide.with(mContext)
                .load(IMAGE_BASE_URL + shop_protocol_img)
                .into(mIvShopProtocol);
        Glide.with(mContext)
                .load(IMAGE_BASE_URL + shop_head_img)
                .into(mIvShop);
        Glide.with(mContext)
                .load(IMAGE_BASE_URL + shop_face_img)
                .into(mIvCheckout);

        if (!TextUtils.isEmpty(shop_environ_img)) {
            // Each path is inserted at index 0, so the display order is reversed: "a,b" shows b
            // before a, and both appear ahead of any images already there.
            String[] split = shop_environ_img.split(",");
            for (int i = 0; i < split.length; i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_image, null);
                ImageView imageView = view.findViewById(R.id.iv_environment);
                Glide.with(mContext)
                        .load(IMAGE_BASE_URL + split[i])
                        .into(imageView);
                mQflImages.addView(view, 0);
            }
        }
    }

    /**
     * Checks the storefront, checkout and environment photos in that order; the first missing one
     * is reported and ends the check. The protocol image is not required.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(shop_head_img)) {
            Toast.makeText(mContext, "请上传商铺门头照片", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(shop_face_img)) {
            Toast.makeText(mContext, "请上传收银台照片", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(shop_environ_img)) {
            Toast.makeText(mContext, "请上传环境照片", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @OnClick({R.id.rl_shop, R.id.rl_checkout, R.id.btn_pre, R.id.btn_next, R.id.rl_add, R.id.rl_shop_protocol})
    public void onViewClicked(View view) {
        // The keyboard is closed before every click, including taps on photo slots.
        closeKeyboard();
        switch (view.getId()) {
            case R.id.btn_pre:
                // Moves back by posting step 3; no data from this page is sent.
                EventBus.getDefault().post(new MessageEvent(EventConstants.ADD_MERCHANT_STEP, 3));
                break;
            case R.id.btn_next:
                if (checkData()) {
                    // The collected paths are posted before the step change, so subscribers
                    // receive them first. Step5Bean takes face, head, environment and protocol in
                    // that order, not in field order.
                    EventBus.getDefault().post(new MessageEvent(EventConstants.SEND_STEP_DATA_5, new Step5Bean(
                            shop_face_img, shop_head_img, shop_environ_img, shop_protocol_img
                    )));
                    EventBus.getDefault().post(new MessageEvent(EventConstants.ADD_MERCHANT_STEP, 5));
                }
                break;
            case R.id.rl_shop:
                // Each slot tap records its slot number before opening the camera; that number
                // decides where the photo and the returned path go.
                mSelectedType = 0;
                uploadHandled();
                break;
            case R.id.rl_checkout:
                mSelectedType = 1;
                uploadHandled();
                break;
            case R.id.rl_add:
                mSelectedType = 2;
                uploadHandled();
                break;
            case R.id.rl_shop_protocol:
                mSelectedType = 3;
                uploadHandled();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only when currently registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
