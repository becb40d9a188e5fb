/*
 * Holds the tab list for the distribution goods lists and an optional banner reused from
 * AdvInfo.BannerPicBean. Each ListBean keeps a display name plus a key and a value. Getters return
 * fields as stored.
 */
package io.talredex.data.entity.shop;

import io.talredex.data.entity.base.BaseBean;
import io.talredex.data.entity.goods.AdvInfo;

import java.util.List;

/**
 * Goods class tabs of the distribution lists, with an optional banner. Each tab is a query
 * parameter: key=value.
 */
public class DistributionTimeNode extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null when no banner is set.
         */
        private AdvInfo.BannerPicBean banner;
        private List<ListBean> list;

        public AdvInfo.BannerPicBean getBanner() {
            return banner;
        }

        public void setBanner(AdvInfo.BannerPicBean banner) {
            this.banner = banner;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * key and value form one parameter: key "type" with value "3" gives type=3; neither is
             * encoded here, so characters such as & or = pass through raw.
             */
            private String key;
            /**
             * name is display text only and is not part of the parameter.
             */
            private String name;
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
