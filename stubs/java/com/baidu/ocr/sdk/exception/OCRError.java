/**
 * Stand-in for the Baidu OCR SDK's error: a code and a message.
 */
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public interface ErrorCode {
        int NETWORK_REQUEST_ERROR = 283504;
    }
}
