/*
 * Forwards the nearby red-packet reply of a request to the red-packet view's showNearlyRed; the
 * base observer is built with the view it is given.
 */
package io.cxc.user.redpacket.presenter;

import io.cxc.user.base.IBaseView;
import io.cxc.user.entity.responsebean.NearlyRedBean;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.redpacket.view.RedPacketView;

class NearlyRedSubscriber extends BaseObserver<NearlyRedBean> {
    final RedPacketPresenter presenter;
    final RedPacketView callback;

    NearlyRedSubscriber(RedPacketPresenter presenter, IBaseView view, RedPacketView callback) {
        super(view);
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onNext(NearlyRedBean bean) {
        // The bean reaches the view as received, so any empty-list handling belongs to
        // showNearlyRed.
        callback.showNearlyRed(bean);
    }
}
