/*
 * Models the recommendation response: an optional advertising block and a list of tabs. The
 * advertising block reuses the banner picture type of AdvInfo. Each tab has a title, a type string
 * and a map of query parameters. The type picks the goods request a tab issues, and the map
 * supplies that request's key-value pairs.
 */
package io.talredex.data.entity.shop;

import io.talredex.data.entity.base.BaseBean;
import io.talredex.data.entity.goods.AdvInfo;

import java.util.List;
import java.util.Map;

/**
 * Recommendation tabs, each a goods query, with an optional advertising block.
 */
public class RecommendTabList extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null when the response has no advertising block, so a screen showing it must check
         * first.
         */
        private AdvInfoBean adv_info;
        private List<TabListBean> tab_list;

        public AdvInfoBean getAdv_info() {
            return adv_info;
        }

        public void setAdv_info(AdvInfoBean adv_info) {
            this.adv_info = adv_info;
        }

        public List<TabListBean> getTab_list() {
            return tab_list;
        }

        public void setTab_list(List<TabListBean> tab_list) {
            this.tab_list = tab_list;
        }

        public static class AdvInfoBean {

            /**
             * Typed as AdvInfo.BannerPicBean, so a change to that class changes how this block
             * parses.
             */
            private AdvInfo.BannerPicBean banner_pic;

            public AdvInfo.BannerPicBean getBanner_pic() {
                return banner_pic;
            }

            public void setBanner_pic(AdvInfo.BannerPicBean banner_pic) {
                this.banner_pic = banner_pic;
            }
        }

        public static class TabListBean {

            private String title;
            /**
             * "rec_goods_list" asks the recommended goods endpoint; others the goods search.
             */
            private String type;
            /**
             * Keys and values are both strings, so numeric parameters arrive and leave as text.
             * The map is null when the key is absent, which leaves the tab with no query
             * parameters.
             */
            private Map<String, String> params;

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

            public Map<String, String> getParams() {
                return params;
            }

            public void setParams(Map<String, String> params) {
                this.params = params;
            }
        }
    }
}
