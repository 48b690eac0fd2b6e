/*
 * No fields, so the new account itself is not passed along.
 */
package io.cxc.user.entity.event;

/**
 * @description 提现账户已添加
 */
public class WithdrawAccountAddedEvent {
    public WithdrawAccountAddedEvent() {
    }
}
