package io.talredex.cloudstore.entity;

import io.talredex.data.dao.MsgItem;

/**
 * A "picture" MsgItem for the message list: its image is the cover of its first content block,
 * read as a text message reads its block; only the type differs.
 */
public class CmbPictureMessage extends CmbTextMessage {

    public CmbPictureMessage(MsgItem item, String bizName, String img) {
        super(item, bizName, img);
    }

    @Override
    public MessageType getType() {
        return MessageType.PICTURE;
    }
}
