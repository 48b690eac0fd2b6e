/*
 * Carries one comment submission: comment text, an image string, an int anonymity value, a
 * merchant id, the osn string, and two float ratings. It has only plain getters and setters and
 * does no range or null checks.
 */
package io.cxc.user.entity.requestbean;

public class UserCommentSendBean {

    private String cmt_img;

    private String comment;

    /**
     * Stored as an int rather than a boolean; this class does not limit which values are used.
     */
    private int isanonymous;

    private int mer_id;

    private String osn;

    /**
     * Both ratings are floats that default to 0.0 when never set, so an unset rating has the same
     * value as an explicit zero.
     */
    private float package_starts;

    private float taste_starts;

    public String getCmt_img() {
        return cmt_img;
    }

    public String getComment() {
        return comment;
    }

    public int getIsanonymous() {
        return isanonymous;
    }

    public int getMer_id() {
        return mer_id;
    }

    public String getOsn() {
        return osn;
    }

    public float getPackage_starts() {
        return package_starts;
    }

    public float getTaste_starts() {
        return taste_starts;
    }

    public void setCmt_img(String cmt_img) {
        this.cmt_img = cmt_img;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setIsanonymous(int isanonymous) {
        this.isanonymous = isanonymous;
    }

    public void setMer_id(int mer_id) {
        this.mer_id = mer_id;
    }

    public void setOsn(String osn) {
        this.osn = osn;
    }

    public void setPackage_starts(float package_starts) {
        this.package_starts = package_starts;
    }

    public void setTaste_starts(float taste_starts) {
        this.taste_starts = taste_starts;
    }
}
