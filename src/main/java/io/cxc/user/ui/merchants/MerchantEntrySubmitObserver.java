/*
 * Handles success of the final merchant entry submit. It posts an EntryMerchantsSucceedEvent
 * carrying "MYMERCHANT" on the default EventBus and closes the purchase screen, with a loading
 * indicator shown from subscribe to completion.
 */
package io.cxc.user.ui.merchants;

import org.greenrobot.eventbus.EventBus;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.entity.RequestSucceedBean;
import io.cxc.user.entity.event.EntryMerchantsSucceedEvent;
import io.cxc.user.net.BaseObserver;
import io.reactivex.disposables.Disposable;

class MerchantEntrySubmitObserver extends BaseObserver<RequestSucceedBean> {
    final PurchaseActivity activity;

    MerchantEntrySubmitObserver(PurchaseActivity activity, IBaseView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onNext(RequestSucceedBean requestSucceedBean) {
        // The event is posted before finish, so subscribers hear of the new entry even as this
        // screen closes.
        EventBus.getDefault().post(new EntryMerchantsSucceedEvent("MYMERCHANT"));
        activity.finish();
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(R.string.loading);
    }
}
