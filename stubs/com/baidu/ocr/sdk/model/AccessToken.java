// Stand-in for Baidu OCR's access token (com.baidu.ocr): the recognition here needs no account.
package com.baidu.ocr.sdk.model;

public class AccessToken {
}
