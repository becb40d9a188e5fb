/*
 * Turns a string into a QR code bitmap of the requested size: ZXing encodes the text as UTF-8 into
 * a bit matrix, which is copied pixel by pixel into an ARGB_8888 bitmap, black for set modules and
 * white elsewhere. Null or empty input, or an encoding failure, gives null.
 */
package io.talredex.cloudstore.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class ZxingUtils {

	public static Bitmap createQRImage(String url, final int widthPix, final int heightPix) {
		try {
			if (url == null || "".equals(url) || url.length() < 1) {
				return null;
			}
			Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
			// Makes ZXing encode non-ASCII text as UTF-8 bytes.
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			// 图像数据转换，使用了矩阵转换
			BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
			// One int per pixel in row-major order: with widthPix 200, point x=3, y=2 lands at
			// index 2*200+3 = 403.
			int[] pixels = new int[widthPix * heightPix];

			// 下面这里按照二维码的算法，逐个生成二维码的图片，两个for循环是图片横列扫描的结果

			for (int y = 0; y < heightPix; y++) {
				for (int x = 0; x < widthPix; x++) {
					if (bitMatrix.get(x, y)) {
						pixels[y * widthPix + x] = 0xff000000;
					} else {
						pixels[y * widthPix + x] = 0xffffffff;
					}
				}
			}

			// 生成二维码图片的格式，使用ARGB_8888

			Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
			return bitmap;

		} catch (WriterException e) {
			e.printStackTrace();
		}
		return null;
	}

}
