package me.jessyan.autosize.internal;

/** Stand-in for AndroidAutoSize's CancelAdapt: marks a page that is not to be adapted. */
public interface CancelAdapt {
}
