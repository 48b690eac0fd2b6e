package io.cxc.user.entity.event;

/**
 * Posted when a time filter is confirmed; type tells which list the filter belongs to.
 */
public class FiltrateTimeEvent {
    private final String type;

    public FiltrateTimeEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
