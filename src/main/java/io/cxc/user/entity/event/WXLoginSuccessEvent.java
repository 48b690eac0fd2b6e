package io.cxc.user.entity.event;

/**
 * Posted when WeChat authorised the login; code is the auth code to send to the server.
 */
public class WXLoginSuccessEvent {
    private final String code;

    public WXLoginSuccessEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
