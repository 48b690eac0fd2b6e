/*
 * Carries a string tag plus an optional payload of any type; the payload stays null unless passed
 * to the constructor or set later through setObject.
 */
package io.cxc.user.entity.event;

public class TakeOutEvent {
    String tag;
    private Object object;

    public TakeOutEvent(String tag) {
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

    public TakeOutEvent(String tag, Object object) {

        this.tag = tag;
        this.object = object;
    }
}
