/*
 * Passes the map-shop reply of a request straight to the red-packet view's showMapShops; the base
 * observer is built with the view it is given.
 */
package io.cxc.user.redpacket.presenter;

import io.cxc.user.base.IBaseView;
import io.cxc.user.entity.responsebean.MapShopBean;
import io.cxc.user.net.BaseObserver;
import io.cxc.user.redpacket.view.RedPacketView;

class MapShopSubscriber extends BaseObserver<MapShopBean> {
    final RedPacketPresenter presenter;
    final RedPacketView callback;

    MapShopSubscriber(RedPacketPresenter presenter, IBaseView view, RedPacketView callback) {
        super(view);
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onNext(MapShopBean bean) {
        // The whole reply is handed over unchanged; nothing is filtered or checked here.
        callback.showMapShops(bean);
    }
}
