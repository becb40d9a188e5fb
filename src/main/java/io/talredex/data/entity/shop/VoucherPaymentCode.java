/*
 * Models the list of offline receive options as title and int value pairs inside a data block. A
 * PayVoucherList voucher's offline_receive_type is matched against these values to find its title.
 */
package io.talredex.data.entity.shop;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * Ways an offline payment can have been received.
 */
public class VoucherPaymentCode extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Display text of the option; null when absent.
             */
            private String title;
            /**
             * Compared with offline_receive_type and kept as the label's tag.
             */
            private int value;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * A missing key reads as 0, which would then match a voucher whose type is also 0.
             */
            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }
    }
}
