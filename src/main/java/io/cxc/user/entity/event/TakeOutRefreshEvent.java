/*
 * Carries nothing but its type; receivers get no refresh parameters.
 */
package io.cxc.user.entity.event;

/**
 * @description  刷新外卖主页
 */
public class TakeOutRefreshEvent {
    public TakeOutRefreshEvent() {
    }
}
