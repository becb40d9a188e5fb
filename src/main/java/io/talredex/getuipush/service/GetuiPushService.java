package io.talredex.getuipush.service;

import com.igexin.sdk.PushService;

/**
 * 个推SDK服务,用于Push消息通道建立
 */

public class GetuiPushService extends PushService {

}
