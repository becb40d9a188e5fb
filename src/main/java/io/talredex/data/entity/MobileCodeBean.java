package io.talredex.data.entity;

import io.talredex.data.entity.base.BaseBean;

/**
 * Answer of Basic.sendCode; code_number is sent back with the code in verCode.
 */
public class MobileCodeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int code_number;

        public int getCode_number() {
            return code_number;
        }

        public void setCode_number(int code_number) {
            this.code_number = code_number;
        }
    }
}
