package io.cxc.user.app;

/**
 * Marker for the screens that take part in the WeChat sign-in (PhoneLoginFragment,
 * WXEntryActivity); it declares nothing.
 */
public interface Listener {
}
