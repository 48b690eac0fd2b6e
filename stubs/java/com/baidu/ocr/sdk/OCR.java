/**
 * Stand-in for the Baidu OCR SDK's OCR client. There is no recognition engine here: the access
 * token and every recognition answer through the listener's onError with an SDKError saying so,
 * on the main looper, as the SDK answers a failed call.
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.exception.SDKError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

public class OCR {
    private static OCR instance;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context,
            String ak, String sk) {
        unavailable(listener);
    }

    public void recognizeIDCard(IDCardParams param, OnResultListener<IDCardResult> listener) {
        unavailable(listener);
    }

    public void recognizeBankCard(BankCardParams param, OnResultListener<BankCardResult> listener) {
        unavailable(listener);
    }

    public void recognizeBusinessLicense(OcrRequestParams param,
            OnResultListener<OcrResponseResult> listener) {
        unavailable(listener);
    }

    private static void unavailable(final OnResultListener<?> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new SDKError(OCRError.ErrorCode.NETWORK_REQUEST_ERROR,
                        "OCR is not available here"));
            }
        });
    }
}
