package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

/**
 * Answer of v2/userPayStatus; it succeeds only once the order is paid.
 */
public class UserPayStatusBean extends BaseRequestBean {
}
