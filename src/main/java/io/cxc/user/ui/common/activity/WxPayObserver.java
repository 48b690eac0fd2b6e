/*
 * Handles the WeChat pay-parameters reply for CommonPayActivity. It shows progress on subscribe,
 * passes any non-null data to launchWxPayOffline, and hides progress when the stream completes.
 */
package io.cxc.user.ui.common.activity;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.WXUserPayTypesBean;
import io.reactivex.disposables.Disposable;

class WxPayObserver extends BaseObserver<WXUserPayTypesBean> {
    final CommonPayActivity activity;

    WxPayObserver(CommonPayActivity activity, IBaseView view) {
        super(view);
        this.activity=activity;
    }

    @Override
    public void onNext(WXUserPayTypesBean userPayWeiXinBean) {
        // An answer without data starts no payment.
        if (userPayWeiXinBean.getData() != null) {
            activity.launchWxPayOffline(userPayWeiXinBean.getData());
        }
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }

    /**
     * The network_on message stays up from subscription until onComplete hides it.
     */
    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(R.string.network_on);
    }
}
