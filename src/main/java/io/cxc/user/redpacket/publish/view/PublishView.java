/*
 * Publish callback that receives the created order number after a successful request.
 */
package io.cxc.user.redpacket.publish.view;

import io.cxc.user.base.IBaseView;

public interface PublishView extends IBaseView {
    void onOrderCreated(String order_osn);
}
