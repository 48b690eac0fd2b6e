/*
 * Receives red-packet data on screen: nearby packets, map shops, and the result of a claim along
 * with whether to show it.
 */
package io.cxc.user.redpacket.view;

import io.cxc.user.base.IBaseView;
import io.cxc.user.entity.responsebean.MapShopBean;
import io.cxc.user.entity.responsebean.NearlyRedBean;

public interface RedPacketView extends IBaseView {
    void showNearlyRed(NearlyRedBean bean);

    void showMapShops(MapShopBean bean);

    void showRedPacketResult(int mid, String position, boolean isVisible);
}
