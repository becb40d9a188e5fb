package io.talredex.data.entity.alipay;

import io.talredex.data.entity.base.BaseBean;

/**
 * Alipay order info for a pay_sn; data.pay_order_info is handed to the Alipay SDK as it is.
 */
public class PayResult extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String pay_order_info;

        public String getPay_order_info() {
            return pay_order_info;
        }

        public void setPay_order_info(String pay_order_info) {
            this.pay_order_info = pay_order_info;
        }
    }
}
