package io.cxc.user.bean;

/**
 * Answer of deleting a withdrawal account: data.datas is 1 once it is deleted.
 */
public class DeleteAccountBean extends ResultBean<Datas<Integer>> {
}
