/**
 * Stand-in for the Baidu OCR SDK's recognised word; toString gives the words.
 */
package com.baidu.ocr.sdk.model;

public class Word {
    private String words;

    public String getWords() {
        return words;
    }

    @Override
    public String toString() {
        return words;
    }
}
