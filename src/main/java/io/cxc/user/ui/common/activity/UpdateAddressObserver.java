/*
 * Handles the response to editing an existing address. On success it shows a toast, posts
 * AddressListRefreshEvent so that a subscribed list screen can reload, and closes the form. A
 * progress dialog covers the request from subscribe until completion.
 */
package io.cxc.user.ui.common.activity;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.BaseRequestBean;
import io.cxc.user.entity.event.AddressListRefreshEvent;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

class UpdateAddressObserver extends BaseObserver<BaseRequestBean> {
    final AddAddressActivity activity;

    UpdateAddressObserver(AddAddressActivity activity, IBaseView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    public void onNext(BaseRequestBean baseRequestBean) {
        activity.showToast("保存成功！");
        EventBus.getDefault().post(new AddressListRefreshEvent());
        activity.finish();
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        activity.showProgress(2131558489);
    }
}
