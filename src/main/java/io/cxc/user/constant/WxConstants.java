package io.cxc.user.constant;

/**
 * WeChat's open-platform settings, for the classes that talk to WeChat.
 */
public interface WxConstants {
}
