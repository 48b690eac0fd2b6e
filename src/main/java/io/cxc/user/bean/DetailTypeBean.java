package io.cxc.user.bean;

/**
 * A kind of money record to filter by: its title and the type code sent to the server.
 */
public class DetailTypeBean {

    private String text;
    private int type;

    public DetailTypeBean(String text, int type) {
        this.text = text;
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }
}
