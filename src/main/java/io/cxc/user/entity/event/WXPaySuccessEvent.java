/*
 * Empty event class; the type alone signals, with no payment result data.
 */
package io.cxc.user.entity.event;

public class WXPaySuccessEvent {
    public WXPaySuccessEvent() {
    }
}
