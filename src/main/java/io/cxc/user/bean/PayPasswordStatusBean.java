package io.cxc.user.bean;

/**
 * Whether the user has a pay password: data.datas is 1 when set.
 */
public class PayPasswordStatusBean extends ResultBean<Datas<Integer>> {
}
