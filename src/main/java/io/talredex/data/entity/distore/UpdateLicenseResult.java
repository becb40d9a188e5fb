package io.talredex.data.entity.distore;

import io.talredex.data.entity.base.BaseBean;

/**
 * Answer of the business licence upload; only ret is checked.
 */
public class UpdateLicenseResult extends BaseBean {
}
