/*
 * Holds the four picture values of the fifth merchant entry step. The constructor sets them once
 * and the getters read them back. There are no setters, so a changed picture means building a new
 * instance.
 */
package io.cxc.user.bean;

/**
 * Values of the fifth merchant entry step: the shop's pictures.
 */
public class Step5Bean {

    private String shop_face_img;
    private String shop_head_img;
    private String shop_environ_img;
    private String shop_protocol_img;

    /**
     * Arguments go in field order: face, head, environment, protocol. Nothing is checked, so a
     * null argument stays null.
     */
    public Step5Bean(String shop_face_img, String shop_head_img, String shop_environ_img, String shop_protocol_img) {
        this.shop_face_img = shop_face_img;
        this.shop_head_img = shop_head_img;
        this.shop_environ_img = shop_environ_img;
        this.shop_protocol_img = shop_protocol_img;
    }

    public String getShop_face_img() {
        return shop_face_img;
    }

    public String getShop_head_img() {
        return shop_head_img;
    }

    public String getShop_environ_img() {
        return shop_environ_img;
    }

    public String getShop_protocol_img() {
        return shop_protocol_img;
    }
}
