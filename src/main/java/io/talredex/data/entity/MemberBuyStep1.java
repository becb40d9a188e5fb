/*
 * Models the first-step answer of a purchase as a tree of plain holders under data. DataBean keeps
 * three hash strings beside the address, invoice, payable accounts, platform coupons and a map of
 * store carts, and each cart holds goods lines and gift promotions. Accounts split into brands,
 * and accounts, brands and coupons each carry a check flag. No method computes anything: each
 * getter returns the stored field and each setter replaces it, except setUse_balance, which
 * converts its BigDecimal to a double.
 */
package io.talredex.data.entity;

import io.talredex.data.entity.base.BaseBean;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * First step of a purchase: the goods per store, the address, invoice, coupons and the accounts
 * that can pay, with the hashes the later steps send back.
 */
public class MemberBuyStep1 extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every reference field here starts null until set, so a screen reading, say, inv_info or
     * platform_coupon_list must check it before use.
     */
    public static class DataBean {

        /**
         * The hash strings are held unchanged; no method in this class reads, builds or compares
         * them.
         */
        private String freight_hash;
        private String sharing_freight_hash;
        private String vat_hash;
        /**
         * Null, or without address_id, when the member has no address.
         */
        private AddressInfoBean address_info;
        private InvInfoBean inv_info;
        /**
         * Entries keep the order of the list they were given; on a fresh entry the primitive check
         * and expand flags start false.
         */
        private List<AccountSupportedDataBean> new_account_supported;
        /**
         * Starts null until set; an empty list and a null list both mean no coupon can be chosen,
         * but only the null one throws when looped over.
         */
        private List<PlatFormCouponList> platform_coupon_list;
        /**
         * Keyed by store id.
         */
        private Map<String, StoreCartBean> store_cart_list;

        public String getFreight_hash() {
            return freight_hash;
        }

        public void setFreight_hash(String freight_hash) {
            this.freight_hash = freight_hash;
        }

        public String getSharing_freight_hash() {
            return sharing_freight_hash;
        }

        public void setSharing_freight_hash(String sharing_freight_hash) {
            this.sharing_freight_hash = sharing_freight_hash;
        }

        public String getVat_hash() {
            return vat_hash;
        }

        public void setVat_hash(String vat_hash) {
            this.vat_hash = vat_hash;
        }

        public AddressInfoBean getAddress_info() {
            return address_info;
        }

        public void setAddress_info(AddressInfoBean address_info) {
            this.address_info = address_info;
        }

        public InvInfoBean getInv_info() {
            return inv_info;
        }

        public void setInv_info(InvInfoBean inv_info) {
            this.inv_info = inv_info;
        }

        public List<AccountSupportedDataBean> getNew_account_supported() {
            return new_account_supported;
        }

        public void setNew_account_supported(List<AccountSupportedDataBean> new_account_supported) {
            this.new_account_supported = new_account_supported;
        }

        public List<PlatFormCouponList> getPlatform_coupon_list() {
            return platform_coupon_list;
        }

        public void setPlatform_coupon_list(List<PlatFormCouponList> platform_coupon_list) {
            this.platform_coupon_list = platform_coupon_list;
        }

        /**
         * Returns the map itself, and its iteration order depends on the Map implementation the
         * instance was given, so code that needs the stores in a fixed order must not rely on it.
         */
        public Map<String, StoreCartBean> getStore_cart_list() {
            return store_cart_list;
        }

        public void setStore_cart_list(Map<String, StoreCartBean> store_cart_list) {
            this.store_cart_list = store_cart_list;
        }

        /**
         * Delivery address as strings: ids for the address, city and area, the recipient name, the
         * area text and the street text. can_modification_address is a primitive, so an answer
         * without it reads as false.
         */
        public static class AddressInfoBean {

            private String address_id;
            private String true_name;
            private String area_info;
            private String address;
            private String city_id;
            private String area_id;
            private String type;
            private String higherlevel_seller_id;
            private boolean can_modification_address;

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

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getHigherlevel_seller_id() {
                return higherlevel_seller_id;
            }

            public void setHigherlevel_seller_id(String higherlevel_seller_id) {
                this.higherlevel_seller_id = higherlevel_seller_id;
            }

            public boolean isCan_modification_address() {
                return can_modification_address;
            }

            public void setCan_modification_address(boolean can_modification_address) {
                this.can_modification_address = can_modification_address;
            }
        }

        /**
         * Invoice data; also posted on the EventBus when one is chosen.
         */
        public static class InvInfoBean {

            /**
             * All three values are strings that start null; nothing here checks that a title or
             * content goes with a set inv_id.
             */
            private String inv_id;
            private String inv_title;
            private String inv_content;

            public String getInv_id() {
                return inv_id;
            }

            public void setInv_id(String inv_id) {
                this.inv_id = inv_id;
            }

            public String getInv_title() {
                return inv_title;
            }

            public void setInv_title(String inv_title) {
                this.inv_title = inv_title;
            }

            public String getInv_content() {
                return inv_content;
            }

            public void setInv_content(String inv_content) {
                this.inv_content = inv_content;
            }
        }

        /**
         * An account that can pay part of the order, split by brand. check and expand are kept on
         * the client.
         */
        public static class AccountSupportedDataBean {

            /**
             * type and name identify the account. balance and available_balance are strings,
             * unlike the Double amounts on the brands, so they need parsing before any arithmetic:
             * "12.50" must go through a parser such as new BigDecimal before it can be compared
             * with a brand's payable_amount.
             */
            private String type;
            private String name;
            private String balance;
            private String available_balance;
            /**
             * Starts null until set; summing use_balance over an empty list gives 0, while a null
             * list must be checked before looping.
             */
            private List<BrandsBean> brands;
            private boolean check;
            private boolean expand;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public String getAvailable_balance() {
                return available_balance;
            }

            public void setAvailable_balance(String available_balance) {
                this.available_balance = available_balance;
            }

            public List<BrandsBean> getBrands() {
                return brands;
            }

            public void setBrands(List<BrandsBean> brands) {
                this.brands = brands;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public boolean isExpand() {
                return expand;
            }

            public void setExpand(boolean expand) {
                this.expand = expand;
            }

            /**
             * One brand's share of an account: available_balance is a string, payable_amount and
             * use_balance are nullable Doubles, and check is a primitive that starts false.
             */
            public static class BrandsBean {

                private String brand_id;
                private String brand_name;
                private String available_balance;
                /**
                 * Most this brand can pay; may be absent.
                 */
                private Double payable_amount;
                /**
                 * The amount the user chose to pay from this brand; null counts as 0. Read as a
                 * Double, which the sums unbox; the pay managers set it as a BigDecimal.
                 */
                private Double use_balance;
                private boolean check;

                public String getBrand_id() {
                    return brand_id;
                }

                public void setBrand_id(String brand_id) {
                    this.brand_id = brand_id;
                }

                public String getBrand_name() {
                    return brand_name;
                }

                public void setBrand_name(String brand_name) {
                    this.brand_name = brand_name;
                }

                public String getAvailable_balance() {
                    return available_balance;
                }

                public void setAvailable_balance(String available_balance) {
                    this.available_balance = available_balance;
                }

                /**
                 * May return null, which is not the same as a cap of 0.0; unboxing it to double
                 * without a null check throws NullPointerException.
                 */
                public Double getPayable_amount() {
                    return payable_amount;
                }

                public void setPayable_amount(Double payable_amount) {
                    this.payable_amount = payable_amount;
                }

                /**
                 * Null comes back unchanged, so a caller must map it to 0 before unboxing, since
                 * auto-unboxing null throws NullPointerException.
                 */
                public Double getUse_balance() {
                    return use_balance;
                }

                /**
                 * Stores the BigDecimal as its nearest double, so scale and exact decimal digits
                 * are lost: new BigDecimal("10.10") reads back as 10.1, and values past about 15
                 * significant digits are rounded. A null argument throws NullPointerException at
                 * doubleValue, so this setter cannot clear the field.
                 */
                public void setUse_balance(BigDecimal use_balance) {
                    this.use_balance = use_balance.doubleValue();
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }
            }
        }

        /**
         * A platform coupon template. price is a primitive double, so a coupon without a price
         * reads as 0.0. The getter of is_multiple is named isIs_multiple because it follows the
         * field name.
         */
        public static class PlatFormCouponList {

            private String tpl_id;
            private String title;
            /**
             * "CASH" for goods, "LOGISTICS" for freight.
             */
            private String type;
            private String type_label;
            private double price;
            private String use_limit;
            private boolean is_multiple;
            private boolean check;

            public String getTpl_id() {
                return tpl_id;
            }

            public void setTpl_id(String tpl_id) {
                this.tpl_id = tpl_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getType_label() {
                return type_label;
            }

            public void setType_label(String type_label) {
                this.type_label = type_label;
            }

            public double getPrice() {
                return price;
            }

            /**
             * Takes a primitive, so a coupon value is always a number here and never null; 0.0 is
             * the only way to express no price.
             */
            public void setPrice(double price) {
                this.price = price;
            }

            public String getUse_limit() {
                return use_limit;
            }

            public void setUse_limit(String use_limit) {
                this.use_limit = use_limit;
            }

            public boolean isIs_multiple() {
                return is_multiple;
            }

            public void setIs_multiple(boolean is_multiple) {
                this.is_multiple = is_multiple;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }

        /**
         * A payment choice with a marker. is_default is an int rather than a boolean, so a test
         * reads getIs_default() == 1.
         */
        public static class Payment_Supported {

            private String payment_name;
            /**
             * 1 for the preselected payment.
             */
            private int is_default;

            public String getPayment_name() {
                return payment_name;
            }

            public void setPayment_name(String payment_name) {
                this.payment_name = payment_name;
            }

            /**
             * An entry lacking is_default reads as 0, the int default, so only an explicit 1
             * preselects it.
             */
            public int getIs_default() {
                return is_default;
            }

            public void setIs_default(int is_default) {
                this.is_default = is_default;
            }
        }

        /**
         * One store's cart: goods lines, gift promotions and two totals held as primitive doubles
         * that start at 0.0. The totals are kept as given, and nothing here recomputes them from
         * goods_list, whose price and quantity are strings.
         */
        public static class StoreCartBean {

            private List<GoodsListBean> goods_list;
            private List<ManSong> mansong_info;
            private double store_goods_total;
            private double store_mansong_discount_total;

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public void setGoods_list(List<GoodsListBean> goods_list) {
                this.goods_list = goods_list;
            }

            /**
             * Returns the stored list, so changing a promotion's chosen gift through it changes
             * this cart directly.
             */
            public List<ManSong> getMansong_info() {
                return mansong_info;
            }

            public void setMansong_info(List<ManSong> mansong_info) {
                this.mansong_info = mansong_info;
            }

            public double getStore_goods_total() {
                return store_goods_total;
            }

            public void setStore_goods_total(double store_goods_total) {
                this.store_goods_total = store_goods_total;
            }

            public double getStore_mansong_discount_total() {
                return store_mansong_discount_total;
            }

            public void setStore_mansong_discount_total(double store_mansong_discount_total) {
                this.store_mansong_discount_total = store_mansong_discount_total;
            }

            /**
             * goods_num and goods_price are strings, so a line total needs parsing first: "3" and
             * "9.90" give 3 × 9.90 = 29.70 once both go through new BigDecimal. ifzengpin is a
             * primitive, so a line without it counts as a normal line.
             */
            public static class GoodsListBean {

                private String goods_name;
                private String goods_image_url;
                private String goods_num;
                private String goods_price;
                /**
                 * True for a gift line.
                 */
                private boolean ifzengpin;

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public String getGoods_image_url() {
                    return goods_image_url;
                }

                public void setGoods_image_url(String goods_image_url) {
                    this.goods_image_url = goods_image_url;
                }

                public String getGoods_num() {
                    return goods_num;
                }

                public void setGoods_num(String goods_num) {
                    this.goods_num = goods_num;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public void setGoods_price(String goods_price) {
                    this.goods_price = goods_price;
                }

                public boolean isIfzengpin() {
                    return ifzengpin;
                }

                public void setIfzengpin(boolean ifzengpin) {
                    this.ifzengpin = ifzengpin;
                }
            }

            /**
             * A gift promotion of the store. The chosen gift goods are kept on the client in
             * single_goods_bean ("select") or more_goods_list ("mselect").
             */
            public static class ManSong {

                /**
                 * All identifiers, including store_id and from_goods_id, arrive as strings and are
                 * held unparsed, and loop is kept as a string too.
                 */
                private String activity_title;
                private String gift_type;
                private String group_id;
                private String group_type;
                private String content_id;
                private String store_id;
                private String from_goods_id;
                private String loop;
                /**
                 * Both slots start null until the client fills one; the type they hold is the gift
                 * entry of ListManSongGoods, so a gift picked from that list can be stored here as
                 * it is.
                 */
                private ListManSongGoods.DataBean.GiftGoodsBean single_goods_bean;
                private List<ListManSongGoods.DataBean.GiftGoodsBean> more_goods_list;

                public String getActivity_title() {
                    return activity_title;
                }

                public void setActivity_title(String activity_title) {
                    this.activity_title = activity_title;
                }

                public String getGift_type() {
                    return gift_type;
                }

                public void setGift_type(String gift_type) {
                    this.gift_type = gift_type;
                }

                public String getGroup_id() {
                    return group_id;
                }

                public void setGroup_id(String group_id) {
                    this.group_id = group_id;
                }

                public String getGroup_type() {
                    return group_type;
                }

                public void setGroup_type(String group_type) {
                    this.group_type = group_type;
                }

                public String getContent_id() {
                    return content_id;
                }

                public void setContent_id(String content_id) {
                    this.content_id = content_id;
                }

                public String getStore_id() {
                    return store_id;
                }

                public void setStore_id(String store_id) {
                    this.store_id = store_id;
                }

                public String getFrom_goods_id() {
                    return from_goods_id;
                }

                public void setFrom_goods_id(String from_goods_id) {
                    this.from_goods_id = from_goods_id;
                }

                public String getLoop() {
                    return loop;
                }

                public void setLoop(String loop) {
                    this.loop = loop;
                }

                public ListManSongGoods.DataBean.GiftGoodsBean getSingle_goods_bean() {
                    return single_goods_bean;
                }

                public void setSingle_goods_bean(ListManSongGoods.DataBean.GiftGoodsBean single_goods_bean) {
                    this.single_goods_bean = single_goods_bean;
                }

                /**
                 * Returns the stored list itself, so adding or removing a gift through it changes
                 * this promotion without a call to the setter.
                 */
                public List<ListManSongGoods.DataBean.GiftGoodsBean> getMore_goods_list() {
                    return more_goods_list;
                }

                public void setMore_goods_list(List<ListManSongGoods.DataBean.GiftGoodsBean> more_goods_list) {
                    this.more_goods_list = more_goods_list;
                }
            }
        }
    }
}
