// Stand-in for the customised imui's ContentData (cn.jiguang.imui): one article of a message.
package cn.jiguang.imui.commons.models;

/**
 * Mutable holder of title, description, cover and url, each null until set.
 */
public class ContentData {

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
