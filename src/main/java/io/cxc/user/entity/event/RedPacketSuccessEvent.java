/*
 * No payload: which operation succeeded is not carried by the object.
 */
package io.cxc.user.entity.event;

/**
 * @description 红包操作成功
 */
public class RedPacketSuccessEvent {
    public RedPacketSuccessEvent() {
    }
}
