package io.talredex.data.entity.live;

import io.talredex.data.entity.base.BaseBean;

/**
 * Result of creating a live broadcast: the id of the new video.
 */
public class CreateLiveResult extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String video_id;

        public String getVideo_id() {
            return video_id;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }
    }
}
