package io.cxc.user.entity.responsebean;

import io.cxc.user.entity.BaseRequestBean;

/**
 * Answer of v2/userEarningsBalance; callers only need to know that the transfer succeeded.
 */
public class UserEarningsBalanceBean extends BaseRequestBean {
}
