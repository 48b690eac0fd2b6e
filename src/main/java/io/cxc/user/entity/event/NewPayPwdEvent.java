/*
 * Carries no data at all; the class type is the signal.
 */
package io.cxc.user.entity.event;

/**
 * @description 修改支付密码
 */
public class NewPayPwdEvent {
    public NewPayPwdEvent() {
    }
}
