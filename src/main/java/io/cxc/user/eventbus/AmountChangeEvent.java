package io.cxc.user.eventbus;

/**
 * The wallet's amounts changed; the wallet page loads them again.
 */
public class AmountChangeEvent {
}
