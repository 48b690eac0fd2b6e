/*
 * Loads booking store details into BookingStoreDetailsActivity by passing the response's data
 * straight to fillStoreInfo. The progress indicator is shown when the subscription starts and
 * hidden on completion; a null bean would throw before fillStoreInfo runs.
 */
package io.cxc.user.ui.shop.activity;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.ReserveDetailsBean;
import io.reactivex.disposables.Disposable;

class ReserveDetailsObserver extends BaseObserver<ReserveDetailsBean> {

    final BookingStoreDetailsActivity activity;

    ReserveDetailsObserver(BookingStoreDetailsActivity activity, IBaseView baseView) {
        super(baseView);
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(2131558489);
    }


    @Override
    public void onNext(ReserveDetailsBean data) {
        activity.fillStoreInfo(data.getData());
    }
}
