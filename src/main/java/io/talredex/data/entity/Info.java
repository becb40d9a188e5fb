/*
 * Gathers the store's home data under data, below the BaseBean envelope: a logo string, a banner
 * list, a tourist flag and four nested records. Those records hold the default seller, the member,
 * the distore block and the clerk role. Each nested class is a plain holder with its own getters
 * and setters, and nothing is derived between them. A logo appears both as store_logo on data and
 * inside DistoreBean, as two separate fields. Readers must null-check each level, since no getter
 * supplies a default.
 */
package io.talredex.data.entity;

import io.talredex.data.entity.base.BaseBean;

import java.util.List;

/**
 * The store's info: logo, banners, member, clerk role, tourist flag and its default upstream
 * seller.
 */
public class Info extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Separate from distore.store_logo; this class does not copy one into the other.
         */
        private String store_logo;
        /**
         * Null or empty when the answer has no banners; each entry pairs a picture URL with its
         * link.
         */
        private List<BannerBean> banner;
        /**
         * A primitive, so a missing flag reads false, the same as an explicit false.
         */
        private boolean is_tourist;
        /**
         * Null when no upstream seller is bound.
         */
        private DefaultSeller default_seller;
        /**
         * The member, distore and clerk records may each be null when absent; the class keeps no
         * placeholder.
         */
        private MemberBean member;
        private DistoreBean distore;
        private ClerkBean clerk;

        public String getStore_logo() {
            return store_logo;
        }

        public void setStore_logo(String store_logo) {
            this.store_logo = store_logo;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public boolean isIs_tourist() {
            return is_tourist;
        }

        public void setIs_tourist(boolean is_tourist) {
            this.is_tourist = is_tourist;
        }

        public DefaultSeller getDefault_seller() {
            return default_seller;
        }

        public void setDefault_seller(DefaultSeller default_seller) {
            this.default_seller = default_seller;
        }

        public MemberBean getMember() {
            return member;
        }

        public void setMember(MemberBean member) {
            this.member = member;
        }

        public DistoreBean getDistore() {
            return distore;
        }

        public void setDistore(DistoreBean distore) {
            this.distore = distore;
        }

        public ClerkBean getClerk() {
            return clerk;
        }

        public void setClerk(ClerkBean clerk) {
            this.clerk = clerk;
        }

        public static class BannerBean {

            private String pic_url;
            /**
             * Link kept as given; nothing here checks or opens it.
             */
            private String link;

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }

        public static class DefaultSeller {

            /**
             * The seller's store id, seller id and name are all strings, read only when
             * default_seller is not null.
             */
            private String store_id;
            private String seller_id;
            private String seller_name;

            public String getStore_id() {
                return store_id;
            }

            public void setStore_id(String store_id) {
                this.store_id = store_id;
            }

            public String getSeller_id() {
                return seller_id;
            }

            public void setSeller_id(String seller_id) {
                this.seller_id = seller_id;
            }

            public String getSeller_name() {
                return seller_name;
            }

            public void setSeller_name(String seller_name) {
                this.seller_name = seller_name;
            }
        }

        /**
         * Member contact: real name and mobile, both strings.
         */
        public static class MemberBean {

            private String member_truename;
            /**
             * Mobile as text, with no format check.
             */
            private String mobile;

            public String getMember_truename() {
                return member_truename;
            }

            public void setMember_truename(String member_truename) {
                this.member_truename = member_truename;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }

        public static class DistoreBean {

            private String store_logo;

            public String getStore_logo() {
                return store_logo;
            }

            public void setStore_logo(String store_logo) {
                this.store_logo = store_logo;
            }
        }

        public static class ClerkBean {

            /**
             * Role title kept as plain text; the class attaches no meaning to its value.
             */
            private String role_title;

            public String getRole_title() {
                return role_title;
            }

            public void setRole_title(String role_title) {
                this.role_title = role_title;
            }
        }
    }
}
