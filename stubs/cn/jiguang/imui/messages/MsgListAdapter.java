// Stand-in for imui's MsgListAdapter (cn.jiguang.imui): holds the messages of a MessageList, newest first.
package cn.jiguang.imui.messages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.imui.R;
import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.commons.models.IMessage;

import java.util.ArrayList;
import java.util.List;

public class MsgListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<BaseMessageViewHolder<MESSAGE>> {

    private final String mSenderId;
    private final HoldersConfig mHolders;
    private final ImageLoader mImageLoader;
    private MessageListStyle mStyle;
    private final List<MESSAGE> mItems = new ArrayList<>();
    private RecyclerView mList;
    private OnMsgClickListener<MESSAGE> mMsgClickListener;
    private OnLoadMoreListener mLoadMoreListener;
    private int mPage = 1;

    public MsgListAdapter(String senderId, HoldersConfig holders, ImageLoader imageLoader) {
        mSenderId = senderId;
        mHolders = holders;
        mImageLoader = imageLoader;
    }

    void setStyle(MessageListStyle style) {
        mStyle = style;
    }

    public void setOnMsgClickListener(OnMsgClickListener<MESSAGE> listener) {
        mMsgClickListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /**
     * Adds a new message at the start, i.e. at the bottom of the list.
     */
    public void addToStart(MESSAGE message, boolean scroll) {
        mItems.add(0, message);
        notifyItemInserted(0);
        if (scroll && mList != null) {
            mList.scrollToPosition(0);
        }
    }

    /**
     * Adds older messages at the end, i.e. above those shown.
     */
    public void addToEnd(List<MESSAGE> messages) {
        int start = mItems.size();
        mItems.addAll(messages);
        notifyItemRangeInserted(start, messages.size());
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        MESSAGE message = mItems.get(position);
        return message.getType().ordinal() * 2 + (isSender(message) ? 1 : 0);
    }

    private boolean isSender(MESSAGE message) {
        return mSenderId.equals(message.getFromUser().getId());
    }

    @NonNull
    @Override
    public BaseMessageViewHolder<MESSAGE> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        IMessage.MessageType type = IMessage.MessageType.values()[viewType / 2];
        View view = LayoutInflater.from(parent.getContext()).inflate(mHolders.getLayout(type), parent, false);
        BaseMessageViewHolder<MESSAGE> holder = mHolders.create(type, view, viewType % 2 == 1);
        holder.mImageLoader = mImageLoader;
        if (holder instanceof DefaultMessageViewHolder && mStyle != null) {
            ((DefaultMessageViewHolder) holder).applyStyle(mStyle);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseMessageViewHolder<MESSAGE> holder, int position) {
        final MESSAGE message = mItems.get(position);
        holder.onBind(message);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMsgClickListener != null) {
                    mMsgClickListener.onMessageClick(message);
                }
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mList = recyclerView;
        // when a scroll settles with the oldest message in view, older ones are asked for
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE || mLoadMoreListener == null
                        || !(rv.getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                int last = ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition();
                if (last >= 0 && last == getItemCount() - 1) {
                    mLoadMoreListener.onLoadMore(mPage++, getItemCount());
                }
            }
        });
    }

    /**
     * Which layout and holder each kind of message is shown with.
     */
    public static class HoldersConfig {

        /**
         * Layouts and holders are fixed here by message type; imui's HoldersConfig lets the app
         * set its own layout and holder class per kind of message.
         */
        int getLayout(IMessage.MessageType type) {
            return type == IMessage.MessageType.MULTI ? R.layout.imui_item_multi : R.layout.imui_item_message;
        }

        <M extends IMessage> BaseMessageViewHolder<M> create(IMessage.MessageType type, View view, boolean isSender) {
            if (type == IMessage.MessageType.MULTI) {
                return new MultiViewHolder<>(view, isSender);
            }
            return new MessageViewHolder<>(view, isSender);
        }
    }

    /**
     * The list's own holders; they take the list's style.
     */
    public interface DefaultMessageViewHolder {
        void applyStyle(MessageListStyle style);
    }

    public interface OnMsgClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalCount);
    }
}
