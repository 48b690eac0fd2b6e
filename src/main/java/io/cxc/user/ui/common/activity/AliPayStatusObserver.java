/*
 * Follows the same flow as AliPayObserver for a status request. Progress is shown on subscribe,
 * and a non-empty order string from the reply goes to CommonPayActivity.payInBackground. Progress
 * is hidden on completion.
 */
package io.cxc.user.ui.common.activity;

import android.text.TextUtils;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.ALIUserPayTypesBean;
import io.reactivex.disposables.Disposable;

class AliPayStatusObserver extends BaseObserver<ALIUserPayTypesBean> {
    final CommonPayActivity activity;

    AliPayStatusObserver(CommonPayActivity activity, IBaseView view) {
        super(view);
        this.activity=activity;
    }

    @Override
    public void onNext(ALIUserPayTypesBean aliUserPayTypesBean) {
        // If the reply, its data or its order string is missing or empty, nothing is launched.
        if(aliUserPayTypesBean!=null && aliUserPayTypesBean.getData()!=null){
            if(!TextUtils.isEmpty(aliUserPayTypesBean.getData().getOrderstring())){
                activity.payInBackground(aliUserPayTypesBean.getData().getOrderstring());
            }
        }
    }

    @Override
    public void onComplete() {
        activity.hideProgress();
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.showProgress(R.string.network_on);
    }
}
