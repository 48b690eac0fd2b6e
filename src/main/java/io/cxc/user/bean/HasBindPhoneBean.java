package io.cxc.user.bean;

/**
 * Whether the WeChat account has a phone bound: data.datas is 1 when it has.
 */
public class HasBindPhoneBean extends ResultBean<Datas<Integer>> {
}
