/*
 * Serializable record of one comment entry: a time string, the message text, a nickname, a
 * portrait string and an int position. It has only plain getters and setters.
 */
package io.cxc.user.entity.responsebean;

import java.io.Serializable;

public class CmtRedBean implements Serializable {

    private String cmt_addtime;
    private String cmt_message;
    private String nickname;
    private String portrait;
    /**
     * The only primitive field here; it defaults to 0 when unset, while each string field defaults
     * to null.
     */
    private int position;

    public String getCmt_addtime() {
        return cmt_addtime;
    }

    public String getCmt_message() {
        return cmt_message;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getPosition() {
        return position;
    }

    public void setCmt_addtime(String cmt_addtime) {
        this.cmt_addtime = cmt_addtime;
    }

    public void setCmt_message(String cmt_message) {
        this.cmt_message = cmt_message;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
