/*
 * Completes picking an address for an order. Once the status request completes, it hides progress
 * and passes the row at the stored position to SubmitOrderActivity.setSelectedAddress. Nothing is
 * done for each emitted item, so the choice is made only on completion and never on an error,
 * since RxJava calls onComplete only after a stream that succeeded.
 */
package io.cxc.user.ui.common.activity;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.BaseRequestBean;
import io.cxc.user.ui.shop.activity.SubmitOrderActivity;
import io.reactivex.disposables.Disposable;

class SelectAddressObserver extends BaseObserver<BaseRequestBean> {

    final AddressItemClickListener outer_;
    final int position;

    SelectAddressObserver(AddressItemClickListener listener, IBaseView view, int position) {
        super(view);
        this.outer_ = listener;
        this.position = position;
    }

    @Override
    public void onNext(BaseRequestBean baseRequestBean) {

    }

    @Override
    public void onComplete() {
        this.outer_.activity.hideProgress();
        SubmitOrderActivity.setSelectedAddress(outer_.activity, outer_.activity.addresses.get(this.position));
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.outer_.activity.showProgress(2131558489);
    }
}
