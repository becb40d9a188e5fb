/*
 * Carries a single image address inside the data payload, reached as getData().getImage_url();
 * either step can yield null when unset.
 */
package io.talredex.data.entity.live;

import io.talredex.data.entity.base.BaseBean;

/**
 * Share poster of a live broadcast.
 */
public class LiveSharePoster extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept as text; nothing here checks that it is a valid address.
         */
        private String image_url;

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }
    }
}
