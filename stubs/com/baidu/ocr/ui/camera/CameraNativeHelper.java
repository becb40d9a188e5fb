// Stand-in for Baidu OCR's CameraNativeHelper (com.baidu.ocr): the stand-in camera holds no native resources.
package com.baidu.ocr.ui.camera;

public class CameraNativeHelper {

    public static void release() {
    }
}
