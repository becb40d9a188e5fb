package io.talredex.cloudstore.entity;

/**
 * One target of the share dialog: icon, title and the WeChat scene it shares to.
 */
public class ShareItem {

    private int res;
    private String title;
    private int type;

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
