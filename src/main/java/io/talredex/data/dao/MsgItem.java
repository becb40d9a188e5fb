package io.talredex.data.dao;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.util.List;

/**
 * One message of a session, as the server sends it and as MsgUtil stores it. content_data is not a
 * column: it is stored as the JSON string string_content_data and parsed back on load.
 */
@Table(name = "MsgItem")
public class MsgItem {

    /**
     * Stored as the id column, so saving a message again replaces it.
     */
    @Column(name = "id", isId = true, autoGen = false)
    private String message_id;
    @Column(name = "session_id")
    private String session_id;
    @Column(name = "msg_type")
    private String msg_type;
    /**
     * "text", "picture" or "multi".
     */
    @Column(name = "content_type")
    private String content_type;
    @Column(name = "string_content_data")
    private String string_content_data;
    private List<ContentDataBean> content_data;

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getString_content_data() {
        return string_content_data;
    }

    public void setString_content_data(String string_content_data) {
        this.string_content_data = string_content_data;
    }

    public List<ContentDataBean> getContent_data() {
        return content_data;
    }

    public void setContent_data(List<ContentDataBean> content_data) {
        this.content_data = content_data;
    }

    /**
     * One content block of a message.
     */
    public static class ContentDataBean {

        private String title;
        private String description;
        private String cover;
        private String url;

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

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
