/*
 * Holds a tag and an Object payload, both changeable through setters; the tag-only constructor
 * leaves the payload null, and readers must cast it before use.
 */
package io.cxc.user.entity.event;

public class RefreshCommentsEvent {
    String tag;
    private Object object;

    public RefreshCommentsEvent(String tag) {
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

    public RefreshCommentsEvent(String tag, Object object) {

        this.tag = tag;
        this.object = object;
    }
}
