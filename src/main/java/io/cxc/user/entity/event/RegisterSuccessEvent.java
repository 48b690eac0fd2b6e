/*
 * Empty marker event; it carries no user or account details.
 */
package io.cxc.user.entity.event;

/**
 * @description 注册成功
 */
public class RegisterSuccessEvent {
    public RegisterSuccessEvent() {
    }
}
