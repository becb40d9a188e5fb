/*
 * Message list holder for messages that carry several content entries, shown as a vertical nested
 * list. The constructor finds the views and gives the inner list a vertical layout manager. onBind
 * then fills the date and builds a new MultiAdapter for the bound message, whose taps open the
 * tapped entry's url. applyStyle sets the list background by sender side and sizes the avatar from
 * the style.
 */
package cn.jiguang.imui.messages;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.imui.R;
import cn.jiguang.imui.commons.models.ContentData;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.utils.IntentUtils;

public class MultiViewHolder<MESSAGE extends IMessage>
        extends BaseMessageViewHolder<MESSAGE> implements MsgListAdapter.DefaultMessageViewHolder {
    private boolean mIsSender;
    private TextView mDateTv;
    private ImageView mAvatarIv;
    private TextView tv_name;

    private RecyclerView recyclerView;
    private MultiAdapter multiAdapter;

    public MultiViewHolder(View itemView, boolean isSender) {
        super(itemView);
        mIsSender = isSender;
        mDateTv = (TextView) itemView.findViewById(R.id.aurora_tv_msgitem_date);
        mAvatarIv = (ImageView) itemView.findViewById(R.id.aurora_iv_msgitem_avatar);
        tv_name = (TextView) itemView.findViewById(R.id.aurora_tv_msgitem_display_name);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.aurora_rl_multi);
        // The layout manager is set once per holder, while the adapter is replaced on each bind.
        LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

    }

    @Override
    public void onBind(final MESSAGE message) {
        // The date is only overwritten when the message has a time string, so a recycled holder
        // keeps its previous text otherwise.
        if (message.getTimeString() != null) {
            mDateTv.setText(message.getTimeString());
        }
        // The display name is hidden on both sides; for received messages the sender's name is
        // still written into it.
        if (mIsSender == false) {
            tv_name.setVisibility(View.GONE);
            tv_name.setText(message.getFromUser().getDisplayName());
        } else {
            tv_name.setVisibility(View.GONE);
        }
        // A new adapter on every bind ties the nested list to the current message, so a recycled
        // holder never shows entries from an earlier message.
        multiAdapter = new MultiAdapter(mImageLoader, message, mContext);
        recyclerView.setAdapter(multiAdapter);
        mAvatarIv.setVisibility(View.GONE);
        multiAdapter.setMultiItemClick(new MultiAdapter.MultiItemClick() {
            @Override
            public void itemClick(View view, int position) {
                if (TextUtils.isEmpty(message.getContentList().get(position).getUrl())) {
                    return;
                }
                IntentUtils.normalIntent(mContext, message.getContentList().get(position).getUrl());
            }
        });

    }

    @Override
    public void applyStyle(MessageListStyle style) {
        if (mIsSender) {
            recyclerView.setBackground(style.getSendPhotoMsgBg());
        } else {
            recyclerView.setBackground(style.getReceivePhotoMsgBg());
        }
        ViewGroup.LayoutParams avatarParams = mAvatarIv.getLayoutParams();
        avatarParams.width = style.getAvatarWidth();
        avatarParams.height = style.getAvatarHeight();
        mAvatarIv.setLayoutParams(avatarParams);
    }
}
