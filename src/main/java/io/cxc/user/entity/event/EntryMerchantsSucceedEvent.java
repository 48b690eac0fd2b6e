package io.cxc.user.entity.event;

/**
 * Posted when a merchant entry has been submitted; code names the screen meant to react.
 */
public class EntryMerchantsSucceedEvent {
    private final String code;

    public EntryMerchantsSucceedEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
