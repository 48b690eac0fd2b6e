/*
 * Tagged event with an untyped payload: tag marks the kind of event, and object holds any data,
 * null unless set by the two-argument constructor or setObject.
 */
package io.cxc.user.entity.event;

public class PicEvent {
    String tag;
    private Object object;

    public PicEvent(String tag) {
        this.tag = tag;
    }

    public Object getObject() {
        return object;
    }

    public String getTag() {
        return tag;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public PicEvent(String tag, Object object) {

        this.tag = tag;
        this.object = object;
    }
}
