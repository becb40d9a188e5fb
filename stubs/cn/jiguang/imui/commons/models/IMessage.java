// Stand-in for imui's IMessage (cn.jiguang.imui), holding what the message list and the app call on a message.
package cn.jiguang.imui.commons.models;

import java.util.List;

/**
 * One message of the list. Text messages carry their text as the description of their one
 * ContentData, picture messages their image as its cover, multi messages one ContentData per
 * article.
 */
public interface IMessage {

    enum MessageType {
        TEXT, PICTURE, MULTI
    }

    MessageType getType();

    IUser getFromUser();

    String getTimeString();

    List<ContentData> getContentList();

    /**
     * Where a click on the message leads, or empty.
     */
    String getLink();
}
