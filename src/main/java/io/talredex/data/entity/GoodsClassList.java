package io.talredex.data.entity;

import io.talredex.data.entity.base.BaseBean;

/**
 * Answer of Store.getGoodsClassList; only the envelope is read.
 */
public class GoodsClassList extends BaseBean {
}
