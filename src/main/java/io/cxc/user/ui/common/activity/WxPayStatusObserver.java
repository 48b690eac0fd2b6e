/*
 * Follows the same flow as WxPayObserver for a status request. Progress is shown on subscribe,
 * non-null reply data goes to CommonPayActivity.launchWxPayOffline, and progress is hidden on
 * completion.
 */
package io.cxc.user.ui.common.activity;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.WXUserPayTypesBean;
import io.reactivex.disposables.Disposable;

class WxPayStatusObserver extends BaseObserver<WXUserPayTypesBean> {
    final CommonPayActivity activity;

    WxPayStatusObserver(CommonPayActivity activity, IBaseView view) {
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
     * The network_on message stays visible until onComplete runs.
     */
    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(R.string.network_on);
    }
}
