/*
 * Holds the permission name string used for JPush messages as a constant.
 */
package io.cxc.user;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "io.cxc.user.permission.JPUSH_MESSAGE";
    }
}
