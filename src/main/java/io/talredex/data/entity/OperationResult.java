package io.talredex.data.entity;

import io.talredex.data.entity.base.BaseBean;

/**
 * Answer of the many write calls; data is a message string that some screens show as a toast.
 */
public class OperationResult extends BaseBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
