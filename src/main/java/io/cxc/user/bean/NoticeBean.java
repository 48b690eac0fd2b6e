package io.cxc.user.bean;

import io.cxc.user.entity.BaseRequestBean;

/**
 * Answer of the latest-notice request (its data is not read).
 */
public class NoticeBean extends BaseRequestBean {
}
