/*
 * Holds a seasonal-promotion answer: BaseBean supplies the shared envelope, data wraps one list,
 * and each entry pairs an icon (with an optional pixel size) with a uri and a list of banner
 * strings. Values only pass through the getters and setters; nothing here checks or converts them.
 */
package io.talredex.data.entity;

import io.talredex.data.entity.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The seasonal activities shown as a list of pictures.
 */
public class PromotionSeasonal extends BaseBean {

    /**
     * Stays null until set, so the list is reached through getData() with a null check at each
     * level on the way down.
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
         * Entries keep the order they are set in; the list is null until set and may also be
         * empty.
         */
        private List<SeasonalBean> seasonal;

        public List<SeasonalBean> getSeasonal() {
            return seasonal;
        }

        public void setSeasonal(List<SeasonalBean> seasonal) {
            this.seasonal = seasonal;
        }

        public static class SeasonalBean {

            private String icon;
            /**
             * Pixel size of the icon; may be absent.
             */
            private IconSizeBean icon_size;
            private String uri;
            /**
             * Declared as ArrayList rather than List, so the setter only accepts that concrete
             * type.
             */
            private ArrayList<String> banner;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public IconSizeBean getIcon_size() {
                return icon_size;
            }

            public void setIcon_size(IconSizeBean icon_size) {
                this.icon_size = icon_size;
            }

            public String getUri() {
                return uri;
            }

            public void setUri(String uri) {
                this.uri = uri;
            }

            public ArrayList<String> getBanner() {
                return banner;
            }

            public void setBanner(ArrayList<String> banner) {
                this.banner = banner;
            }

            public static class IconSizeBean {

                /**
                 * Both default to 0 when unset, so a ratio such as 300 / 750 = 0.4 only means
                 * something once width is above zero.
                 */
                private int width;
                private int height;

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
