package io.cxc.user.bean;

/**
 * A user with the signature line of their profile.
 */
public class ProfileBean extends AvatarBean {

    private String signature;

    public String getSignature() {
        return signature;
    }
}
