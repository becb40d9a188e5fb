package io.talredex.data.entity.shop;

import io.talredex.data.entity.base.BaseBean;

/**
 * Result of adding several goods to the cart at once.
 */
public class BatchResult extends BaseBean {

    /**
     * Shown to the user as it is.
     */
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
