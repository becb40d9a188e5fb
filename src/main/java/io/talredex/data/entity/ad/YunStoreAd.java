package io.talredex.data.entity.ad;

import io.talredex.data.entity.base.BaseBean;

/**
 * Answer of the ad show call; no caller reads more than the envelope.
 */
public class YunStoreAd extends BaseBean {
}
