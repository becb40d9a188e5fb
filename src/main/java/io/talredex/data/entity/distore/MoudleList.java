/*
 * Holds the home page module list as Gson reads it. data.modules is an ordered list of modules,
 * each with a type string and one body. The same BodyBean shape serves every type, so a module's
 * JSON fills only some of its fields and the rest stay null. A body holds header fields (name,
 * uri, icon, background, banner) and up to three content lists: goods entries, sub-entries that
 * have their own banners, and scenes. GoodsListBean recurses through list, so a category entry and
 * the goods under it share one type.
 */
package io.talredex.data.entity.distore;

import io.talredex.data.entity.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页模块列表: the home page modules (getModuleList). Each module has a type that picks the adapter its
 * body goes to.
 */
public class MoudleList extends BaseBean {

    /**
     * Null when the body has no data key; check ret before reading the modules.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept in server order; since modules of unknown types are skipped, a module's index here
         * need not match its position on screen.
         */
        private List<ModulesBean> modules;

        public List<ModulesBean> getModules() {
            return modules;
        }

        public void setModules(List<ModulesBean> modules) {
            this.modules = modules;
        }

        public static class ModulesBean {

            /**
             * Recommend, BrandCategory, CurrencyMarket, BrandCategoryLabel, SaleBrandCategory or
             * SceneSales; other types are skipped.
             */
            private String type;
            /**
             * Null when a module has no body key; fields that the module's JSON leaves out stay
             * null, not empty.
             */
            private BodyBean body;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public BodyBean getBody() {
                return body;
            }

            public void setBody(BodyBean body) {
                this.body = body;
            }

            /**
             * name, uri, icon and background describe the module itself, while goods_list, list
             * and scene_list hold its contents; which of them are filled depends on the module's
             * JSON.
             */
            public static class BodyBean {

                private String name;
                private String uri;
                private String icon;
                /**
                 * A String as received; nothing here checks whether it is a color or a url.
                 */
                private String background;
                /**
                 * Image urls; an ArrayList because it is put into Bundles as it is.
                 */
                private ArrayList<String> banner;
                /**
                 * Goods shown directly in the module, or category entries carrying title and list;
                 * both use GoodsListBean.
                 */
                private List<GoodsListBean> goods_list;
                /**
                 * Sub-entries, each with its own link and banners, for modules that list targets
                 * rather than goods.
                 */
                private List<BodyListBean> list;
                /**
                 * Scenes, each with one banner, a description and its own goods.
                 */
                private List<SceneBean> scene_list;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getUri() {
                    return uri;
                }

