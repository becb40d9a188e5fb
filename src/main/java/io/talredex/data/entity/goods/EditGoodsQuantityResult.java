package io.talredex.data.entity.goods;

import io.talredex.data.entity.base.BaseBean;

/**
 * Result of a cart quantity change; callers only need ret, checked by the subscriber.
 */
public class EditGoodsQuantityResult extends BaseBean {
}
