/*
 * Has no fields or constructor of its own; the type is the message.
 */
package io.cxc.user.entity.event;

public class MymerchantEvent {
}
