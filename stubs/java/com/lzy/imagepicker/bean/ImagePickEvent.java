/**
 * Stand-in for the event of the app's modified ImagePicker: ImageGridActivity posts it on EventBus
 * when images were picked, with the request code it was started with ("TYPE" extra) and the
 * picked images.
 */
package com.lzy.imagepicker.bean;

import java.util.ArrayList;

public class ImagePickEvent {
    private final int code;
    private final ArrayList<ImageItem> items;

    public ImagePickEvent(int code, ArrayList<ImageItem> items) {
        this.code = code;
        this.items = items;
    }

    public int getCode() {
        return code;
    }

    public ArrayList<ImageItem> getItems() {
        return items;
    }
}
