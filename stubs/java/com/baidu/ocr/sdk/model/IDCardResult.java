package com.baidu.ocr.sdk.model;

/**
 * Stand-in for Baidu OCR's IDCardResult (com.baidu.ocr.sdk; not served): the fields read from
 * an ID card (name and number on the front, issue and expiry dates on the back); a field not
 * read is null.
 */
public class IDCardResult {
    /**
     * Keeps only these four fields; Baidu's IDCardResult also carries address, gender, birthday
     * and more.
     */
    private final Word name;
    private final Word idNumber;
    private final Word signDate;
    private final Word expiryDate;

    public IDCardResult(Word name, Word idNumber, Word signDate, Word expiryDate) {
        this.name = name;
        this.idNumber = idNumber;
        this.signDate = signDate;
        this.expiryDate = expiryDate;
    }

    public Word getName() {
        return name;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getSignDate() {
        return signDate;
    }

    public Word getExpiryDate() {
        return expiryDate;
    }
}
