package io.talredex.data.entity.goods;

import io.talredex.data.entity.CheckBean;
import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * Top-level goods classes of a store, shown as a one-of-many list.
 */
public class GoodsClasses extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<GoodsClassBean> goods_class;

        public List<GoodsClassBean> getGoods_class() {
            return goods_class;
        }

        public void setGoods_class(List<GoodsClassBean> goods_class) {
            this.goods_class = goods_class;
        }

        /**
         * The check flag is set by the app, not the server; one class is checked at a time.
         */
        public static class GoodsClassBean extends CheckBean {

            private String stc_id;
            private String stc_name;

            public String getStc_id() {
                return stc_id;
            }

            public void setStc_id(String stc_id) {
                this.stc_id = stc_id;
            }

            public String getStc_name() {
                return stc_name;
            }

            public void setStc_name(String stc_name) {
                this.stc_name = stc_name;
            }
        }
    }
}
