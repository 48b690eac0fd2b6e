/**
 * Stand-in for the Baidu OCR SDK's request of the general recognitions: the image file and named
 * parameters.
 */
package com.baidu.ocr.sdk.model;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class OcrRequestParams {
    private File imageFile;
    private final Map<String, Object> params = new HashMap<>();

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public void putParam(String key, Object value) {
        params.put(key, value);
    }
}
