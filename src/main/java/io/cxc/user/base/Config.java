package io.cxc.user.base;

/**
 * Keys of the extras handed to the image browser.
 */
public class Config {

    /** The image paths or URLs to browse (ArrayList of String). */
    public static final String IMAGE_LIST = "IMAGE_LIST";
    /** The index of the image shown first (int). */
    public static final String IMAGE_POSITION = "IMAGE_POSITION";
}
