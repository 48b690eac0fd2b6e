package io.cxc.user.entity.event;

/**
 * Asks the map to load the avatar and add the marker queued at index.
 */
public class ShowMarkerEvent {
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
