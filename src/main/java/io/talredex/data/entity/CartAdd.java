package io.talredex.data.entity;

import io.talredex.data.entity.base.BaseBean;

/**
 * Answer of cart_add; only the envelope is read.
 */
public class CartAdd extends BaseBean {
}
