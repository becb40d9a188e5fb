/*
 * Holds one page of commodity stock: StorageManagerList wraps a DataBeanX, which holds the hasmore
 * flag and a list of DataBean rows. Each row has a barcode, name, unit, purchase and sale prices
 * and a quantity. Both levels name their member data, so the rows are read as getData().getData():
 * the first call returns the DataBeanX and the second the List<DataBean>. Every value in a row is
 * kept as a string.
 */
package io.talredex.data.entity.esmart;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * 库存管理: one page of the store's commodities with their stock (commodity/query).
 */
public class StorageManagerList extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * Whether another page follows; the screens turn load-more on or off with it.
         */
        private boolean hasmore;
        /**
         * Null, not empty, when the rows never came, so a reader must check it before iterating.
         */
        private List<DataBean> data;

        /**
         * Reads false, the boolean default, when the flag never came.
         */
        public boolean isHasmore() {
            return hasmore;
        }

        public void setHasmore(boolean hasmore) {
            this.hasmore = hasmore;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String barcode;
            private String name;
            private String unit_name;
            private String purchase_price;
            /**
             * Quantity is text, not a number, so a stock count such as "12" must be parsed before
             * it can be compared or summed; the same holds for the prices beside it.
             */
            private String quantity;
            private String price;

            public String getBarcode() {
                return barcode;
            }

            public void setBarcode(String barcode) {
                this.barcode = barcode;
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

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
