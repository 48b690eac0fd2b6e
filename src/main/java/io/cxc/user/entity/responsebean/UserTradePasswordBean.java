package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

/**
 * Answer of the trade-password check; it succeeds only when the password is right.
 */
public class UserTradePasswordBean extends BaseRequestBean {
}
