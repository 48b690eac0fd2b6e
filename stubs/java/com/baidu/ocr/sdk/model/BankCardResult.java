/**
 * Stand-in for the Baidu OCR SDK's bank card answer: number, card type and issuing bank.
 */
package com.baidu.ocr.sdk.model;

public class BankCardResult {
    private String bankCardNumber;
    private int bankCardType;
    private String bankName;

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public int getBankCardType() {
        return bankCardType;
    }

    public String getBankName() {
        return bankName;
    }
}
