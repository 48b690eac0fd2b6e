/*
 * Loads the home page data for MainHomeFragment. Subscribing shows a loading message, each
 * response's data goes to showHomeInfo, and completion hides the progress; errors are handled by
 * BaseObserver.
 */
package io.cxc.user.ui.main.fragment;

import io.cxc.user.R;
import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.UserHomePageBean;
import io.reactivex.disposables.Disposable;

class MainHomeObserver extends BaseObserver<UserHomePageBean> {
    final MainHomeFragment fragment;

    MainHomeObserver(MainHomeFragment fragment, IBaseView iView) {
        super(iView);
        this.fragment = fragment;
    }

    @Override
    public void onNext(UserHomePageBean userHomePageBean) {
        // getData() is passed through without a null check; any null data is left to showHomeInfo.
        fragment.showHomeInfo(userHomePageBean.getData());
    }

    @Override
    public void onComplete() {
        fragment.hideProgress();
    }

    @Override
    public void onSubscribe(Disposable d) {
        fragment.showProgress(R.string.mer_tip_loading);
    }
}
