package io.cxc.user.bean;

import io.cxc.user.entity.BaseRequestBean;

/**
 * Answer of the phone-binding check (its data is not read).
 */
public class PhoneBindingStatusBean extends BaseRequestBean {
}
