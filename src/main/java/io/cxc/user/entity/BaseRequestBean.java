package io.cxc.user.entity;

import java.io.Serializable;

/**
 * Envelope fields every API answer carries: code (1 = success) and msg. Response beans extend it
 * and add their own data field. Serializable so that subclasses passed through Intents keep
 * these fields too.
 */
public class BaseRequestBean implements Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
