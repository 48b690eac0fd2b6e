/*
 * Pairs a string tag with an optional untyped payload; the one-argument constructor leaves object
 * null, so receivers must check the tag and cast the object themselves.
 */
package io.cxc.user.entity.event;

public class DialogEvent {
    String tag;
    private Object object;

    public DialogEvent(String tag) {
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

    public DialogEvent(String tag, Object object) {

        this.tag = tag;
        this.object = object;
    }
}
