package io.talredex.data.entity.goods;

/**
 * Advertising block above a goods list: one banner picture with its size in pixels. The picture may
 * be null when the list has no banner.
 */
public class AdvInfo {

    private BannerPicBean banner_pic;

    public BannerPicBean getBanner_pic() {
        return banner_pic;
    }

    public void setBanner_pic(BannerPicBean banner_pic) {
        this.banner_pic = banner_pic;
    }

    public static class BannerPicBean {

        private String src;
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
