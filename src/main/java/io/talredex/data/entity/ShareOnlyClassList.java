package io.talredex.data.entity;

import io.talredex.data.entity.base.BaseBean;

/**
 * Answer of getDistributionAllClass; only the envelope is read.
 */
public class ShareOnlyClassList extends BaseBean {
}
