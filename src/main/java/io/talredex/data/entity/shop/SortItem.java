package io.talredex.data.entity.shop;

import java.util.List;

/**
 * One sort choice above a goods list.
 */
public class SortItem {

    /**
     * The order field sent with the goods query.
     */
    private String type;
    private String title;
    private List<String> order_by;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getOrder_by() {
        return order_by;
    }

    public void setOrder_by(List<String> order_by) {
        this.order_by = order_by;
    }
}
