package io.talredex.data.entity;

import io.talredex.data.entity.base.BaseBean;

/**
 * Answer of Member/register and Member/forgot; only the envelope is read.
 */
public class Register extends BaseBean {
}
