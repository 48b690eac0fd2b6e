/*
 * Marker event without fields; no payment details travel with it.
 */
package io.cxc.user.entity.event;

/**
 * @description 开通VIP支付成功
 */
public class VipPaySuccessEvent {
    public VipPaySuccessEvent() {
    }
}
