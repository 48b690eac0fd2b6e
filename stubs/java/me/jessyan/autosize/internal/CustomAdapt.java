package me.jessyan.autosize.internal;

/**
 * Stand-in for AndroidAutoSize's CustomAdapt: a page tells the screen adaptation whether to scale
 * by width or height and to what size in dp. Without the library nothing reads it, so layouts
 * keep plain dp.
 */
public interface CustomAdapt {

    boolean isBaseOnWidth();

    float getSizeInDp();
}
