/*
 * Holds no state; an instance signals only through its class type.
 */
package io.cxc.user.entity.event;

public class RealnameSuccessEvent {
    public RealnameSuccessEvent() {
    }
}
