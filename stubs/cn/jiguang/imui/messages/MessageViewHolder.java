// Stand-in for imui's text and photo view holders (cn.jiguang.imui): one row with a text or a picture.
package cn.jiguang.imui.messages;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.imui.R;
import cn.jiguang.imui.commons.models.ContentData;
import cn.jiguang.imui.commons.models.IMessage;

/**
 * Binds one text or picture row: the constructor finds the row's views, onBind fills date, name,
 * avatar and the first ContentData, and applyStyle sets bubble backgrounds and avatar size from
 * the list style.
 */
public class MessageViewHolder<MESSAGE extends IMessage>
        extends BaseMessageViewHolder<MESSAGE> implements MsgListAdapter.DefaultMessageViewHolder {
    private final boolean mIsSender;
    private final TextView mDateTv;
    private final ImageView mAvatarIv;
    private final TextView mNameTv;
    private final TextView mTextTv;
    private final ImageView mPhotoIv;

    public MessageViewHolder(View itemView, boolean isSender) {
        super(itemView);
        mIsSender = isSender;
        mDateTv = itemView.findViewById(R.id.aurora_tv_msgitem_date);
        mAvatarIv = itemView.findViewById(R.id.aurora_iv_msgitem_avatar);
        mNameTv = itemView.findViewById(R.id.aurora_tv_msgitem_display_name);
        mTextTv = itemView.findViewById(R.id.imui_tv_msgitem_message);
        mPhotoIv = itemView.findViewById(R.id.imui_iv_msgitem_photo);
        // own messages: avatar on the right
        itemView.findViewById(R.id.imui_msgitem_row).setLayoutDirection(
                isSender ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
    }

    @Override
    public void onBind(MESSAGE message) {
        mDateTv.setText(message.getTimeString());
        mNameTv.setVisibility(mIsSender ? View.GONE : View.VISIBLE);
        mNameTv.setText(message.getFromUser().getDisplayName());
        String avatar = message.getFromUser().getAvatarFilePath();
        if (!TextUtils.isEmpty(avatar)) {
            mImageLoader.loadAvatarImage(mAvatarIv, avatar);
        }
        // An empty content list makes get(0) throw, so every bound message needs at least one
        // entry.
        ContentData content = message.getContentList().get(0);
        if (message.getType() == IMessage.MessageType.PICTURE) {
            mTextTv.setVisibility(View.GONE);
            mPhotoIv.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(content.getCover())) {
                mPhotoIv.setImageResource(R.drawable.aurora_picture_not_found);
            } else {
                mImageLoader.loadImage(mPhotoIv, content.getCover());
            }
        } else {
            mPhotoIv.setVisibility(View.GONE);
            mTextTv.setVisibility(View.VISIBLE);
            mTextTv.setText(content.getDescription());
        }
    }

    @Override
    public void applyStyle(MessageListStyle style) {
        // text and picture share the bubble
        mTextTv.setBackground(mIsSender ? style.getSendPhotoMsgBg() : style.getReceivePhotoMsgBg());
        mPhotoIv.setBackground(mIsSender ? style.getSendPhotoMsgBg() : style.getReceivePhotoMsgBg());
        ViewGroup.LayoutParams avatarParams = mAvatarIv.getLayoutParams();
        avatarParams.width = style.getAvatarWidth();
        avatarParams.height = style.getAvatarHeight();
        mAvatarIv.setLayoutParams(avatarParams);
    }
}
