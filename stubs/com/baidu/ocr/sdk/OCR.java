// Stand-in for Baidu OCR's recognition client (com.baidu.ocr): reads the text encoded (QR or barcode) in the photo itself.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OCR {

    private static OCR instance;

    // 18-character mainland ID number
    private static final Pattern ID_NUMBER = Pattern.compile("\\d{17}[\\dXx]");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /**
     * Recognition runs on this device, so the token is granted at once.
     */
    public void initAccessToken(final OnResultListener<AccessToken> listener, Context context) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(new AccessToken());
            }
        });
    }

    /**
     * The card number is the digits of the text in the photo.
     */
    public void recognizeBankCard(final BankCardParams params, final OnResultListener<BankCardResult> listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String number = readText(params.getImageFile()).replaceAll("\\D", "");
                    if (number.isEmpty()) {
                        throw new OCRError("未识别到银行卡号");
                    }
                    listener.onResult(new BankCardResult(number));
                } catch (OCRError e) {
                    listener.onError(e);
                }
            }
        });
    }

    /**
     * The ID number is the 18-character number in the text of the photo, the name what is left.
     */
    public void recognizeIDCard(final IDCardParams params, final OnResultListener<IDCardResult> listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String text = readText(params.getImageFile());
                    Matcher m = ID_NUMBER.matcher(text);
                    if (!m.find()) {
                        throw new OCRError("未识别到身份证号码");
                    }
                    String name = (text.substring(0, m.start()) + " " + text.substring(m.end())).trim();
                    listener.onResult(new IDCardResult(new Word(name), new Word(m.group())));
                } catch (OCRError e) {
                    listener.onError(e);
                }
            }
        });
    }

    // decodes the photo and reads the QR code or barcode in it
    private static String readText(File file) throws OCRError {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            throw new OCRError("图片读取失败");
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(w, h, pixels)))).getText();
        } catch (ReaderException e) {
            throw new OCRError("未识别到文字");
        }
    }
}
