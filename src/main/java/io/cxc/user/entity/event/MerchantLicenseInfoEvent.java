/*
 * Event carrying a tag string and an optional Object payload. When built with only a tag, the
 * payload stays null, and receivers rely on the tag to know what type to cast it to.
 */
package io.cxc.user.entity.event;

public class MerchantLicenseInfoEvent {
    String tag;
    private Object object;

    public MerchantLicenseInfoEvent(String tag) {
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

    public MerchantLicenseInfoEvent(String tag, Object object) {

        this.tag = tag;
        this.object = object;
    }
}
