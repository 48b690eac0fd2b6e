/*
 * Field-less event whose type alone tells receivers what happened.
 */
package io.cxc.user.entity.event;

/**
 * @description 刷新订单列表
 */
public class OrderListRefreshEvent {
    public OrderListRefreshEvent() {
    }
}
