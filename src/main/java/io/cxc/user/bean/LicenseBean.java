package io.cxc.user.bean;

/**
 * One recognised field of a licence (Baidu OCR words_result).
 */
public class LicenseBean {

    private String words;

    public String getWords() {
        return words;
    }
}
