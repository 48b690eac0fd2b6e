/*
 * Carries no data; posting an instance is itself the whole signal.
 */
package io.cxc.user.entity.event;

/**
 * @description 刷新地址列表
 */
public class AddressListRefreshEvent {
    public AddressListRefreshEvent() {
    }
}
