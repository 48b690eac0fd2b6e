/**
 * Stand-in for the Baidu OCR SDK's error raised by the SDK itself (not by the service).
 */
package com.baidu.ocr.sdk.exception;

public class SDKError extends OCRError {
    public SDKError(int errorCode, String message) {
        super(errorCode, message);
    }
}
