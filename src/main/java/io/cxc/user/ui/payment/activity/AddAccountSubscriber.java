/*
 * Observes the add-account request for AddAccountActivity. Subscribing shows loading. A result
 * first broadcasts WithdrawAccountAddedEvent on the default EventBus, then shows a modal with the
 * returned content. hideProgress runs on completion.
 */
package io.cxc.user.ui.payment.activity;

import android.content.DialogInterface;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.event.WithdrawAccountAddedEvent;
import io.cxc.user.entity.responsebean.BaseResultBean;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

class AddAccountSubscriber extends BaseObserver<BaseResultBean> {
    final AddAccountActivity activity;

    AddAccountSubscriber(AddAccountActivity activity,
                         IBaseView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showLoading();
    }

    @Override
    public void onNext(BaseResultBean result) {
        // The event is posted before the modal is shown, so listeners receive it while the user is
        // still reading the modal.
        EventBus.getDefault().post(new WithdrawAccountAddedEvent());
        activity.showModal(2, result.getData().getContent(), new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The activity closes only on dismiss, so it stays open until the user closes the
                // modal.
                activity.finish();
            }
        });
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }
}
