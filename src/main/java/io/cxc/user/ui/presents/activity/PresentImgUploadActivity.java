/*
 * Lets the user review a payment screenshot and its recognized details, then submit them as a
 * welfare record. initView reads the image key and recognized data from the launching intent and
 * fills the labels. reUpload opens the gallery. The chosen image arrives on the main thread as an
 * ImageCompressEvent, which replaces qiniuKey and starts recognition again. uploadSubmit checks
 * the shown values with checkPayInfo and sends amount, time, key and type through saveRecord. The
 * activity stays registered on the default EventBus from initView until onDestroy.
 */
package io.cxc.user.ui.presents.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import io.cxc.user.R;
import io.cxc.user.api.UserApi;
import io.cxc.user.base.BaseActivity;
import io.cxc.user.date.ImagePicker;
import io.cxc.user.entity.event.ImageCompressEvent;
import io.cxc.user.entity.ocrBean.OcrScreenshotsBean;
import io.cxc.user.ui.merchants.presenter.BankPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PresentImgUploadActivity extends BaseActivity {
    /**
     * These recognized values are sent on submit. If either is empty, checkPayInfo blocks
     * submission.
     */
    String payTime, payType;
    /**
     * The key of the image currently shown. It comes from the intent or from the latest
     * ImageCompressEvent, and is used both to load the image and to submit.
     */
    private String qiniuKey;

    @BindView(R.id.img_upload)
    ImageView imgUpload;
    @BindView(R.id.typePay)
    TextView typePay;
    @BindView(R.id.payValue)
    TextView payValue;
    @BindView(R.id.expectedValue)
    TextView expectedValue;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.reUpload)
    QMUIRoundButton reUpload;
    @BindView(R.id.uploadSubmit)
    QMUIRoundButton uploadSubmit;

    private boolean checkPayInfo() {
        Log.e("Present Activity", "pay_type  =  " + payType + "\norder_time  =  " + payTime + "\npayValue  =  " + payValue.getText().toString() + "\nqiNiuKey  =  " + qiniuKey);
        // Submission needs type, time and key to be non-empty and an amount other than "0元". The
        // label is pay_num plus the unit, so a pay_num of 0 gives exactly that text.
        if (TextUtils.isEmpty(payType) || TextUtils.isEmpty(payTime) || TextUtils.equals(payValue.getText().toString(), "0元") || TextUtils.isEmpty(qiniuKey)) {
            showModal(3, "图片识别失败,请重新上传");
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_present_img_upload;
    }

    @Override
    public void initPresenter() {
        setBasePresenter(new BankPresenter(this));
    }

    @Override
    public void initView() {
        // Registration happens before the early return below, so the unregister in onDestroy
        // always has a matching registration.
        EventBus.getDefault().register(this);
        initTitle();
        setTitle("福利申请");
        // Without the key extra, the labels stay unfilled and the fields stay null, so
        // checkPayInfo rejects submission while they remain unset.
        if (getIntent() == null || getIntent().getStringExtra("PIC_KEY_WELFARE") == null) {
            return;
        }
        qiniuKey = getIntent().getStringExtra("PIC_KEY_WELFARE");
        ImagePicker.loadImage(PresentImgUploadActivity.this, qiniuKey, imgUpload);
        // Read only when the key extra is present, and used without a null check. A caller that
        // sends PIC_KEY_WELFARE must also send PIC_BEAN.
        OcrScreenshotsBean.DataBean dataBean = (OcrScreenshotsBean.DataBean) (getIntent().getSerializableExtra("PIC_BEAN"));
        payType = dataBean.getPay_type();
        payTime = dataBean.getPay_time();
        typePay.setText(dataBean.getPay_type_name());
        payValue.setText(dataBean.getPay_num() + "元");
        expectedValue.setText(dataBean.getPay_gains() + "元");
        tvHint.setText(dataBean.getMarked_words());
        // Example: a hint of two or more characters, such as "ab", turns the expected value red.
        // An empty or one-character hint leaves it blue.
        if (!TextUtils.isEmpty(dataBean.getMarked_words()) && dataBean.getMarked_words().length() > 1) {
            expectedValue.setTextColor(getResources().getColor(R.color.red));
        } else {
            expectedValue.setTextColor(getResources().getColor(R.color.blue));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImageCompressEvent event) {
        // 12 is the same value onViewClicked passes to ImagePicker.pickGallery. Only events
        // carrying it are handled here.
        if (event.getType() == 12) {
            qiniuKey = event.getImg();
            ImagePicker.loadImage(this, qiniuKey, imgUpload);
            // OcrScreenshotsCallback receives the recognition result for the new image.
            recognizeImage(qiniuKey);
        }
    }

    @OnClick({R.id.reUpload, R.id.uploadSubmit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.reUpload) {
            ImagePicker.pickGallery(this, 12);
        } else if (id == R.id.uploadSubmit && checkPayInfo()) {
            // payValue was filled as pay_num plus one unit character, so dropping the last
            // character leaves the number. For example, "25.8元" becomes "25.8".
            String payMoney = payValue.getText().toString();
            // drop the trailing currency unit
            submitPayInfo(payMoney.substring(0, payMoney.length() - 1), payTime, qiniuKey, payType);
        }
    }

    public void recognizeImage(String imgKey){
        startAsync(getService(UserApi.class, this).recognizeScreenshot(imgKey),
                new OcrScreenshotsCallback(this, this));
    }

    /**
     * Arguments are passed to saveRecord in the same order: amount, time, image key, type.
     */
    public void submitPayInfo (String money,  String surTime, String imgKey, String payType) {
        startAsync(getService(UserApi.class, this).saveRecord(money,  surTime, imgKey, payType),
                new PresentSubmitCallback(this, this));
    }
}
