package io.cxc.user.bean;

import java.io.Serializable;

/**
 * A user as the old API's lists show them: nickname and the portrait's path. Serializable, so
 * that beans built on it keep these fields when handed on in an Intent.
 */
public class AvatarBean implements Serializable {

    private String nickname;
    private String portrait;

    public String getNickname() {
        return nickname;
    }

    public String getPortrait() {
        return portrait;
    }
}
