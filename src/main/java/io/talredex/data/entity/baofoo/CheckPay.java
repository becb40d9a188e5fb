package io.talredex.data.entity.baofoo;

import io.talredex.data.entity.base.BaseBean;

/**
 * Answer of a protocol payment check; data.pay_unique_code ties the SMS code entered next to this
 * payment.
 */
public class CheckPay extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String pay_unique_code;

        public String getPay_unique_code() {
            return pay_unique_code;
        }

        public void setPay_unique_code(String pay_unique_code) {
            this.pay_unique_code = pay_unique_code;
        }
    }
}