                public void setUri(String uri) {
                    this.uri = uri;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public String getBackground() {
                    return background;
                }

                public void setBackground(String background) {
                    this.background = background;
                }

                public ArrayList<String> getBanner() {
                    return banner;
                }

                public void setBanner(ArrayList<String> banner) {
                    this.banner = banner;
                }

                public List<GoodsListBean> getGoods_list() {
                    return goods_list;
                }

                public void setGoods_list(List<GoodsListBean> goods_list) {
                    this.goods_list = goods_list;
                }

                public List<BodyListBean> getList() {
                    return list;
                }

                public void setList(List<BodyListBean> list) {
                    this.list = list;
                }

                public List<SceneBean> getScene_list() {
                    return scene_list;
                }

                public void setScene_list(List<SceneBean> scene_list) {
                    this.scene_list = scene_list;
                }

                /**
                 * A sub-entry with the module header fields but no background or goods; its banner
                 * is an ArrayList for the same Bundle use as the body's banner.
                 */
                public static class BodyListBean {

                    private String name;
                    private String uri;
                    private String icon;
                    private ArrayList<String> banner;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getUri() {
                        return uri;
                    }

                    public void setUri(String uri) {
                        this.uri = uri;
                    }

                    public String getIcon() {
                        return icon;
                    }

                    public void setIcon(String icon) {
                        this.icon = icon;
                    }

                    public ArrayList<String> getBanner() {
                        return banner;
                    }

                    public void setBanner(ArrayList<String> banner) {
                        this.banner = banner;
                    }
                }

                /**
                 * A goods entry; in BrandCategoryLabel modules the same shape is a category tab
                 * holding its goods in list.
                 */
                public static class GoodsListBean {

                    /**
                     * goods_id and option_id are kept apart, so code building a cart or order line
                     * must take both from the same entry.
                     */
                    private String goods_id;
                    private String goods_name;
                    /**
                     * A second name field, filled independently of goods_name; either may be null
                     * if its key is missing.
                     */
                    private String goods_short_name;
                    private String goods_image;
                    private String goods_price;
                    private String option_id;
                    /**
                     * 0 when the key is missing; the adapters then use 1.
                     */
                    private int goods_buy_min_quantity;
                    /**
                     * 0 when the key is missing; the adapters then use 1.
                     */
                    private int ordering_min_quantity;
                    /**
                     * Set on the category entries of a BrandCategoryLabel module, whose goods sit
                     * in list.
                     */
                    private String title;
                    /**
                     * The type recurses: a category entry's goods are GoodsListBeans too, and an
                     * entry without a list key leaves it null, so code walking the tree stops at
                     * null.
                     */
                    private List<GoodsListBean> list;

                    public String getGoods_id() {
                        return goods_id;
                    }

                    public void setGoods_id(String goods_id) {
                        this.goods_id = goods_id;
                    }

                    public String getGoods_name() {
                        return goods_name;
                    }

                    public void setGoods_name(String goods_name) {
                        this.goods_name = goods_name;
                    }

                    public String getGoods_short_name() {
                        return goods_short_name;
                    }

                    public void setGoods_short_name(String goods_short_name) {
                        this.goods_short_name = goods_short_name;
                    }

                    public String getGoods_image() {
                        return goods_image;
                    }

                    public void setGoods_image(String goods_image) {
                        this.goods_image = goods_image;
                    }

                    public String getGoods_price() {
                        return goods_price;
                    }

                    public void setGoods_price(String goods_price) {
                        this.goods_price = goods_price;
                    }

                    public String getOption_id() {
                        return option_id;
                    }

                    public void setOption_id(String option_id) {
                        this.option_id = option_id;
                    }

                    /**
                     * Returns the raw value, 0 included; the change to 1 happens in the adapters,
                     * so new callers must apply it too: 0 becomes 1, 5 stays 5.
                     */
                    public int getGoods_buy_min_quantity() {
                        return goods_buy_min_quantity;
                    }

                    public void setGoods_buy_min_quantity(int goods_buy_min_quantity) {
                        this.goods_buy_min_quantity = goods_buy_min_quantity;
                    }

                    /**
                     * Raw value as for goods_buy_min_quantity; the two minimums are separate, e.g.
                     * 3 and 0 read as 3 and 1 after the adapters' rule.
                     */
                    public int getOrdering_min_quantity() {
                        return ordering_min_quantity;
                    }

                    public void setOrdering_min_quantity(int ordering_min_quantity) {
                        this.ordering_min_quantity = ordering_min_quantity;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public List<GoodsListBean> getList() {
                        return list;
                    }

                    public void setList(List<GoodsListBean> list) {
                        this.list = list;
                    }
                }

                /**
                 * A scene entry of scene_list: a titled, described banner with a link and the
                 * goods that belong to it.
                 */
                public static class SceneBean {

                    private String title;
                    private String description;
                    private String uri;
                    /**
                     * Unlike the body's banner list, a scene has one banner url.
                     */
                    private String banner;
                    /**
                     * Reuses GoodsListBean, so the min-quantity rule of 0 meaning 1 applies here
                     * as well; null when the key is missing.
                     */
                    private List<GoodsListBean> goods_list;

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public String getDescription() {
                        return description;
                    }

                    public void setDescription(String description) {
                        this.description = description;
                    }

                    public String getUri() {
                        return uri;
                    }

                    public void setUri(String uri) {
                        this.uri = uri;
                    }

                    public String getBanner() {
                        return banner;
                    }

                    public void setBanner(String banner) {
                        this.banner = banner;
                    }

                    public List<GoodsListBean> getGoods_list() {
                        return goods_list;
                    }

                    public void setGoods_list(List<GoodsListBean> goods_list) {
                        this.goods_list = goods_list;
                    }
                }
            }
        }
    }
}
