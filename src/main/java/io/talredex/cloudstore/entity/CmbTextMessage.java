package io.talredex.cloudstore.entity;

import cn.jiguang.imui.commons.models.ContentData;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.commons.models.IUser;

import io.talredex.data.dao.MsgItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A "text" MsgItem for the message list: its text is the description of its first content block,
 * whose url is where a click on the message leads. It comes from the business of the session,
 * shown with bizName and the avatar img.
 */
public class CmbTextMessage implements IMessage {

    private List<ContentData> contentList = new ArrayList<>();
    private IUser fromUser;

    public CmbTextMessage(MsgItem item, final String bizName, final String img) {
        ContentData content = new ContentData();
        if (item.getContent_data() != null && item.getContent_data().size() > 0) {
            MsgItem.ContentDataBean bean = item.getContent_data().get(0);
            content.setTitle(bean.getTitle());
            content.setDescription(bean.getDescription());
            content.setCover(bean.getCover());
            content.setUrl(bean.getUrl());
        }
        contentList.add(content);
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
        return MessageType.TEXT;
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
        return contentList.get(0).getUrl();
    }
}
