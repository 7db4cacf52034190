package com.baidu.ocr.sdk.exception;

/** Stand-in for Baidu OCR's OCRError (com.baidu.ocr.sdk; not served): why a request failed. */
public class OCRError extends Exception {

    public OCRError(String message) {
        super(message);
    }
}
