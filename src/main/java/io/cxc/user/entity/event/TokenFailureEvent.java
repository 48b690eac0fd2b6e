package io.cxc.user.entity.event;

/**
 * @description token 失效
 */
public class TokenFailureEvent {
    /**
     * Holds no token or reason; every failure looks the same to receivers.
     */
    public TokenFailureEvent() {
    }
}
