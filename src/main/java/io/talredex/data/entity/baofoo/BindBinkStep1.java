package io.talredex.data.entity.baofoo;

import io.talredex.data.entity.base.BaseBean;

/**
 * Answer of readySign, the first step of binding a card. data.unique_code is carried to the SMS
 * step.
 */
public class BindBinkStep1 extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String unique_code;

        public String getUnique_code() {
            return unique_code;
        }

        public void setUnique_code(String unique_code) {
            this.unique_code = unique_code;
        }
    }
}
