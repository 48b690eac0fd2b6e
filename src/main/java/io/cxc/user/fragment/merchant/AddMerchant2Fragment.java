/*
 * Runs the second step of a multi-step merchant form, where the user picks a license type and
 * supplies photos of a business license or an ID card. Tapping an image slot records the slot in
 * mSelectedType and opens the camera screen with a fresh file path. onActivityResult then runs OCR
 * on the shot and posts the parsed fields on EventBus, compresses the file with Luban, shows it in
 * the slot and uploads it through Retrofit. The server path that comes back is stored in a field
 * chosen by mLicenseType and mSelectedType. An ADD_MERCHANT_INFO event restores these fields, and
 * the next button checks them and posts them with the step events.
 */
package io.cxc.user.fragment.merchant;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baoyachi.stepview.bean.StepBean;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.cxc.user.R;
import io.cxc.user.base.BaseFragment;
import io.cxc.user.bean.AddMerchantBean;
import io.cxc.user.bean.LicenseBean;
import io.cxc.user.bean.Step2Bean;
import io.cxc.user.bean.UploadFileBean;
import io.cxc.user.constant.EventConstants;
import io.cxc.user.eventbus.MessageEvent;
import io.cxc.user.service.RecognizeService;
import io.cxc.user.util.FileUtil;
import io.cxc.user.util.QmuiUtil;
import io.cxc.user.util.SingleToast;
import io.cxc.user.weight.HorizontalStepView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * @description : 添加商户第2页
 */
public class AddMerchant2Fragment extends BaseFragment {

    private static final String TAG = "AddMerchant2Fragment";

    /** 上传营业执照请求码 */
    private static final int REQUEST_CODE_BUSINESS_LICENSE = 123;

    /** 身份证上传请求码 */
    private static final int REQUEST_CODE_CAMERA = 102;
    /**
     * Request codes for gallery picks. Their results are read through the returned Uri and passed
     * only to ID card recognition, with no compression or upload.
     */
    private static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;
    private static final int REQUEST_CODE_PICK_IMAGE_BACK = 202;

    /**
     * Step indicator at the top, filled in by initStepView with this page as the second of six
     * steps.
     */
    @BindView(R.id.step_view)
    HorizontalStepView mStepView;
    /**
     * Link for choosing the type again. The selected* methods show it, and reselectLicenseType
     * hides it together with every content panel.
     */
    @BindView(R.id.ll_again)
    LinearLayout mLlAgain;
    @BindView(R.id.ll_normal_merchant)
    LinearLayout mLlNormalMerchant;
    @BindView(R.id.ll_personal_merchant)
    LinearLayout mLlPersonalMerchant;
    @BindView(R.id.ll_id_card)
    LinearLayout mLlIdCard;
    @BindView(R.id.btn_pre)
    Button mBtnPre;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    /**
     * License type chooser. Only reselectLicenseType makes it visible, and each selected* method
     * hides it.
     */
    @BindView(R.id.rl_license)
    RelativeLayout mRlLicense;

    @BindView(R.id.iv_upload_license)
    ImageView mIvUploadLicense;

    @BindView(R.id.iv_open_account)
    ImageView mIvOpenAccount;

    @BindView(R.id.iv_org)
    ImageView mIvOrg;

    @BindView(R.id.iv_tax_card)
    ImageView mIvTaxCard;

    @BindView(R.id.iv_personal_license)
    ImageView mIvPersonalLicense;

    @BindView(R.id.iv_id_direct)
    ImageView mIvIdDirect;

    @BindView(R.id.iv_id_handheld)
    ImageView mIvIdHandheld;

    @BindView(R.id.iv_id_obverse)
    ImageView mIvIdObverse;

    @BindView(R.id.rl_id_direct)
    RelativeLayout mRlIdDirect;

    @BindView(R.id.rl_id_handheld)
    RelativeLayout mRlIdHandheld;

    @BindView(R.id.rl_id_obverse)
    RelativeLayout mRlIdObverse;

    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;

    /**
     * Created in onViewCreated. uploadImage shows it with no null check, and both upload callbacks
     * dismiss it.
     */
    private QMUITipDialog mDialog;
    /** 图片文件路径 */
    private String mFilePath;
    /** 点击的图片类型 */
    private int mSelectedType = -1;
    /** 用户选择的证件类型 */
    private int mLicenseType = -1;

