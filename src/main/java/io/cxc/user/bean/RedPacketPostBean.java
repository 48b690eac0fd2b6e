package io.cxc.user.bean;

/**
 * A red packet as a user's post: its id, text and pictures (comma-separated), and who posted it.
 */
public class RedPacketPostBean extends ProfileBean {

    private int red_id;
    private String red_introduce;
    private String red_img;

    public int getRed_id() {
        return red_id;
    }

    public String getRed_introduce() {
        return red_introduce;
    }

    public String getRed_img() {
        return red_img;
    }
}
