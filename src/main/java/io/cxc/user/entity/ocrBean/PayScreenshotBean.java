/*
 * Pairs a title string with an int picture id; the constructor sets both, and setters can replace
 * either one.
 */
package io.cxc.user.entity.ocrBean;

public class PayScreenshotBean {

    String title;
    int picId;

    public PayScreenshotBean(String title, int picId) {
        this.title = title;
        this.picId = picId;
    }

    public int getPicId() {
        return picId;
    }

    public String getTitle() {
        return title;
    }

    public void setPicId(int picId) {
        this.picId = picId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
