/*
 * Shows the recognition result of an uploaded payment screenshot on PresentImgUploadActivity and
 * stores the pay type and time in the activity's fields. On failure it resets those fields to
 * empty and the labels to a zero placeholder, so no earlier result stays on screen.
 */
package io.cxc.user.ui.presents.activity;

import android.text.TextUtils;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.ocrBean.OcrScreenshotsBean;
import io.reactivex.disposables.Disposable;

class OcrScreenshotsCallback extends BaseObserver<OcrScreenshotsBean> {
    final PresentImgUploadActivity activity;

    OcrScreenshotsCallback(PresentImgUploadActivity activity, IBaseView iBaseView) {
        super(iBaseView);
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(R.string.loading);
    }

    @Override
    public void onNext(OcrScreenshotsBean ocrScreenshotsBean) {

        activity.payType = ocrScreenshotsBean.getData().getPay_type();
        activity.payTime = ocrScreenshotsBean.getData().getPay_time();
        activity.typePay.setText(ocrScreenshotsBean.getData().getPay_type_name());
        activity.payValue.setText(ocrScreenshotsBean.getData().getPay_num() + "元");
        activity.expectedValue.setText(ocrScreenshotsBean.getData().getPay_gains() + "元");
        activity.tvHint.setText(ocrScreenshotsBean.getData().getMarked_words());
        // A hint of two or more characters greys out the expected value, while an empty or
        // one-character hint leaves it black; for example "" and "x" stay black and "ab" turns
        // grey.
        if (!TextUtils.isEmpty(ocrScreenshotsBean.getData().getMarked_words()) && ocrScreenshotsBean.getData().getMarked_words().length() > 1) {
            activity.expectedValue.setTextColor(activity.getResources().getColor(R.color.gray));
        } else {
            activity.expectedValue.setTextColor(activity.getResources().getColor(R.color.black));
        }
    }

    @Override
    public void onError(Throwable e) {
        // BaseObserver's error handling runs first, then the screen is reset.
        super.onError(e);
        activity.payType = "";
        activity.payTime = "";
        activity.typePay.setText("无法识别");
        activity.payValue.setText("0元");
        activity.expectedValue.setText("0元");
        activity.tvHint.setText("");
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }

}
