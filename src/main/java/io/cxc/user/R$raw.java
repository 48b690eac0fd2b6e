/*
 * Gives the single raw resource its ID: package 0x7f, type 0x0c, entry 0.
 */
package io.cxc.user;

public final class R$raw {
    public static final int beep = 0x7f0c0000;
}
