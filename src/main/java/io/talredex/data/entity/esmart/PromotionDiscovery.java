/*
 * Holds the promotion discovery answer as a chain of plain holders: PromotionDiscovery wraps a
 * DataBean, which holds a list of DiscoveriesBean, and each of those carries one ShareInfo. A
 * reader walks getData().getDiscoveries().get(i).getShare_info(). Any step is null when its value
 * was never set, so each level needs a check. ShareInfo keeps one flat set of string fields for
 * every share type, and type decides which of them matter. Every accessor reads or replaces its
 * field directly, with no copying or checks.
 */
package io.talredex.data.entity.esmart;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * 发现: promoted goods with what sharing them sends (promotion/discovery). Its ShareInfo is also used
 * by the other share answers.
 */
public class PromotionDiscovery extends BaseBean {

    /**
     * Null until set; getData returns this same reference, so changes made through it reach the
     * held object.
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
         * The list is stored and returned as the same reference, not copied, so adding to what
         * getDiscoveries returns changes this bean's own list.
         */
        private List<DiscoveriesBean> discoveries;

        public List<DiscoveriesBean> getDiscoveries() {
            return discoveries;
        }

        public void setDiscoveries(List<DiscoveriesBean> discoveries) {
            this.discoveries = discoveries;
        }

        public static class DiscoveriesBean {

            /**
             * One share payload per discovered item; it is null when none was set, so share code
             * must check it before reading type.
             */
            private ShareInfo share_info;

            public ShareInfo getShare_info() {
                return share_info;
            }

            public void setShare_info(ShareInfo share_info) {
                this.share_info = share_info;
            }

            /**
             * What a WeChat share sends; ShareDialog may change type and its content field in
             * place.
             */
            public static class ShareInfo {

                /**
                 * text, image, webpage or miniprogram; WxUtils shares nothing for other values.
                 */
                private String type;
                private String title;
                private String description;
                /**
                 * Shared by the text type.
                 */
                private String text;
                /**
                 * Shared by the image type.
                 */
                private String imageurl;
                /**
                 * Thumbnail of the webpage and mini program types.
                 */
                private String thumb;
                /**
                 * Like every field here, it is stored whatever type holds; nothing in this class
                 * ties a field to a share type, so a mismatched pair is kept as given.
                 */
                private String webpageurl;
                /**
                 * The mini program's user name.
                 */
                private String userName;
                /**
                 * The page opened in the mini program.
                 */
                private String path;

                public String getType() {
                    return type;
                }

                /**
                 * Only the type string is replaced; the type-specific fields keep their values, so
                 * switching type in place leaves the old content beside the new.
                 */
                public void setType(String type) {
                    this.type = type;
                }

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

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public String getImageurl() {
                    return imageurl;
                }

                public void setImageurl(String imageurl) {
                    this.imageurl = imageurl;
                }

                public String getThumb() {
                    return thumb;
                }

                public void setThumb(String thumb) {
                    this.thumb = thumb;
                }

                public String getWebpageurl() {
                    return webpageurl;
                }

                public void setWebpageurl(String webpageurl) {
                    this.webpageurl = webpageurl;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public String getPath() {
                    return path;
                }

                public void setPath(String path) {
                    this.path = path;
                }
            }
        }
    }
}
