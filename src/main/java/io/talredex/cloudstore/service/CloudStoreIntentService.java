package io.talredex.cloudstore.service;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.entity.PushInfo;
import io.talredex.getuipush.utils.NotifyUtil;

import java.nio.charset.StandardCharsets;

/**
 * The Getui intent service that the base screens register. It keeps the client id in PushInfo,
 * for the login to bind, and posts each transmitted message as a notification. A message payload
 * is JSON: {"title": ..., "content": ..., "target": "cmbyun://yunstore/..."}; tapping the
 * notification opens target (NotifyUtil attaches only cmbyun://yunstore links).
 */
public class CloudStoreIntentService extends GTIntentService {

    public CloudStoreIntentService() {
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        PushInfo.getInstance().setClient_id(clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        JSONObject message = JSON.parseObject(new String(msg.getPayload(), StandardCharsets.UTF_8));
        NotifyUtil.getInstance()
                .setContext(context.getApplicationContext())
                .sendingNotice(R.mipmap.logo_2, message.getString("title"), message.getString("content"),
                        0, false, true, message.getString("target"));
    }
}
