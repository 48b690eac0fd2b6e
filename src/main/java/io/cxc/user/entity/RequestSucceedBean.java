package io.cxc.user.entity;

/**
 * Answer of a write request whose callers only need to know that it succeeded.
 */
public class RequestSucceedBean extends BaseRequestBean {
}
