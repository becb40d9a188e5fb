// Stand-in for imui's MessageList (cn.jiguang.imui): the chat list, newest message at the bottom.
package cn.jiguang.imui.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MessageList extends RecyclerView {

    private final MessageListStyle mStyle;

    public MessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStyle = new MessageListStyle(context);
        // position 0 (the start of the adapter) is the newest message, drawn at the bottom
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
    }

    public void setAdapter(MsgListAdapter<?> adapter) {
        adapter.setStyle(mStyle);
        super.setAdapter(adapter);
    }

    /**
     * Scrolls to the given adapter position; 0 is the newest message at the bottom.
     */
    public void onScrollToEnd(int position) {
        scrollToPosition(position);
    }
}
