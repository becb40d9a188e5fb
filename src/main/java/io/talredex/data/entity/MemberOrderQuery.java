package io.talredex.data.entity;

import io.talredex.data.entity.base.BaseBean;

/**
 * Answer of MemberOrder.order_list; only the envelope is read.
 */
public class MemberOrderQuery extends BaseBean {
}
