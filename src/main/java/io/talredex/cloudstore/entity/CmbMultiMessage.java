package io.talredex.cloudstore.entity;

import cn.jiguang.imui.commons.models.ContentData;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.commons.models.IUser;

import io.talredex.data.dao.MsgItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A "multi" MsgItem for the message list: one article per content block, each opening its own
 * url when clicked, so the message itself has no link. It comes from the business of the
 * session, shown with bizName and the avatar img.
 */
public class CmbMultiMessage implements IMessage {

    private List<ContentData> contentList = new ArrayList<>();
    private IUser fromUser;

    public CmbMultiMessage(MsgItem item, final String bizName, final String img) {
        if (item.getContent_data() != null) {
            for (MsgItem.ContentDataBean bean : item.getContent_data()) {
                ContentData content = new ContentData();
                content.setTitle(bean.getTitle());
                content.setDescription(bean.getDescription());
                content.setCover(bean.getCover());
                content.setUrl(bean.getUrl());
                contentList.add(content);
            }
        }
        fromUser = new IUser() {
            /**
             * The rows carry no sender id, and the messages are never the user's own, so this
             * matches no sender id.
             */
            @Override
            public String getId() {
                return null;
            }

            @Override
            public String getDisplayName() {
                return bizName;
            }

            @Override
            public String getAvatarFilePath() {
                return img;
            }
        };
    }

    @Override
    public MessageType getType() {
        return MessageType.MULTI;
    }

    @Override
    public IUser getFromUser() {
        return fromUser;
    }

    /**
     * MsgItem has no send time, so none is shown.
     */
    @Override
    public String getTimeString() {
        return null;
    }

    @Override
    public List<ContentData> getContentList() {
        return contentList;
    }

    @Override
    public String getLink() {
        return "";
    }
}
