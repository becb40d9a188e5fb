/*
 * Models the payment response as a data block wrapping one object of six strings: app id, merchant
 * id, prepay id, nonce, timestamp and signature. They stay unparsed because the signature covers
 * the values as sent. Changing any of them, even the timestamp's text form, makes the signature no
 * longer match.
 */
package io.talredex.data.entity.wx;

import io.talredex.data.entity.base.BaseBean;

/**
 * WeChat pay parameters for one payment, handed to WxUtils.wxPay as they arrive.
 */
public class WxPayResult extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null when absent, so check it before handing it on.
         */
        private PayOrderInfoBean pay_order_info;

        public PayOrderInfoBean getPay_order_info() {
            return pay_order_info;
        }

        public void setPay_order_info(PayOrderInfoBean pay_order_info) {
            this.pay_order_info = pay_order_info;
        }

        public static class PayOrderInfoBean {

            private String appid;
            private String mch_id;
            private String prepayid;
            private String nonce_str;
            /**
             * A string rather than a number, so its exact text survives unchanged for the
             * signature.
             */
            private String timestamp;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public String getMch_id() {
                return mch_id;
            }

            public void setMch_id(String mch_id) {
                this.mch_id = mch_id;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public void setPrepayid(String prepayid) {
                this.prepayid = prepayid;
            }

            public String getNonce_str() {
                return nonce_str;
            }

            public void setNonce_str(String nonce_str) {
                this.nonce_str = nonce_str;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }
    }
}
