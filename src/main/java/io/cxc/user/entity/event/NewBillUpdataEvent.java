/*
 * Payload-free event; receivers learn everything from the class type alone.
 */
package io.cxc.user.entity.event;

/**
 * @description 更新账单数据
 */
public class NewBillUpdataEvent {
    public NewBillUpdataEvent() {
    }
}
