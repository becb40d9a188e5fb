// Stand-in for Baidu OCR's Word (com.baidu.ocr): one recognised field.
package com.baidu.ocr.sdk.model;

public class Word {

    private final String words;

    public Word(String words) {
        this.words = words;
    }

    public String getWords() {
        return words;
    }
}
