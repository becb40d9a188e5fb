package io.talredex.data.entity;

import io.talredex.data.entity.base.BaseBean;

/**
 * Answer of cartEditQuantity; only the envelope is read.
 */
public class CartEditQuantity extends BaseBean {
}
