package io.cxc.user.ui.ocr.model;

/**
 * Holds one words string and, in the token answer, the access token (JSON access_token), with no
 * setters declared here, so a getter returns null when its value was never assigned.
 */
public class OcrWordBean {

    private String words;
    private String accessToken;

    public String getWords() {
        return words;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
