package io.cxc.user.eventbus;

/**
 * Asks the main screen to open its filter drawer; from says who asks (0 map, 1 list), and the
 * answer, DrawerMenuResultEvent, carries it back.
 */
public class DrawerMenuEvent {
    private int from;

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }
}
