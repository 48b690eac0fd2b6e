package io.cxc.user.bean;

import io.cxc.user.entity.BaseRequestBean;

/**
 * Answer of the unread-messages count (its data is not read).
 */
public class UnreadMessageCountBean extends BaseRequestBean {
}
