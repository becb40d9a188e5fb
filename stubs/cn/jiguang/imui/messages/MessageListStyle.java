// Stand-in for imui's MessageListStyle (cn.jiguang.imui): bubble backgrounds and avatar size of the list.
package cn.jiguang.imui.messages;

import android.content.Context;
import android.graphics.drawable.Drawable;

import cn.jiguang.imui.R;

public class MessageListStyle {

    private final Context mContext;

    public MessageListStyle(Context context) {
        mContext = context;
    }

    // a new drawable on each call, as each row sets it as its own background
    public Drawable getSendPhotoMsgBg() {
        return mContext.getResources().getDrawable(R.drawable.imui_bubble_send, mContext.getTheme());
    }

    public Drawable getReceivePhotoMsgBg() {
        return mContext.getResources().getDrawable(R.drawable.imui_bubble_receive, mContext.getTheme());
    }

    public int getAvatarWidth() {
        return mContext.getResources().getDimensionPixelSize(R.dimen.imui_avatar_size);
    }

    public int getAvatarHeight() {
        return mContext.getResources().getDimensionPixelSize(R.dimen.imui_avatar_size);
    }
}
