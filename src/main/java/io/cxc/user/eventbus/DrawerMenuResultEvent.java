package io.cxc.user.eventbus;

/**
 * The filter chosen in the main screen's drawer: distance range and trade, for the asker from.
 */
public class DrawerMenuResultEvent {
    private int from;
    private int range;
    private int trade;

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public int getTrade() {
        return trade;
    }

    public void setTrade(int trade) {
        this.trade = trade;
    }
}
