/*
 * Handles the response to the offline order request on the Ali path. It shows a wait dialog on
 * subscribe and hides it on completion. On each result it stores the returned order number on the
 * activity before handing the order string to payInBackground.
 */
package io.cxc.user.ui.common.activity;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.AliUserOfflineOrderBean;
import io.reactivex.disposables.Disposable;

class AliOfflinePayObserver extends BaseObserver<AliUserOfflineOrderBean> {
    final CommonPayActivity activity;

    AliOfflinePayObserver(CommonPayActivity activity, IBaseView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onNext(AliUserOfflineOrderBean data) {
        // A null response or a null payload is ignored, leaving orderOsn unchanged.
        if (data != null && data.getData() != null) {
            activity.orderOsn = data.getData().getOrder_osn();
            activity.payInBackground(data.getData().getOrderstring());
        }
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(R.string.tips_please_wait);
    }
}
