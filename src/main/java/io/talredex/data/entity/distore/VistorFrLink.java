package io.talredex.data.entity.distore;

import io.talredex.data.entity.base.BaseBean;

/**
 * The store's visitor invitation link; data.link is turned into a QR code bitmap.
 */
public class VistorFrLink extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String link;

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
