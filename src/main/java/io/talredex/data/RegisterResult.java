package io.talredex.data;

import io.talredex.data.entity.base.BaseBean;

/**
 * Answer of the store registration (distore); only the envelope is read.
 */
public class RegisterResult extends BaseBean {
}
