package io.talredex.data.entity;

import io.talredex.data.entity.base.BaseBean;

/**
 * Answer of getShareMyShare; only the envelope is read.
 */
public class ShareMyShare extends BaseBean {
}
