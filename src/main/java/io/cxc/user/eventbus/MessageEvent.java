package io.cxc.user.eventbus;

import io.cxc.user.constant.EventConstants;

/**
 * The older screens' one event: a flag saying what happened, and the object that goes with it
 * (null when the flag says all).
 */
public class MessageEvent {
    private final EventConstants flag;
    private final Object object;

    public MessageEvent(EventConstants flag) {
        this(flag, null);
    }

    public MessageEvent(EventConstants flag, Object object) {
        this.flag = flag;
        this.object = object;
    }

    public EventConstants getFlag() {
        return flag;
    }

    public Object getObject() {
        return object;
    }
}
