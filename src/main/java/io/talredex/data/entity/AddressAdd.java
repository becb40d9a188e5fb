package io.talredex.data.entity;

import io.talredex.data.entity.base.BaseBean;

/**
 * Answer of address_add; only the envelope is read.
 */
public class AddressAdd extends BaseBean {
}
