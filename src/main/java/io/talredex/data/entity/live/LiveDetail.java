/*
 * Holds the detail of one live broadcast, nested three deep: the bean's data, its video_info, then
 * the broadcast's own fields. VideoInfoBean mixes display text for title, poster and host, the
 * push address, open and close times as longs, counters kept as strings, two state flags, and the
 * goods shown with the broadcast typed by LiveGoods. Nothing here computes or checks anything, and
 * every getter returns its field as stored.
 */
package io.talredex.data.entity.live;

import io.talredex.data.entity.base.BaseBean;
import io.talredex.data.entity.goods.LiveGoods;

import java.util.List;

/**
 * Detail of one live broadcast; times are epoch values handed to DateUtils.
 */
public class LiveDetail extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null when unset, so a chain such as getData().getVideo_info() needs a null check at each
         * step.
         */
        private VideoInfoBean video_info;

        public VideoInfoBean getVideo_info() {
            return video_info;
        }

        public void setVideo_info(VideoInfoBean video_info) {
            this.video_info = video_info;
        }

        public static class VideoInfoBean {

            private String title;
            private String poster;
            private String host_name;
            private String host_avatar;
            /**
             * Plain text; this class neither builds nor validates the address.
             */
            private String push_url;
            /**
             * open_time and close_time default to 0 when unset, and 0 is itself a valid epoch
             * value, so an unset time cannot be told apart from a real one here.
             */
            private long open_time;
            private long close_time;
            /**
             * watch, like and share are counts held as text, so they can be shown as they are but
             * need parsing before any arithmetic.
             */
            private String watch;
            private String like;
            private String share;
            /**
             * can_start and if_end both default to false, and the class does not tie them
             * together, so any mix of the two can occur.
             */
            private boolean can_start;
            private boolean if_end;
            /**
             * Rows use the LiveGoods row type; the getter returns the same list instance, so
             * changes made through it alter this bean.
             */
            private List<LiveGoods.DataBean.GoodsListBean> goods_list;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPoster() {
                return poster;
            }

            public void setPoster(String poster) {
                this.poster = poster;
            }

            public String getHost_name() {
                return host_name;
            }

            public void setHost_name(String host_name) {
                this.host_name = host_name;
            }

            public String getHost_avatar() {
                return host_avatar;
            }

            public void setHost_avatar(String host_avatar) {
                this.host_avatar = host_avatar;
            }

            public String getPush_url() {
                return push_url;
            }

            public void setPush_url(String push_url) {
                this.push_url = push_url;
            }

            public long getOpen_time() {
                return open_time;
            }

            public void setOpen_time(long open_time) {
                this.open_time = open_time;
            }

            public long getClose_time() {
                return close_time;
            }

            public void setClose_time(long close_time) {
                this.close_time = close_time;
            }

            public String getWatch() {
                return watch;
            }

            public void setWatch(String watch) {
                this.watch = watch;
            }

            public String getLike() {
                return like;
            }

            public void setLike(String like) {
                this.like = like;
            }

            public String getShare() {
                return share;
            }

            public void setShare(String share) {
                this.share = share;
            }

            public boolean isCan_start() {
                return can_start;
            }

            public void setCan_start(boolean can_start) {
                this.can_start = can_start;
            }

            public boolean isIf_end() {
                return if_end;
            }

            public void setIf_end(boolean if_end) {
                this.if_end = if_end;
            }

            public List<LiveGoods.DataBean.GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public void setGoods_list(List<LiveGoods.DataBean.GoodsListBean> goods_list) {
                this.goods_list = goods_list;
            }
        }
    }
}
