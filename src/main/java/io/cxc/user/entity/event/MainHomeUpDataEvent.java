/*
 * Empty marker event: its type alone is the message, with no payload.
 */
package io.cxc.user.entity.event;

/**
 * @description 更新首页数据
 */
public class MainHomeUpDataEvent {
    public MainHomeUpDataEvent() {
    }
}
