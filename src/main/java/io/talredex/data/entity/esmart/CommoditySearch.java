/*
 * Holds a product search answer whose data field is the list of matches itself. Unlike the paged
 * beans beside it, there is no wrapper bean and no more-pages flag. Each DataBean is a flat record
 * of code, name, unit and two prices, all kept as text.
 */
package io.talredex.data.entity.esmart;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * 商品查询 (commodity/search). Here data is the list itself; a tapped DataBean is posted on EventBus to
 * the screen that asked for a product.
 */
public class CommoditySearch extends BaseBean {

    /**
     * Null until set. A null list and an empty list are different states that the caller must tell
     * apart.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String code;
        private String name;
        private String unit_name;
        /**
         * Both prices stay strings, so they reach the screen exactly as stored, and any arithmetic
         * needs parsing first.
         */
        private String purchase_price;
        private String sale_price;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUnit_name() {
            return unit_name;
        }

        public void setUnit_name(String unit_name) {
            this.unit_name = unit_name;
        }

        public String getPurchase_price() {
            return purchase_price;
        }

        public void setPurchase_price(String purchase_price) {
            this.purchase_price = purchase_price;
        }

        public String getSale_price() {
            return sale_price;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }
    }
}
