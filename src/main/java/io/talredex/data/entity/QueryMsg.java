/*
 * Wraps one page of a session's messages: data holds the rows as MsgItem objects plus a hasmore
 * flag that tells whether another page exists.
 */
package io.talredex.data.entity;

import io.talredex.data.entity.base.BaseBean;
import io.talredex.data.dao.MsgItem;

import java.util.List;

/**
 * A page of messages of one session; the rows are stored as they come (MsgItem).
 */
public class QueryMsg extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Defaults to false when never set, the same value a final page carries.
         */
        private boolean hasmore;
        private List<MsgItem> data;

        public boolean isHasmore() {
            return hasmore;
        }

        public void setHasmore(boolean hasmore) {
            this.hasmore = hasmore;
        }

        public List<MsgItem> getData() {
            return data;
        }

        public void setData(List<MsgItem> data) {
            this.data = data;
        }
    }
}
