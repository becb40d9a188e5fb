package io.talredex.data.entity;

import io.talredex.data.entity.base.BaseBean;

/**
 * Answer of the live setGoods and deleteLive calls; only the envelope is read.
 */
public class CmbResult extends BaseBean {
}
