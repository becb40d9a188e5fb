package io.talredex.cloudstore.entity;

import cn.jiguang.imui.commons.models.ContentData;

import io.talredex.data.dao.MsgItem;

/**
 * A "multi" MsgItem for the message list: one article per content block, each opening its own
 * url when clicked, so the message itself has no link. Sender and time are read as a text
 * message reads them.
 */
public class CmbMultiMessage extends CmbTextMessage {

    public CmbMultiMessage(MsgItem item, String bizName, String img) {
        super(item, bizName, img);
        // The text message keeps its first block only; here every block is an article.
        getContentList().clear();
        if (item.getContent_data() != null) {
            for (MsgItem.ContentDataBean bean : item.getContent_data()) {
                ContentData content = new ContentData();
                content.setTitle(bean.getTitle());
                content.setDescription(bean.getDescription());
                content.setCover(bean.getCover());
                content.setUrl(bean.getUrl());
                getContentList().add(content);
            }
        }
    }

    @Override
    public MessageType getType() {
        return MessageType.MULTI;
    }

    @Override
    public String getLink() {
        return "";
    }
}
