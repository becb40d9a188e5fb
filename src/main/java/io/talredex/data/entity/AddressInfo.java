/*
 * Carries a single saved address three levels deep: the BaseBean envelope, a data block, and the
 * address_info record whose fields fill the edit form. The region is held twice, as the display
 * text area_info and as the three ids province_id, city_id and area_id. These are separate fields,
 * and nothing here keeps them in step. All fields are strings, is_default included, and each
 * getter returns exactly what was set, or null if nothing was.
 */
package io.talredex.data.entity;

import io.talredex.data.entity.base.BaseBean;

/**
 * One saved address, loaded into the edit screen.
 */
public class AddressInfo extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null when the answer has no address record, so readers check it before reading any
         * field.
         */
        private AddressInfoBean address_info;

        public AddressInfoBean getAddress_info() {
            return address_info;
        }

        public void setAddress_info(AddressInfoBean address_info) {
            this.address_info = address_info;
        }

        public static class AddressInfoBean {

            private String true_name;
            private String area_info;
            /**
             * The three region ids run from province down to area; setting one does not touch the
             * others or area_info.
             */
            private String province_id;
            private String city_id;
            private String area_id;
            private String address;
            /**
             * Mobile number as text; no format is checked here.
             */
            private String mob_phone;
            /**
             * "1" for the default address, "0" otherwise.
             */
            private String is_default;

            public String getTrue_name() {
                return true_name;
            }

            public void setTrue_name(String true_name) {
                this.true_name = true_name;
            }

            public String getArea_info() {
                return area_info;
            }

            public void setArea_info(String area_info) {
                this.area_info = area_info;
            }

            public String getProvince_id() {
                return province_id;
            }

            public void setProvince_id(String province_id) {
                this.province_id = province_id;
            }

            public String getCity_id() {
                return city_id;
            }

            public void setCity_id(String city_id) {
                this.city_id = city_id;
            }

            public String getArea_id() {
                return area_id;
            }

            public void setArea_id(String area_id) {
                this.area_id = area_id;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getMob_phone() {
                return mob_phone;
            }

            public void setMob_phone(String mob_phone) {
                this.mob_phone = mob_phone;
            }

            public String getIs_default() {
                return is_default;
            }

            public void setIs_default(String is_default) {
                this.is_default = is_default;
            }
        }
    }
}
