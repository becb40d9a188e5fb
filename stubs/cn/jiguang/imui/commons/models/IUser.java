// Stand-in for imui's IUser (cn.jiguang.imui): the author of a message.
package cn.jiguang.imui.commons.models;

public interface IUser {

    /**
     * Compared with the sender id given to MsgListAdapter to tell own messages.
     */
    String getId();

    String getDisplayName();

    /**
     * Handed to ImageLoader.loadAvatarImage; may be empty.
     */
    String getAvatarFilePath();
}
