/*
 * Models the promotion response as nested data, content and banner objects. Content pairs a banner
 * image with a uri string, and the banner gives the image source with its width and height. Any
 * level is null when its key is absent, so readers check data, then content, then banner before
 * going deeper.
 */
package io.talredex.data.entity.shop;

import io.talredex.data.entity.base.BaseBean;

/**
 * Promotion pushed on the main screen: a banner dialog and where it leads.
 */
public class Promotionpush extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private ContentBean content;

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public static class ContentBean {

            private BannerBean banner;
            private String uri;

            public BannerBean getBanner() {
                return banner;
            }

            public void setBanner(BannerBean banner) {
                this.banner = banner;
            }

            public String getUri() {
                return uri;
            }

            public void setUri(String uri) {
                this.uri = uri;
            }

            public static class BannerBean {

                private String src;
                /**
                 * Width and height default to 0 when absent. An aspect ratio derived from them
                 * must guard against 0: an int division such as 600 / 0 throws
                 * ArithmeticException.
                 */
                private int width;
                private int height;

                public String getSrc() {
                    return src;
                }

                public void setSrc(String src) {
                    this.src = src;
                }

                public int getWidth() {
                    return width;
                }

                public void setWidth(int width) {
                    this.width = width;
                }

                public int getHeight() {
                    return height;
                }

                public void setHeight(int height) {
                    this.height = height;
                }
            }
        }
    }
}
