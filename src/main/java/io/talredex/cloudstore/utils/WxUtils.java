/*
 * Sends requests to the WeChat app through its open SDK: a payment request built from order
 * fields, and share messages of four kinds picked by the share info's type string. Each public
 * entry point creates a fresh IWXAPI into the static field and checks that WeChat is installed
 * before going on. Image, web page and mini program shares first load a bitmap through
 * GlideImgLoader and send from its callback, turning the bitmap into PNG bytes with
 * bmpToByteArray, while text shares send at once. Every share request gets its transaction id from
 * buildTransaction.
 */
package io.talredex.cloudstore.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.talredex.cloudstore.widget.imgloader.GlideImgLoader;
import io.talredex.data.entity.esmart.PromotionDiscovery;

import java.io.ByteArrayOutputStream;

public class WxUtils {
	/**
	 * Shared by all methods and reassigned on each wxPay or share call; the Glide callbacks read
	 * it when they run, so they use whichever instance was created last.
	 */
	private static IWXAPI api;

	// 打开微信支付
	public static void wxPay(final Context context, String appid,
			String partnerid, String prepayid, String noncestr,
			String timestamp, String sign) {
		api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");

		// Without WeChat installed the user sees a short toast and no request is built.
		if (!api.isWXAppInstalled()) {
			Toast.makeText(context, "请先安装微信！", Toast.LENGTH_SHORT).show();

			return;
		}

		// All six fields must be non-empty, and TextUtils.isEmpty treats null as empty; if any one
		// is missing, no request is sent and nothing is shown to the user.
		if (!TextUtils.isEmpty(appid) && !TextUtils.isEmpty(partnerid)
				&& !TextUtils.isEmpty(prepayid) && !TextUtils.isEmpty(noncestr)
				&& !TextUtils.isEmpty(timestamp) && !TextUtils.isEmpty(sign)) {
			PayReq req = new PayReq();
			req.appId = appid;
			req.partnerId = partnerid;
			req.prepayId = prepayid;
			// The package value is a fixed constant, not taken from the caller.
			req.packageValue = "Sign=WXPay";
			req.nonceStr = noncestr;
			req.timeStamp = timestamp;
			req.sign = sign;
			api.sendReq(req);
		}

	}

	public static void share(Context context, PromotionDiscovery.DataBean.DiscoveriesBean.ShareInfo info, int scene) {

		api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);


		if (!api.isWXAppInstalled()) {
			Toast.makeText(context, "请先安装微信！", Toast.LENGTH_SHORT).show();

			return;
		}

		// Dispatches on the type string; a type matching none of the four cases sends nothing, and
		// scene is handed to the helpers for the request's scene field.
		switch (info.getType()) {
			case "text":
				shareText(info, scene);
				break;
			case "image":
				shareImg(context,info, scene);
				break;
			case "webpage":
				shareWebPage(context,info, scene);
				break;
			case "miniprogram":
				shareMiniPro(context,info, scene);
				break;
		}
	}

	private static void shareText(PromotionDiscovery.DataBean.DiscoveriesBean.ShareInfo info, int scene) {
		if (info == null) return;

		WXTextObject textObj = new WXTextObject();
		textObj.text = info.getText();

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObj;
		msg.description = info.getText();
		msg.mediaTagName = info.getTitle();

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Prefix plus current milliseconds, e.g. type "text" at time 12345 gives "text12345", so
		// shares made at different times get different ids.
		req.transaction = buildTransaction("text");
		req.message = msg;
		req.scene = scene;
		api.sendReq(req);
	}
	private static void shareImg(Context context, final PromotionDiscovery.DataBean.DiscoveriesBean.ShareInfo info, final int scene) {
		if (info == null) return;
		// Loading is asynchronous: the request is sent only when the bitmap arrives, and on
		// failure only a log line is written.
		GlideImgLoader.getBitmap(context, info.getImageurl(), new GlideImgLoader.GetBitmap() {
			@Override
			public void getBitmap(Bitmap resource) {
				WXImageObject imgObj = new WXImageObject(resource);

				WXMediaMessage msg = new WXMediaMessage();
				msg.mediaObject = imgObj;

				Bitmap thumbBmp = resource;
				// The full loaded bitmap also serves as the thumbnail, encoded as PNG bytes.
				msg.thumbData = bmpToByteArray(thumbBmp, true);

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction("img");
				req.message = msg;
				req.scene = scene;
				api.sendReq(req);
			}

			@Override
			public void fail() {
				Log.i("图片加载失败","图片加载失败");
			}
		});

	}
	private static void shareWebPage(Context context, final PromotionDiscovery.DataBean.DiscoveriesBean.ShareInfo info, final int scene) {
		if (info == null) return;
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = info.getWebpageurl();
		// Title and description are set now; the message is final so the callback can add the
		// thumbnail before sending it.
		final WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = info.getTitle();
		msg.description = info.getDescription();
		// If the thumbnail fails to load, the fail callback is empty and no share request is sent.
		GlideImgLoader.getBitmap(context, info.getThumb(), new GlideImgLoader.GetBitmap() {
			@Override
			public void getBitmap(Bitmap resource) {
				Bitmap thumbBmp = resource;
				msg.thumbData = bmpToByteArray(thumbBmp, true);

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction("webpage");
				req.message = msg;
				req.scene = scene;
				api.sendReq(req);
			}

			@Override
			public void fail() {
			}
		});


	}
	private static void shareMiniPro(Context context, final PromotionDiscovery.DataBean.DiscoveriesBean.ShareInfo info, final int scene) {
		if (info == null) return;
		WXMiniProgramObject mini = new WXMiniProgramObject();
		mini.webpageUrl = info.getWebpageurl(); // 兼容低版本的网页链接
		// Targets the released mini program; userName and path come from the share info.
		mini.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
		mini.userName = info.getUserName();
		mini.path = info.getPath();
		final WXMediaMessage msg = new WXMediaMessage(mini);
		msg.title = info.getTitle();
		msg.description = info.getDescription();
		GlideImgLoader.getBitmap(context, info.getThumb(), new GlideImgLoader.GetBitmap() {
			@Override
			public void getBitmap(Bitmap resource) {
				msg.thumbData = bmpToByteArray(resource, true);
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction("miniProgram");
				req.message = msg;
				req.scene = SendMessageToWX.Req.WXSceneSession;
				api.sendReq(req);
			}

			@Override
			public void fail() {

			}
		});
	}

	/**
	 * A null type yields just the millisecond timestamp as a string.
	 */
	private static String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// A recycled bitmap is skipped, so the result is then an empty array; otherwise it is
		// PNG-encoded, where the quality of 100 has no effect because PNG is lossless.
		if (!bmp.isRecycled()) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		}
		byte[] result = output.toByteArray();
		try {
			// The bytes were already copied out, so a close failure is only printed and the result
			// is still returned.
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
