/*
 * Adds to BaseBean a single data field, typed as the DataBean nested in Message.DataBeanX.
 */
package io.talredex.data.entity;

import io.talredex.data.entity.base.BaseBean;

public class InfoMessage extends BaseBean{

    private Message.DataBeanX.DataBean data;

    public Message.DataBeanX.DataBean getData() {
        return data;
    }

    public void setData(Message.DataBeanX.DataBean data) {
        this.data = data;
    }


}
