/*
 * Holds the rule types for the promotion rule menu: PromotionRules wraps a DataBean whose
 * rule_types list gives one title and one numeric value per entry, read as
 * getData().getRule_types().
 */
package io.talredex.data.entity.esmart;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * The promotion rule types offered in the rule menu.
 */
public class PromotionRules extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<RuleTypesBean> rule_types;

        public List<RuleTypesBean> getRule_types() {
            return rule_types;
        }

        public void setRule_types(List<RuleTypesBean> rule_types) {
            this.rule_types = rule_types;
        }

        public static class RuleTypesBean {

            private String title;
            /**
             * Stored as the promotion's rule_type.
             */
            private int value;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * A primitive int, so an entry with no value reads 0, which is not the discount rule
             * value 1 and so fills no discount.
             */
            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }
    }
}
