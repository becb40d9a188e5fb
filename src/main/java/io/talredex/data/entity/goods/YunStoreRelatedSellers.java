/*
 * Carries a list of bound seller entries, each a BindsBean row. The outer class holds only data,
 * and data holds only binds. Each row adds seller and store details to the selection flag it
 * inherits from CheckBean. Nothing here fills or validates values, so every field stays null until
 * a setter or deserialization sets it.
 */
package io.talredex.data.entity.goods;

import io.talredex.data.entity.CheckBean;
import io.talredex.data.entity.base.BaseBean;

import java.util.List;

public class YunStoreRelatedSellers extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stays null until set, so a caller must check it before iterating; an empty list and a
         * null list are different states here.
         */
        private List<BindsBean> binds;

        public List<BindsBean> getBinds() {
            return binds;
        }

        public void setBinds(List<BindsBean> binds) {
            this.binds = binds;
        }

        /**
         * One bound seller row; because it extends CheckBean, a list of these can mark a default
         * row without a separate flag field in this class.
         */
        public static class BindsBean extends CheckBean {

            /**
             * Every identifier is a String, so compare values with equals rather than ==, and
             * expect null for any value that was never set.
             */
            private String id;
            private String factor_id;
            private String seller_id;
            private String distore_id;
            private String seller_type;
            private String seller_account_id;
            private String customer_code;
            private String seller_name;
            private String contact_name;
            private String mobile;
            /**
             * A single store_id and a store_ids list are held side by side and set independently;
             * nothing in this class keeps them in agreement, so a feature must choose which one it
             * reads.
             */
            private String store_id;
            private List<String> store_ids;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getFactor_id() {
                return factor_id;
            }

            public void setFactor_id(String factor_id) {
                this.factor_id = factor_id;
            }

            public String getSeller_id() {
                return seller_id;
            }

            public void setSeller_id(String seller_id) {
                this.seller_id = seller_id;
            }

            public String getDistore_id() {
                return distore_id;
            }

            public void setDistore_id(String distore_id) {
                this.distore_id = distore_id;
            }

            public String getSeller_type() {
                return seller_type;
            }

            public void setSeller_type(String seller_type) {
                this.seller_type = seller_type;
            }

            public String getCustomer_code() {
                return customer_code;
            }

            public void setCustomer_code(String customer_code) {
                this.customer_code = customer_code;
            }

            public String getSeller_account_id() {
                return seller_account_id;
            }

            public void setSeller_account_id(String seller_account_id) {
                this.seller_account_id = seller_account_id;
            }

            public String getSeller_name() {
                return seller_name;
            }

            public void setSeller_name(String seller_name) {
                this.seller_name = seller_name;
            }

            public String getContact_name() {
                return contact_name;
            }

            public void setContact_name(String contact_name) {
                this.contact_name = contact_name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getStore_id() {
                return store_id;
            }

            public void setStore_id(String store_id) {
                this.store_id = store_id;
            }

            /**
             * Overrides the CheckBean accessor; is_default itself is CheckBean's field, the one Gson
             * fills from the JSON.
             */
            @Override
            public boolean isIs_default() {
                return super.isIs_default();
            }

            /**
             * Overrides the CheckBean setter; it writes CheckBean's is_default.
             */
            @Override
            public void setIs_default(boolean is_default) {
                super.setIs_default(is_default);
            }

            /**
             * Returns the stored list itself rather than a copy, so changes made through it alter
             * this row.
             */
            public List<String> getStore_ids() {
                return store_ids;
            }

            /**
             * Keeps the caller's list reference, so later changes to that list show up here.
             */
            public void setStore_ids(List<String> store_ids) {
                this.store_ids = store_ids;
            }
        }
    }
}
