/*
 * Holds the IDs of two XML resources, entries 0 and 1 of type 0x10.
 */
package io.cxc.user;

public final class R$xml {
    public static final int provider_paths = 0x7f100000;
    public static final int web_files_public = 0x7f100001;
}
