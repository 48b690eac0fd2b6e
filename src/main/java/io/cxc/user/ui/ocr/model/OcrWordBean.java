package io.cxc.user.ui.ocr.model;

/**
 * Holds one words string with no setter declared here, so getWords returns null when it was never
 * assigned.
 */
public class OcrWordBean {

    private String words;

    public String getWords() {
        return words;
    }
}
