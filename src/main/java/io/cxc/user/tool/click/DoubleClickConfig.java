/*
 * Holds the shared default minimum gap, in milliseconds, between clicks that NoDoubleClickAspect
 * lets through.
 */
package io.cxc.user.tool.click;

/**
 * 防快速点击时间间隔配置。
 */
public class DoubleClickConfig {
    static int interval = 500;

    public static void setInterval(int interval) {
        DoubleClickConfig.interval = interval;
    }
}
