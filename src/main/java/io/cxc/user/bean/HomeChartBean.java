package io.cxc.user.bean;

import io.cxc.user.entity.BaseRequestBean;

/**
 * Answer of the home chart request (its data is not read).
 */
public class HomeChartBean extends BaseRequestBean {
}
