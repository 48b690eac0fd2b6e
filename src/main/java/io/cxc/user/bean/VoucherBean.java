package io.cxc.user.bean;

/**
 * A coupon as the old API describes it: title, text and the days it is valid.
 */
public class VoucherBean {

    private String v_end_time;
    private String v_introduce;
    private String v_start_time;
    private String v_title;

    public String getV_end_time() {
        return v_end_time;
    }

    public String getV_introduce() {
        return v_introduce;
    }

    public String getV_start_time() {
        return v_start_time;
    }

    public String getV_title() {
        return v_title;
    }
}
