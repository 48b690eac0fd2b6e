/*
 * Handles a successful publish response by passing the order number inside its data to the view;
 * every other observer event is left to BaseObserver.
 */
package io.cxc.user.redpacket.publish.presenter;

import io.cxc.user.base.IBaseView;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.entity.responsebean.UserPubRedAddBean;
import io.cxc.user.redpacket.publish.view.PublishView;

class PublishSubscriber extends BaseObserver<UserPubRedAddBean> {
    final PublishPresenter presenter;
    final PublishView callback;

    PublishSubscriber(PublishPresenter presenter, IBaseView iBaseView, PublishView callback) {
        // The base observer receives the generic view, while the typed callback is kept here for
        // onNext.
        super(iBaseView);
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onNext(UserPubRedAddBean userPubRedAddBean) {
        String order_osn = userPubRedAddBean.getData().getOrder_osn();
        callback.onOrderCreated(order_osn);
    }
}
