/*
 * Holds a related-factors result as a nested tree that is filled through setters: the top object
 * wraps one DataBean, which pairs a single CommonFactorBean with a list of FactorDataBean entries.
 * Both factor types carry the same core fields: ids, an added time, a pre-deposit record, an
 * availability flag, a name, articles keyed by string and a list of store ids. FactorDataBean also
 * has an activity URL, an int dropshipping state and a select flag. No method validates, copies or
 * derives anything, and each getter returns exactly what its setter last stored, so the tree can
 * be filled and read in any order.
 */
package io.talredex.data.entity;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;
import java.util.Map;

/**
 * 相关因素分布体对象
 */
public class RelatedFactors extends BaseBean {

    /**
     * Null until setData is called, so a reader must check it before walking down to common_factor
     * or factor_data.
     */
    private DataBean data;

    public DataBean getData() {
        // Returns the stored reference itself, so changes made through the returned DataBean alter
        // this object's tree.
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups one shared factor record with a list of per-factor records; the two are separate
     * objects and nothing here keeps their ids or store lists consistent with each other.
     */
    public static class DataBean {

        /**
         * Null until set; unlike factor_data it holds a single record, not a list.
         */
        private CommonFactorBean common_factor;
        /**
         * Stays null, not empty, until set. The setter keeps the caller's list instance, so
         * entries added to that list later also show through getFactor_data.
         */
        private List<FactorDataBean> factor_data;

        public CommonFactorBean getCommon_factor() {
            return common_factor;
        }

        public void setCommon_factor(CommonFactorBean common_factor) {
            this.common_factor = common_factor;
        }

        public List<FactorDataBean> getFactor_data() {
            return factor_data;
        }

        public void setFactor_data(List<FactorDataBean> factor_data) {
            this.factor_data = factor_data;
        }

        /**
         * Flat record of one factor with two nested types of its own. None of its fields is
         * required, and each accessor pair only stores and returns the value.
         */
        public static class CommonFactorBean{

            private String id;
            private String factor_id;
            private String distore_id;
            private String added_time;
            /**
             * Typed as CommonFactorBean.PredepositInfoBean, not
             * FactorDataBean.PredepositInfoBeanX. The two classes have the same fields, but
             * neither can be assigned to the other, so moving a record between the factor types
             * means copying it field by field.
             */
            private PredepositInfoBean predeposit_info;
            /**
             * A primitive boolean reads false until set, so a value that was never set looks the
             * same as an explicit false.
             */
            private boolean pgoods_avalable;
            private String factor_name;
            /**
             * Values are CommonFactorBean.Article. The map is kept as given, so key order and
             * lookup behaviour come from whatever Map implementation the caller supplied, and each
             * key maps to at most one article.
             */
            private Map<String, Article> store_articles;
            /**
             * Null until set. Nothing ties these ids to the store_id inside each Article or to the
             * keys of store_articles.
             */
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

            public String getDistore_id() {
                return distore_id;
            }

            public void setDistore_id(String distore_id) {
                this.distore_id = distore_id;
            }

            public String getAdded_time() {
                return added_time;
            }

            public void setAdded_time(String added_time) {
                this.added_time = added_time;
            }

            public PredepositInfoBean getPredeposit_info() {
                return predeposit_info;
            }

            public void setPredeposit_info(PredepositInfoBean predeposit_info) {
                this.predeposit_info = predeposit_info;
            }

            public boolean isPgoods_avalable() {
                return pgoods_avalable;
            }

            public void setPgoods_avalable(boolean pgoods_avalable) {
                this.pgoods_avalable = pgoods_avalable;
            }

            public String getFactor_name() {
                return factor_name;
            }

            public void setFactor_name(String factor_name) {
                this.factor_name = factor_name;
            }

            /**
             * Returns the live map, not a copy, so a caller's put or remove changes this record.
             */
            public Map<String, Article> getStore_articles() {
                return store_articles;
            }

            public void setStore_articles(Map<String, Article> store_articles) {
                this.store_articles = store_articles;
            }

            /**
             * Returns the live list, so edits made by a caller are seen by every other holder of
             * this record.
             */
            public List<String> getStore_ids() {
                return store_ids;
            }

            public void setStore_ids(List<String> store_ids) {
                this.store_ids = store_ids;
            }


            /**
             * Eleven String fields with plain accessors. Amounts and timestamps are kept as text,
             * so nothing here parses, rounds or range-checks them, and any text that is set comes
             * back unchanged.
             */
            public static class PredepositInfoBean {

                private String id;
                private String creditor_id;
                private String creditor_type;
                private String debtor_id;
                private String debtor_type;
                /**
                 * balance, total_amount and freezing_amount are Strings, so comparing them as text
                 * gives wrong orderings: "9".compareTo("10") is positive because '9' sorts after
                 * '1', so amounts must be parsed before they are compared or added.
                 */
                private String balance;
                private String total_amount;
                private String freezing_amount;
                /**
                 * Both times are plain text. Nothing checks that updated_time is not earlier than
                 * created_time, or that either one follows a format.
                 */
                private String created_time;
                private String updated_time;
                private String debtor_name;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getCreditor_id() {
                    return creditor_id;
                }

                public void setCreditor_id(String creditor_id) {
                    this.creditor_id = creditor_id;
                }

                public String getCreditor_type() {
                    return creditor_type;
                }

                public void setCreditor_type(String creditor_type) {
                    this.creditor_type = creditor_type;
                }

                public String getDebtor_id() {
                    return debtor_id;
                }

                public void setDebtor_id(String debtor_id) {
                    this.debtor_id = debtor_id;
                }

                public String getDebtor_type() {
                    return debtor_type;
                }

                public void setDebtor_type(String debtor_type) {
                    this.debtor_type = debtor_type;
                }

                public String getBalance() {
                    return balance;
                }

                public void setBalance(String balance) {
                    this.balance = balance;
                }

                public String getTotal_amount() {
                    return total_amount;
                }

                public void setTotal_amount(String total_amount) {
                    this.total_amount = total_amount;
                }

                public String getFreezing_amount() {
                    return freezing_amount;
                }

                public void setFreezing_amount(String freezing_amount) {
                    this.freezing_amount = freezing_amount;
                }

                public String getCreated_time() {
                    return created_time;
                }

                public void setCreated_time(String created_time) {
                    this.created_time = created_time;
                }

                public String getUpdated_time() {
                    return updated_time;
                }

                public void setUpdated_time(String updated_time) {
                    this.updated_time = updated_time;
                }

                public String getDebtor_name() {
                    return debtor_name;
                }

                public void setDebtor_name(String debtor_name) {
                    this.debtor_name = debtor_name;
                }
            }

            /**
             * Four String fields describing one article. Its store_id is stored independently of
             * the map key it sits under and of the store_ids list.
             */
            public static class Article{

                private String article_title;
                private String store_id;
                private String article_time;
                private String article_url;

                public String getArticle_title() {
                    return article_title;
                }

                public void setArticle_title(String article_title) {
                    this.article_title = article_title;
                }

                public String getStore_id() {
                    return store_id;
                }

                public void setStore_id(String store_id) {
                    this.store_id = store_id;
                }

                public String getArticle_time() {
                    return article_time;
                }

                public void setArticle_time(String article_time) {
                    this.article_time = article_time;
                }

                public String getArticle_url() {
                    return article_url;
                }

                public void setArticle_url(String article_url) {
                    this.article_url = article_url;
                }
            }

        }

        /**
         * Has every field of CommonFactorBean plus p_activity_url, dropshipping_open_state and
         * select, but it is not a subclass. A FactorDataBean cannot be passed where a
         * CommonFactorBean is expected, and converting between the two means copying each field.
         */
        public static class FactorDataBean {

            /**
             * Declared before id here, the reverse of CommonFactorBean; the order of declaration
             * has no effect on the accessors.
             */
            private String factor_id;
            private String id;
            private String distore_id;
            private String added_time;
            /**
             * Uses this class's own PredepositInfoBeanX, which is a distinct type from
             * CommonFactorBean.PredepositInfoBean even though the fields match.
             */
            private PredepositInfoBeanX predeposit_info;
            private boolean pgoods_avalable;
            private String factor_name;
            /**
             * Here the simple name Article refers to FactorDataBean.Article, the member class
             * declared inside this class, not CommonFactorBean.Article. The two are not
             * interchangeable as map values.
             */
            private Map<String, Article> store_articles;
            private List<String> store_ids;
            private String p_activity_url;
            /**
             * An int defaults to 0, so a record whose state was never set cannot be told apart
             * from one set to 0.
             */
            private int dropshipping_open_state;
            /**
             * Defaults to false. Only setSelect writes it, and it has no counterpart in
             * CommonFactorBean.
             */
            private boolean select;


            /**
             * Returns the flag exactly as last set.
             */
            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public String getP_activity_url() {
                return p_activity_url;
            }

            public void setP_activity_url(String p_activity_url) {
                this.p_activity_url = p_activity_url;
            }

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

            public String getDistore_id() {
                return distore_id;
            }

            public void setDistore_id(String distore_id) {
                this.distore_id = distore_id;
            }

            public String getAdded_time() {
                return added_time;
            }

            public void setAdded_time(String added_time) {
                this.added_time = added_time;
            }

            public PredepositInfoBeanX getPredeposit_info() {
                return predeposit_info;
            }

            public void setPredeposit_info(PredepositInfoBeanX predeposit_info) {
                this.predeposit_info = predeposit_info;
            }

            public boolean isPgoods_avalable() {
                return pgoods_avalable;
            }

            public void setPgoods_avalable(boolean pgoods_avalable) {
                this.pgoods_avalable = pgoods_avalable;
            }

            public String getFactor_name() {
                return factor_name;
            }

            public void setFactor_name(String factor_name) {
                this.factor_name = factor_name;
            }

            public Map<String, Article> getStore_articles() {
                return store_articles;
            }

            public void setStore_articles(Map<String, Article> store_articles) {
                this.store_articles = store_articles;
            }

            public List<String> getStore_ids() {
                return store_ids;
            }

            /**
             * Returns 0 when setDropshipping_open_state was never called.
             */
            public int getDropshipping_open_state() {
                return dropshipping_open_state;
            }

            public void setDropshipping_open_state(int dropshipping_open_state) {
                this.dropshipping_open_state = dropshipping_open_state;
            }

            /**
             * Keeps the caller's list reference; getStore_ids returns that same instance.
             */
            public void setStore_ids(List<String> store_ids) {
                this.store_ids = store_ids;
            }

            /**
             * Has the same eleven String fields as CommonFactorBean.PredepositInfoBean, again with
             * no parsing or checks. A change to one class's fields is not reflected in the other.
             */
            public static class PredepositInfoBeanX {

                private String id;
                private String creditor_id;
                private String creditor_type;
                private String debtor_id;
                private String debtor_type;
                /**
                 * Amounts held as text: for example, setting "12.50" returns "12.50" unchanged,
                 * and any arithmetic needs parsing first.
                 */
                private String balance;
                private String total_amount;
                private String freezing_amount;
                private String created_time;
                private String updated_time;
                private String debtor_name;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getCreditor_id() {
                    return creditor_id;
                }

                public void setCreditor_id(String creditor_id) {
                    this.creditor_id = creditor_id;
                }

                public String getCreditor_type() {
                    return creditor_type;
                }

                public void setCreditor_type(String creditor_type) {
                    this.creditor_type = creditor_type;
                }

                public String getDebtor_id() {
                    return debtor_id;
                }

                public void setDebtor_id(String debtor_id) {
                    this.debtor_id = debtor_id;
                }

                public String getDebtor_type() {
                    return debtor_type;
                }

                public void setDebtor_type(String debtor_type) {
                    this.debtor_type = debtor_type;
                }

                public String getBalance() {
                    return balance;
                }

                public void setBalance(String balance) {
                    this.balance = balance;
                }

                public String getTotal_amount() {
                    return total_amount;
                }

                public void setTotal_amount(String total_amount) {
                    this.total_amount = total_amount;
                }

                public String getFreezing_amount() {
                    return freezing_amount;
                }

                public void setFreezing_amount(String freezing_amount) {
                    this.freezing_amount = freezing_amount;
                }

                public String getCreated_time() {
                    return created_time;
                }

                public void setCreated_time(String created_time) {
                    this.created_time = created_time;
                }

                public String getUpdated_time() {
                    return updated_time;
                }

                public void setUpdated_time(String updated_time) {
                    this.updated_time = updated_time;
                }

                public String getDebtor_name() {
                    return debtor_name;
                }

                public void setDebtor_name(String debtor_name) {
                    this.debtor_name = debtor_name;
                }
            }

            /**
             * Same four String fields as CommonFactorBean.Article but a separate type, used only
             * as the value type of this class's store_articles map.
             */
            public static class Article{

                private String article_title;
                private String store_id;
                private String article_time;
                private String article_url;

                public String getArticle_title() {
                    return article_title;
                }

                public void setArticle_title(String article_title) {
                    this.article_title = article_title;
                }

                public String getStore_id() {
                    return store_id;
                }

                public void setStore_id(String store_id) {
                    this.store_id = store_id;
                }

                public String getArticle_time() {
                    return article_time;
                }

                public void setArticle_time(String article_time) {
                    this.article_time = article_time;
                }

                public String getArticle_url() {
                    return article_url;
                }

                public void setArticle_url(String article_url) {
                    this.article_url = article_url;
                }
            }
        }
    }


}
