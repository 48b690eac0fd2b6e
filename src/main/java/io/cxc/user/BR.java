package io.cxc.user;

/**
 * Ids of the data-binding variables of the app's layouts.
 */
public class BR {
    public static final int _all = 0;
    public static final int storeInfo = 1;
    public static final int bean = 2;
    public static final int data = 3;
    public static final int item = 4;
}
