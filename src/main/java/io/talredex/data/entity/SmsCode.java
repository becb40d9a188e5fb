package io.talredex.data.entity;

import io.talredex.data.entity.base.BaseBean;

/**
 * Answer of the SMS code calls; only the envelope is read.
 */
public class SmsCode extends BaseBean {
}