    /** 网络使用，服务器存储使用*/
    private String shop_business_img;
    /**
     * Filled by a successful upload while mLicenseType is 3 and mSelectedType is 5, or restored by
     * setData for server type "A". The next two fields work the same way with slots 6 and 7.
     */
    private String corporation_idcard_z;
    private String corporation_idcard_f;
    private String handheld_img;

    /**
     * The dialog is built here, before any tap can start an upload.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initStepView();
        mDialog = QmuiUtil.getTipDialogInstance(mContext,"上传中");
    }

    /**
     * Builds six steps. The first gets state 1, this page gets 0 and the other four get -1, and
     * the step view draws them with the colors and icons set below.
     */
    private void initStepView() {
        List<StepBean> stepBeanList = new ArrayList<>();
        StepBean stepBean0 = new StepBean("基础信息", 1);
        StepBean stepBean1 = new StepBean("商户证件", 0);
        StepBean stepBean2 = new StepBean("信息补充", -1);
        StepBean stepBean3 = new StepBean("收款信息", -1);
        StepBean stepBean4 = new StepBean("门户图片", -1);
        StepBean stepBean5 = new StepBean("完成", -1);
        stepBeanList.add(stepBean0);
        stepBeanList.add(stepBean1);
        stepBeanList.add(stepBean2);
        stepBeanList.add(stepBean3);
        stepBeanList.add(stepBean4);
        stepBeanList.add(stepBean5);

        mStepView.setStepViewTexts(stepBeanList)//总步骤
                .setTextSize(12)//set textSize
                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(mContext, R.color.color_register_agent_main))//设置StepsViewIndicator完成线的颜色
                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(mContext, R.color.color_gray_d8))//设置StepsViewIndicator未完成线的颜色
                .setStepViewComplectedTextColor(ContextCompat.getColor(mContext, R.color.color_register_agent_main))//设置StepsView text完成线的颜色
                .setStepViewUnComplectedTextColor(ContextCompat.getColor(mContext, R.color.color_gray_d8))//设置StepsView text未完成线的颜色
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(mContext, R.mipmap.ic_complete))//设置StepsViewIndicator CompleteIcon
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(mContext, R.mipmap.ic_complete))//设置StepsViewIndicator AttentionIcon
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(mContext, R.mipmap.ic_not_complete));//设置StepsViewIndicator DefaultIcon
    }

    /**
     * Each of the four layout methods sets all five containers, so at most one content panel is
     * visible at a time. This one shows the normal merchant panel for license type 0.
     */
    private void selectedNormal() {
        mRlLicense.setVisibility(View.GONE);
        mLlPersonalMerchant.setVisibility(View.GONE);
        mLlIdCard.setVisibility(View.GONE);
        mLlNormalMerchant.setVisibility(View.VISIBLE);
        mLlAgain.setVisibility(View.VISIBLE);
    }

    /**
     * License types 1 and 2 share this panel.
     */
    private void selectedPersonalOrThree() {
        mRlLicense.setVisibility(View.GONE);
        mLlPersonalMerchant.setVisibility(View.VISIBLE);
        mLlIdCard.setVisibility(View.GONE);
        mLlNormalMerchant.setVisibility(View.GONE);
        mLlAgain.setVisibility(View.VISIBLE);
    }

    /**
     * Shown for license type 3, whose front, back and handheld ID slots fill the three ID image
     * fields.
     */
    private void selectedIdCard() {
        mRlLicense.setVisibility(View.GONE);
        mLlPersonalMerchant.setVisibility(View.GONE);
        mLlIdCard.setVisibility(View.VISIBLE);
        mLlNormalMerchant.setVisibility(View.GONE);
        mLlAgain.setVisibility(View.VISIBLE);
    }

    /**
     * Returns to the chooser and hides every panel. Paths that were already uploaded stay in their
     * fields.
     */
    private void reselectLicenseType() {
        mRlLicense.setVisibility(View.VISIBLE);
        mLlPersonalMerchant.setVisibility(View.GONE);
        mLlIdCard.setVisibility(View.GONE);
        mLlNormalMerchant.setVisibility(View.GONE);
        mLlAgain.setVisibility(View.GONE);
    }

    /**
     * 上传图片
     */
    private void uploadLicense() {
        // Nothing is uploaded yet. This opens the camera screen in "general" mode, and its result
        // arrives under REQUEST_CODE_BUSINESS_LICENSE. The slot was already stored in
        // mSelectedType by the click handler.
        Intent intent = new Intent(mContext, CameraActivity.class);
        // Each launch overwrites mFilePath. A second launch before the first result returns would
        // replace the path that the first result reads.
        mFilePath = FileUtil.getSaveFile().getAbsolutePath();
        intent.putExtra("outputFilePath", mFilePath);
        intent.putExtra("contentType", "general");
        startActivityForResult(intent, REQUEST_CODE_BUSINESS_LICENSE);
    }

    /**
     * Front and back share REQUEST_CODE_CAMERA. onActivityResult tells them apart by the
     * contentType extra on the returned intent.
     */
    private void uploadIdDirect() {
        Intent intent = new Intent(mContext, CameraActivity.class);
        mFilePath = FileUtil.getSaveFile().getAbsolutePath();
        intent.putExtra("outputFilePath", mFilePath);
        intent.putExtra("contentType", "IDCardFront");
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    private void uploadIdBack() {
        Intent intent = new Intent(mContext, CameraActivity.class);
        mFilePath = FileUtil.getSaveFile().getAbsolutePath();
        intent.putExtra("outputFilePath", mFilePath);
        intent.putExtra("contentType", "IDCardBack");
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * 证件解析
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Recognition reads the file at mFilePath. Only slots 0 and 4 have their text parsed, but
        // every slot launched with this code is compressed and uploaded once recognition answers.
        if (requestCode == REQUEST_CODE_BUSINESS_LICENSE && resultCode == Activity.RESULT_OK) {
            RecognizeService.ServiceListener listener = new RecognizeService.ServiceListener() {
                @Override
                public void onResult(String result) {
                    if (mSelectedType == 0 || mSelectedType == 4) {
                        analysisData(result);
                    }
                    // This runs inside the listener, so compression and upload wait until
                    // recognition returns a result.
                    compression(mFilePath);
                }
            };
            RecognizeService.recBusinessLicense(mContext, mFilePath, listener);
        }

        // The gallery path resolves the Uri to a file path and runs front-side recognition. The
        // picked image is not uploaded here.
        if (requestCode == REQUEST_CODE_PICK_IMAGE_FRONT && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            String filePath = getRealPathFromURI(uri);
            recIDCard("front", filePath);
        }
        if (requestCode == REQUEST_CODE_PICK_IMAGE_BACK && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            String filePath = getRealPathFromURI(uri);
            recIDCard("back", filePath);
        }

        // Camera ID shots: contentType picks the side. For example, "IDCardBack" leads to
        // recIDCard("back", mFilePath) and then compression. Any non-empty contentType is
        // compressed, even one that matches neither side.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String contentType = data.getStringExtra("contentType");
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        recIDCard("front", mFilePath);
                    } else if ("IDCardBack".equals(contentType)) {
                        recIDCard("back", mFilePath);
                    }
                    compression(mFilePath);
                }
            }
        }
    }

    /**
     * 解析证件数据
     */
    private void analysisData(String result) {
        // Takes the "words_result" object from the OCR JSON, maps each key to a LicenseBean and
        // posts the map as MERCHANT_LICENSE_DATA. If the JSON cannot be parsed, nothing is posted,
        // but the raw result is still logged.
        Gson mGson = new Gson();
        try {
            Map<String, LicenseBean> map = mGson.fromJson(new JSONObject(result).getJSONObject("words_result").toString(), new TypeToken<Map<String, LicenseBean>>() {
            }.getType());
            EventBus.getDefault().post(new MessageEvent(EventConstants.MERCHANT_LICENSE_DATA, map));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("营业执照解析结果:", result);
    }

    /**
     * With no cursor, the Uri's own path is returned. Otherwise the DATA column of the first row
     * is read and the cursor is closed before returning.
     */
    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = mContext.getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String path = cursor.getString(index);
            cursor.close();
            return path;
        }
    }

    /**
     * 身份证识别
     */
    private void recIDCard(String idCardSide, String filePath) {
        // The ID card request is built from the file path and the side, with direction detection
        // and image quality 20.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);
        OCR.getInstance(mContext).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // A null result is ignored. The event is chosen by the side the result reports,
                // not by the idCardSide argument.
                if (result != null) {
                    if (result.getIdCardSide().equals("front")) {
                        /** 身份证正面数据 */
                        EventBus.getDefault().post(new MessageEvent(EventConstants.ID_CARD_FRONT_DATA, result));
                    } else {
                        /** 身份证反面数据 */
                        EventBus.getDefault().post(new MessageEvent(EventConstants.ID_CARD_BACK_DATA, result));
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                // Recognition errors show only a toast, and the caller still compresses and
                // uploads the photo.
                Toast.makeText(mContext, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 鹿班压缩
     */
    private void compression(String path) {
        // Luban skips compression for files under 100 KB. The filter skips empty paths and .gif
        // files. On success the slot image is shown and the compressed file is uploaded. On error
        // a toast is shown and nothing is uploaded.
        Log.d(TAG, "compression: " + path);
        Luban.with(mContext)
                .load(path)
                .ignoreBy(100)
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
                        Log.d("fileSize", file.length() + "");
                        // setImageView loads mFilePath, which is the original capture rather than
                        // the compressed file passed in.
                        setImageView();
                        uploadImage(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        SingleToast.showToast(mContext.getApplicationContext(), "图片压缩出错");
                    }
                }).launch();
    }

    /**
     * 上传图片,调用接口
     */
    private void uploadImage(File compressFile) {
        // 显示对话框
        mDialog.show();
        // 创建body对象
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // 指定表单提交的格式
        builder.setType(MultipartBody.FORM);

        // The file becomes the single "imgfile" part. Only the parts list and the token go to the
        // service, not the built multipart body.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), compressFile);
        // 将图片文件转化成请求体设置到参数里面
        builder.addFormDataPart("imgfile", compressFile.getName(), body);
        List<MultipartBody.Part> parts = builder.build().parts();
        Call<UploadFileBean> call = mRetrofitService.uploadFile(mToken, parts);
        // The call is handed to the base class's cancel list before it is queued.
        addCallToCancelList(call);
        call.enqueue(new Callback<UploadFileBean>() {
            @Override
            public void onResponse(@NonNull Call<UploadFileBean> call, @NonNull Response<UploadFileBean> response) {
                // The dialog is dismissed first, so every return path below leaves it hidden.
                mDialog.dismiss();
                if (response.body() == null) {
                    SingleToast.showToast(mContext.getApplicationContext(), getString(R.string.str_network_error));
                    Log.e(TAG, "error_state=" + response.code());
                    return;
                }
                UploadFileBean fileBean = response.body();
                // Code -2 posts TOKEN_FAILURE. Code 1 stores the first returned path. Any other
                // code shows the server message and stores nothing.
                if (fileBean.getCode() == -2) {
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TOKEN_FAILURE));
                    return;
                } else if (fileBean.getCode() == 1) {
                    // The field is chosen by license type, and for type 3 also by slot. For
                    // example, type 3 with slot 6 sets corporation_idcard_f. With type -1, the
                    // uploaded path is dropped.
                    switch (mLicenseType) {
                        case 0://普通营业执照
                        case 1://门店执照
                        case 2://三证合一
                            shop_business_img = fileBean.getData().getDatas().get(0);
                            break;
                        case 3://身份证
                            if (mSelectedType == 5) {
                                corporation_idcard_z = fileBean.getData().getDatas().get(0);
                            }
                            if (mSelectedType == 6) {
                                corporation_idcard_f = fileBean.getData().getDatas().get(0);
                            }
                            if (mSelectedType == 7) {
                                handheld_img = fileBean.getData().getDatas().get(0);
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    SingleToast.showToast(mContext.getApplicationContext(), fileBean.getMsg());
                    return;
                }
                // This log is reached only on success.
                Log.d(TAG, "onResponse: " + fileBean.getData().getDatas());
            }

            @Override
            public void onFailure(@NonNull Call<UploadFileBean> call, @NonNull Throwable t) {
                t.printStackTrace();
                SingleToast.showToast(mContext.getApplicationContext(), getString(R.string.str_network_error));
                Log.e(TAG, "上传图片错误：" + t.toString());
                mDialog.dismiss();
            }
        });
    }

    /**
     * Maps a slot code to its ImageView: 0 license, 1 open account, 2 org, 3 tax card, 4 personal
     * license, 5 ID front, 6 ID back, 7 handheld. Any other value shows nothing.
     */
    private void setImageView() {
        switch (mSelectedType) {
            case 0:
                Glide.with(mContext).load(mFilePath).into(mIvUploadLicense);
                break;
            case 1:
                Glide.with(mContext).load(mFilePath).into(mIvOpenAccount);
                break;
            case 2:
                Glide.with(mContext).load(mFilePath).into(mIvOrg);
                break;
            case 3:
                Glide.with(mContext).load(mFilePath).into(mIvTaxCard);
                break;
            case 4:
                Glide.with(mContext).load(mFilePath).into(mIvPersonalLicense);
                break;
            case 5:
                Glide.with(mContext).load(mFilePath).into(mIvIdDirect);
                break;
            case 6:
                Glide.with(mContext).load(mFilePath).into(mIvIdObverse);
                break;
            case 7:
                Glide.with(mContext).load(mFilePath).into(mIvIdHandheld);
                break;
            default:
                break;
        }
    }

    /**
     * 订阅MessageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // This runs on the main thread because setData touches views. Only ADD_MERCHANT_INFO is
        // handled, and only the first record of a non-empty list is restored.
        switch (event.getFlag()) {
            case ADD_MERCHANT_INFO:
                AddMerchantBean data = (AddMerchantBean) event.getObject();
                List<AddMerchantBean.DataBean.DatasBean> datas = data.getData().getDatas();
                if (datas != null && !datas.isEmpty()) {
                    AddMerchantBean.DataBean.DatasBean datasBean = datas.get(0);
                    setData(datasBean);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps the server license code to mLicenseType: "0" to 0, "B" to 1, "1" to 2, "A" to 3. The
     * stored relative paths are then loaded after a fixed host prefix. Panel visibility is not
     * changed, and an unknown code changes nothing.
     */
    private void setData(AddMerchantBean.DataBean.DatasBean datasBean) {
        switch (datasBean.getLicense_type()) {
            case "0"://普通营业执照
                mLicenseType = 0;
                shop_business_img = datasBean.getShop_business_img();
                Glide.with(mContext).load("http://api.example" + shop_business_img).into(mIvUploadLicense);
                break;
            case "B"://门店执照
                mLicenseType = 1;
                shop_business_img = datasBean.getShop_business_img();
                Glide.with(mContext).load("http://api.example" + shop_business_img).into(mIvUploadLicense);
                break;
            case "1"://三证合一
                mLicenseType = 2;
                shop_business_img = datasBean.getShop_business_img();
                Glide.with(mContext).load("http://api.example" + shop_business_img).into(mIvUploadLicense);
                break;
            case "A"://身份证
                mLicenseType = 3;
                corporation_idcard_z = datasBean.getCorporation_idcard_z();
                corporation_idcard_f = datasBean.getCorporation_idcard_f();
                handheld_img = datasBean.getHandheld_img();
                Glide.with(mContext).load("http://api.example" + corporation_idcard_z).into(mIvIdDirect);
                Glide.with(mContext).load("http://api.example" + corporation_idcard_f).into(mIvIdObverse);
                Glide.with(mContext).load("http://api.example" + handheld_img).into(mIvIdHandheld);
                break;
            default:
                break;
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_add_merchant_2;
    }

    /**
     * 检测用户是否已上传图片
     */
    private boolean checkData() {
        // Types 0 to 2 need shop_business_img. Type 3 needs all three ID paths, checked in the
        // order front, back, handheld, so only the first missing one is reported. For example,
        // type 3 with only the front uploaded asks for the back photo. Type -1 fails with a prompt
        // to choose a type.
        switch (mLicenseType) {
            case 0:
            case 1:
            case 2:
                if (TextUtils.isEmpty(shop_business_img)) {
                    Toast.makeText(mContext, "请上传营业执照", Toast.LENGTH_SHORT).show();
                    return false;
                }
                break;
            case 3:
                if (TextUtils.isEmpty(corporation_idcard_z)) {
                    Toast.makeText(mContext, "请上传身份证正面照片", Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (TextUtils.isEmpty(corporation_idcard_f)) {
                    Toast.makeText(mContext, "请上传身份证反面照片", Toast.LENGTH_SHORT).show();
                    return false;
                }
                if (TextUtils.isEmpty(handheld_img)) {
                    Toast.makeText(mContext, "请上传手持身份证照片", Toast.LENGTH_SHORT).show();
                    return false;
                }
                break;
            default:
                Toast.makeText(mContext,"请选择要上传的证件类型",Toast.LENGTH_SHORT).show();
                return false;
        }
        return true;
    }

    @OnClick({R.id.btn_pre, R.id.btn_next, R.id.ll_again
            , R.id.rl_upload_license, R.id.rl_open_account, R.id.rl_tax_card, R.id.rl_personal_license
            , R.id.rl_id_direct, R.id.rl_id_handheld, R.id.rl_id_obverse
            , R.id.ll_id_license, R.id.ll_normal, R.id.ll_three_license, R.id.ll_personal_license, R.id.rl_org})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pre:
                // Asks the host to go back to step 0, without checking anything.
                EventBus.getDefault().post(new MessageEvent(EventConstants.ADD_MERCHANT_STEP, 0));
                break;
            case R.id.btn_next:
                // The step data is posted before the step change, so listeners already have it
                // when step 2 opens. The type codes sent are the reverse of setData's mapping.
                if (checkData()) {
                    switch (mLicenseType) {
                        case 0:
                            EventBus.getDefault().post(new MessageEvent(EventConstants.SEND_STEP_DATA_2, new Step2Bean("0", shop_business_img)));
                            break;
                        case 1:
                            EventBus.getDefault().post(new MessageEvent(EventConstants.SEND_STEP_DATA_2, new Step2Bean("B", shop_business_img)));
                            break;
                        case 2:
                            EventBus.getDefault().post(new MessageEvent(EventConstants.SEND_STEP_DATA_2, new Step2Bean("1", shop_business_img)));
                            break;
                        case 3:
                            EventBus.getDefault().post(new MessageEvent(EventConstants.SEND_STEP_DATA_2, new Step2Bean("A", corporation_idcard_z, corporation_idcard_f, handheld_img)));
                            break;
                        default:
                            break;
                    }
                    // Tells listeners whether the ID card route was chosen: true only for type 3.
                    if (mLicenseType == 3) {
                        EventBus.getDefault().post(new MessageEvent(EventConstants.SELECTED_ID_TO_NETWORK, true));
                    } else {
                        EventBus.getDefault().post(new MessageEvent(EventConstants.SELECTED_ID_TO_NETWORK, false));
                    }
                    EventBus.getDefault().post(new MessageEvent(EventConstants.ADD_MERCHANT_STEP, 2));
                }
                break;
            case R.id.ll_again:
                // Clears the type so checkData rejects next until a type is chosen again.
                mLicenseType = -1;
                reselectLicenseType();
                break;
            case R.id.rl_upload_license:
                mSelectedType = 0;
                uploadLicense();
                break;
            case R.id.rl_open_account:
                mSelectedType = 1;
                uploadLicense();
                break;
            case R.id.rl_org:
                mSelectedType = 2;
                uploadLicense();
                break;
            case R.id.rl_tax_card:
                mSelectedType = 3;
                uploadLicense();
                break;
            case R.id.rl_personal_license:
                mSelectedType = 4;
                uploadLicense();
                break;
            case R.id.rl_id_direct:
                mSelectedType = 5;
                uploadIdDirect();
                break;
            case R.id.rl_id_handheld:
                // The handheld slot uses the general camera mode. Its result goes through the
                // license branch, where slot 7 is not parsed but is compressed and uploaded.
                mSelectedType = 7;
                uploadLicense();
                break;
            case R.id.rl_id_obverse:
                mSelectedType = 6;
                uploadIdBack();
                break;
            case R.id.ll_id_license:
                // Choosing a type only sets mLicenseType and switches panels. Paths uploaded under
                // a different type are kept.
                mLicenseType = 3;
                selectedIdCard();
                break;
            case R.id.ll_normal:
                mLicenseType = 0;
                selectedNormal();
                break;
            case R.id.ll_personal_license:
                mLicenseType = 1;
                selectedPersonalOrThree();
                break;
            case R.id.ll_three_license:
                mLicenseType = 2;
                selectedPersonalOrThree();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check makes this a no-op when the fragment is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
