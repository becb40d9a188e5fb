package io.talredex.cloudstore.entity;

import io.talredex.data.entity.live.LiveList;

import java.util.List;

/**
 * The lives of one date in the live list: a date heading with its lives.
 */
public class MyLive {

    private String date;
    private List<LiveList.DataBean.liveInfo> list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<LiveList.DataBean.liveInfo> getList() {
        return list;
    }

    public void setList(List<LiveList.DataBean.liveInfo> list) {
        this.list = list;
    }
}
