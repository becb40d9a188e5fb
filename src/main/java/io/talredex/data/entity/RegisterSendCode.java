package io.talredex.data.entity;

import io.talredex.data.entity.base.BaseBean;

/**
 * Answer of the register sendCode call; only the envelope is read.
 */
public class RegisterSendCode extends BaseBean {
}
