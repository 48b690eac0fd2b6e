package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

/**
 * Answer of v2/sendMessage; callers only need to know that the SMS code was sent.
 */
public class MessageCodeBean extends BaseRequestBean {
}
