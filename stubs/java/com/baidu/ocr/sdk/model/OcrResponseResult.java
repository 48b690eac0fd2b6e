/**
 * Stand-in for the Baidu OCR SDK's answer of the general recognitions: the service's JSON.
 */
package com.baidu.ocr.sdk.model;

public class OcrResponseResult {
    private String jsonRes;

    public String getJsonRes() {
        return jsonRes;
    }
}
