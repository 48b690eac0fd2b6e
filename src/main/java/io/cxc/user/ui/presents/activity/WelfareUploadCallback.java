/*
 * Handles the recognition result for a screenshot chosen on WelfareApplyActivity. When data is
 * present it passes the local path and the result to PresentImgUploadActivity and closes itself.
 * When no data comes back, the user stays on the current screen.
 */
package io.cxc.user.ui.presents.activity;

import android.content.Intent;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.ocrBean.OcrScreenshotsBean;
import io.reactivex.disposables.Disposable;

class WelfareUploadCallback extends BaseObserver<OcrScreenshotsBean> {
    final WelfareApplyActivity activity;
    /**
     * The screenshot path from uploadScreenshot, forwarded unchanged as PIC_KEY_WELFARE.
     */
    final String picKey;

    WelfareUploadCallback(WelfareApplyActivity activity, IBaseView iBaseView, String picKey) {
        super(iBaseView);
        this.activity = activity;
        this.picKey = picKey;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(R.string.loading);
    }

    @Override
    public void onNext(OcrScreenshotsBean ocrScreenshotsBean) {
        if (ocrScreenshotsBean.getData() != null) {
            Intent intent = new Intent(activity, PresentImgUploadActivity.class);
            intent.putExtra("PIC_KEY_WELFARE", picKey);
            // putExtra with this data object needs its type to be Serializable or Parcelable.
            intent.putExtra("PIC_BEAN", ocrScreenshotsBean.getData());
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }
}
