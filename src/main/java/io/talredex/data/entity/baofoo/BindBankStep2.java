package io.talredex.data.entity.baofoo;

import io.talredex.data.entity.base.BaseBean;

/**
 * Answer of confirmSign, the second step of binding a card; only ret is checked.
 */
public class BindBankStep2 extends BaseBean {
}
