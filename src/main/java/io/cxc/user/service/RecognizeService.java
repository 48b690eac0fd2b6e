/*
 * Runs two OCR SDK recognitions on an image file and reports each outcome as one string to a
 * ServiceListener. Both methods build the request parameters from the file path, pass them to the
 * SDK's shared instance, and map its success or error callback onto the single onResult.
 */
package io.cxc.user.service;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import java.io.File;

/**
 * Baidu OCR for the merchant wizard. Each result reaches the listener as one string: a business
 * licence as the service's JSON, a bank card as "number/type/bank"; a failure as its message.
 */
public class RecognizeService {

    /**
     * One callback carries both outcomes, so the string is either recognised data or an error
     * message.
     */
    public interface ServiceListener {
        void onResult(String result);
    }

    public static void recBusinessLicense(Context ctx, String filePath, final ServiceListener listener) {
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance(ctx).recognizeBusinessLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                listener.onResult(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                // The error's message goes through the same onResult a successful result would
                // use.
                listener.onResult(error.getMessage());
            }
        });
    }

    public static void recBankCard(Context ctx, String filePath, final ServiceListener listener) {
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance(ctx).recognizeBankCard(param, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                // Joins the three fields with "/". Java string concatenation writes a null field
                // as the text "null".
                listener.onResult(result.getBankCardNumber() + "/" + result.getBankCardType()
                        + "/" + result.getBankName());
            }

            @Override
            public void onError(OCRError error) {
                listener.onResult(error.getMessage());
            }
        });
    }
}
