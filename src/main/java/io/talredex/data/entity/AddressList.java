/*
 * Lists the member's saved addresses as data.address_list under the BaseBean envelope. Each
 * AddressListBean keeps its own id, contact, phone numbers, region text and ids, default flag and
 * type, all as strings. Because the same bean also travels as the chosen address, a field added
 * here travels with it. Getters return exactly what was set, and nothing is derived or checked, so
 * null levels must be handled by the reader.
 */
package io.talredex.data.entity;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * The member's saved addresses. AddressListBean is also posted on the EventBus as the chosen
 * address; an empty one means none was chosen.
 */
public class AddressList extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null when the answer carries no list; the class does not turn a null into an empty list.
         */
        private List<AddressListBean> address_list;

        public List<AddressListBean> getAddress_list() {
            return address_list;
        }

        public void setAddress_list(List<AddressListBean> address_list) {
            this.address_list = address_list;
        }

        public static class AddressListBean {

            /**
             * Key of the address; a bean made with no setters called, as for no choice, leaves it
             * null.
             */
            private String address_id;
            private String true_name;
            /**
             * Landline and mobile are separate fields; either can be null while the other is set,
             * since nothing here requires both.
             */
            private String tel_phone;
            private String mob_phone;
            /**
             * Region shown as text; it is not derived from the ids.
             */
            private String area_info;
            private String address;
            /**
             * Only city and area ids are held here, with no province id, unlike the record in
             * AddressInfo.
             */
            private String city_id;
            private String area_id;
            /**
             * "1" marks the default address.
             */
            private String is_default;
            /**
             * "member" or "seller".
             */
            private String type;

            public String getAddress_id() {
                return address_id;
            }

            public void setAddress_id(String address_id) {
                this.address_id = address_id;
            }

            public String getTrue_name() {
                return true_name;
            }

            public void setTrue_name(String true_name) {
                this.true_name = true_name;
            }

            public String getTel_phone() {
                return tel_phone;
            }

            public void setTel_phone(String tel_phone) {
                this.tel_phone = tel_phone;
            }

            public String getMob_phone() {
                return mob_phone;
            }

            public void setMob_phone(String mob_phone) {
                this.mob_phone = mob_phone;
            }

            public String getArea_info() {
                return area_info;
            }

            public void setArea_info(String area_info) {
                this.area_info = area_info;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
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

            public String getIs_default() {
                return is_default;
            }

            public void setIs_default(String is_default) {
                this.is_default = is_default;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
