package io.cxc.user.entity.event;

/**
 * Carries the place picked on the map (a PoiInfo) back to the screen that asked for it.
 */
public class SelectAddressEvent {
    private final Object object;

    public SelectAddressEvent(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
