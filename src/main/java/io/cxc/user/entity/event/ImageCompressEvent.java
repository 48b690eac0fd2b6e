package io.cxc.user.entity.event;

/**
 * Posted when a picked image has been uploaded: img is its key or path, type the slot the screen
 * asked for when it opened the picker.
 */
public class ImageCompressEvent {
    private final String img;
    private final int type;

    public ImageCompressEvent(String img, int type) {
        this.img = img;
        this.type = type;
    }

    public String getImg() {
        return img;
    }

    public int getType() {
        return type;
    }
}
