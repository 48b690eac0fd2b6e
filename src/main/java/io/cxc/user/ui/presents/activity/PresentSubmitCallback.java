/*
 * Reacts to a successful submit from PresentImgUploadActivity by showing a saved modal, opening
 * WelfareApplyActivity and closing the upload screen; progress is shown from subscribe to
 * completion.
 */
package io.cxc.user.ui.presents.activity;

import android.content.Intent;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.BaseRequestBean;
import io.reactivex.disposables.Disposable;

class PresentSubmitCallback extends BaseObserver<BaseRequestBean> {
    final PresentImgUploadActivity activity;

    PresentSubmitCallback(PresentImgUploadActivity activity, IBaseView iBaseView) {
        super(iBaseView);
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(R.string.loading);
    }

    @Override
    public void onNext(BaseRequestBean baseRequestBean) {
        activity.showModal(2, "保存成功");
        // Any onNext counts as success, because the response body is not inspected.
        activity.startActivity(new Intent(activity, WelfareApplyActivity.class));
        // finish() after startActivity so the upload screen does not stay behind the new one.
        activity.finish();
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }
}
