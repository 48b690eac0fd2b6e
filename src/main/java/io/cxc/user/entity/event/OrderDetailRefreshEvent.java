/*
 * Empty event object; no order id or other data travels with it.
 */
package io.cxc.user.entity.event;

/**
 * @description 刷新订单详情
 */
public class OrderDetailRefreshEvent {
    public OrderDetailRefreshEvent() {
    }
}
