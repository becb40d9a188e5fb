package io.talredex.data.entity;

import io.talredex.data.entity.base.BaseBean;

/**
 * Answer of batchCartAdd; only the envelope is read.
 */
public class BatchCartAdd extends BaseBean {
}
