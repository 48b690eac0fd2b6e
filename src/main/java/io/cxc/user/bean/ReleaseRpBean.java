package io.cxc.user.bean;

/**
 * Answer of publishing a red packet: data.datas is the new red packet's id.
 */
public class ReleaseRpBean extends ResultBean<Datas<Integer>> {
}
