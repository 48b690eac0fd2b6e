/**
 * Stand-in for the Baidu OCR SDK's ID card answer: the side read, name, number and expiry date.
 */
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    private String idCardSide;
    private Word name;
    private Word idNumber;
    private Word expiryDate;

    public String getIdCardSide() {
        return idCardSide;
    }

    public Word getName() {
        return name;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getExpiryDate() {
        return expiryDate;
    }
}
