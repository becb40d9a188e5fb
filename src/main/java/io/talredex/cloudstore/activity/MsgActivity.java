/*
 * Shows the message history of one chat session. The parameters come either from the query of the
 * Uri that launched the screen or from intent extras, using the same six keys. iniFragment reads
 * them, builds the adapter, and asks the presenter for the first messages. The presenter hands
 * messages back through the set*MessageList methods. Each converts MsgItem rows by content_type
 * into text, picture or multi messages, and adds them to the end or the start of the adapter.
 * Scrolling back for older messages is gated by the before flag, and leaving the screen posts a
 * String event before finishing.
 */
package io.talredex.cloudstore.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiguang.imui.commons.ImageLoader;
import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.messages.MessageList;
import cn.jiguang.imui.messages.MsgListAdapter;

import com.bumptech.glide.Glide;

import io.talredex.cloudstore.R;
import io.talredex.cloudstore.base.NormalBaseActivity;
import io.talredex.cloudstore.entity.CmbMultiMessage;
import io.talredex.cloudstore.entity.CmbPictureMessage;
import io.talredex.cloudstore.entity.CmbTextMessage;
import io.talredex.cloudstore.presenter.MsgPresenter;
import io.talredex.data.dao.MsgItem;
import io.talredex.mvp.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@RequiresPresenter(MsgPresenter.class)
public class MsgActivity extends NormalBaseActivity<MsgPresenter> {
    @ViewInject(R.id.msg_list)
    MessageList messageList;
    private MsgListAdapter mAdapter;
    private List<IMessage> mData;
    private String myBizId;
    /**
     * bizName and img are attached to every converted message. The "" defaults are overwritten in
     * iniFragment, and the value read there may be null.
     */
    private String bizName = "";
    private String img = "";
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.tv_unread_msg)
    TextView tv_unread_msg;
    private boolean isSave = false;
    private String session_id = "";

    /**
     * Gates onLoadMore. It is false by default, so no older messages are requested until
     * setBefore(true) is called.
     */
    private boolean before = false;

    public void setBefore(boolean before) {
        this.before = before;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    protected int getColorResource() {
        return R.color.color_green_26bb96;
    }

    @Override
    protected void iniFragment() {
        // getData() is non-null only when the activity is opened with a Uri. Otherwise the intent
        // extras are used.
        Uri uri = getIntent().getData();
        if (uri == null) {
            myBizId = getIntent().getStringExtra("my_biz_id");
            bizName = getIntent().getStringExtra("biz_name");
            img = getIntent().getStringExtra("img");
            getPresenter().setLast_msg_id(getIntent().getStringExtra("lastMsgId"));
            getPresenter().setLeast_msg_id(getIntent().getStringExtra("min_message_id"));
            session_id = getIntent().getStringExtra("session_id");
        } else {
            myBizId = uri.getQueryParameter("my_biz_id");
            bizName = uri.getQueryParameter("biz_name");
            img = uri.getQueryParameter("img");
            getPresenter().setLast_msg_id(uri.getQueryParameter("lastMsgId"));
            getPresenter().setLeast_msg_id(uri.getQueryParameter("min_message_id"));
            session_id = uri.getQueryParameter("session_id");
        }
        tv_title.setText(bizName);
        // The adapter must exist before the first request, because the set*MessageList callbacks
        // write into mAdapter.
        initAdapter();
        getPresenter().getFirtstMsg(session_id, getPresenter().getLast_msg_id());
    }

    @Event({R.id.img_cancel})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_cancel:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A plain String is posted, so only EventBus subscribers taking a String receive it.
        // finish() then closes the screen without calling super.onBackPressed().
        EventBus.getDefault().post("刷新首页未读消息数");
        finish();
    }

    protected void initAdapter() {
        ImageLoader imageLoader = new ImageLoader() {
            @Override
            public void loadAvatarImage(ImageView avatarImageView, String string) {
                // Strings containing "R.drawable" are treated as resource names. For example,
                // "R.drawable.ic_a" becomes "ic_a" and is looked up among this package's
                // drawables. Anything else is loaded by Glide as a path or URL.
                if (string.contains("R.drawable")) {
                    avatarImageView.setImageResource(Integer.valueOf(getResources().getIdentifier(string.replace("R.drawable.", ""),
                            "drawable", getPackageName())));
                } else {
                    Glide.with(MsgActivity.this).load(string).into(avatarImageView);
                }
            }

            @Override
            public void loadImage(ImageView imageView, String string) {
                Glide.with(MsgActivity.this).load(string).into(imageView);
            }
        };
        MsgListAdapter.HoldersConfig holdersConfig = new MsgListAdapter.HoldersConfig();
        // String.valueOf turns a null myBizId into the text "null" rather than passing null.
        mAdapter = new MsgListAdapter<>(String.valueOf(myBizId), holdersConfig, imageLoader);
        messageList.setAdapter(mAdapter);

        mAdapter.setOnMsgClickListener(new MsgListAdapter.OnMsgClickListener() {
            @Override
            public void onMessageClick(IMessage message) {
                message.getType();
                if (TextUtils.isEmpty(message.getLink())) {
                    return;
                }
                // only links into this app are opened
                if (message.getLink().startsWith(getResources().getString(R.string.app_scheme))
                        && getResources().getString(R.string.app_host).equals(Uri.parse(message.getLink()).getHost())) {
                    // ACTION_VIEW with the link as data lets the system route it to whichever
                    // activity handles that scheme and host.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(message.getLink()));
                    startActivity(intent);
                }
            }
        });
        mAdapter.setOnLoadMoreListener(new MsgListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int page, int totalCount) {
                Log.i("page", "" + page + totalCount);
                if (!before)
                    return;
                // Asks for the messages before the least message id the presenter tracks. The
                // session id is taken from the session_id field set in iniFragment.
                getPresenter().queryFormer(session_id,
                        getPresenter().getLeast_msg_id(), 1);
            }
        });
    }

    public void setSave(boolean save) {
        isSave = save;
    }

    public void setMessageList(List<MsgItem> messageList) {
        // mData is replaced on every call. A null or empty input returns early, leaving the
        // adapter and the unread label unchanged.
        mData = new ArrayList<>();
        if (messageList == null)
            return;
        if (messageList.size() == 0)
            return;

        for (int i = 0; i < messageList.size(); i++) {

            // getContent_type() must be non-null, because equals is called on it. Rows of any type
            // other than text, picture and multi are skipped.
            if (messageList.get(i).getContent_type().equals("text")) {
                mData.add(new CmbTextMessage(messageList.get(i), bizName, img));
            } else if (messageList.get(i).getContent_type().equals("picture")) {
                mData.add(new CmbPictureMessage(messageList.get(i), bizName, img));
            } else if (messageList.get(i).getContent_type().equals("multi")) {
                mData.add(new CmbMultiMessage(messageList.get(i), bizName, img));
            }

        }
        // After the batch is added, the list scrolls to position 0 and the unread label is hidden.
        mAdapter.addToEnd(mData);
        this.messageList.onScrollToEnd(0);
        tv_unread_msg.setVisibility(View.GONE);
    }

    public void setSortMessageList(List<MsgItem> messageList) {
        mData = new ArrayList<>();
        if (messageList == null)
            return;
        if (messageList.size() == 0)
            return;

        // Rows are converted from last to first. For example, input [a, b, c] becomes mData [c, b,
        // a] before addToEnd.
        for (int i = messageList.size() - 1; i >= 0; i--) {

            if (messageList.get(i).getContent_type().equals("text")) {
                mData.add(new CmbTextMessage(messageList.get(i), bizName, img));
            } else if (messageList.get(i).getContent_type().equals("picture")) {
                mData.add(new CmbPictureMessage(messageList.get(i), bizName, img));
            } else if (messageList.get(i).getContent_type().equals("multi")) {
                mData.add(new CmbMultiMessage(messageList.get(i), bizName, img));
            }

        }
        mAdapter.addToEnd(mData);
        this.messageList.onScrollToEnd(0);
        tv_unread_msg.setVisibility(View.GONE);
    }

    public void setLoadMoreMessageList(List<MsgItem> messageList) {
        mData = new ArrayList<>();
        if (messageList == null)
            return;
        if (messageList.size() == 0)
            return;

        for (int i = messageList.size() - 1; i >= 0; i--) {

            if (messageList.get(i).getContent_type().equals("text")) {
                mData.add(new CmbTextMessage(messageList.get(i), bizName, img));
            } else if (messageList.get(i).getContent_type().equals("picture")) {
                mData.add(new CmbPictureMessage(messageList.get(i), bizName, img));
            } else if (messageList.get(i).getContent_type().equals("multi")) {
                mData.add(new CmbMultiMessage(messageList.get(i), bizName, img));
            }

        }

        // Unlike the two methods above, this one neither scrolls nor hides the unread label, so
        // the view stays where the user was reading.
        mAdapter.addToEnd(mData);
    }

    public void setStartMessageList(List<MsgItem> messageList) {
        if (messageList == null)
            return;
        if (messageList.size() == 0)
            return;
        // Each message goes to the start one at a time, in input order. For input [a, b, c], c is
        // added last and ends up at the start. The false argument skips scrolling per item, and
        // one scroll follows after the loop.
        for (int i = 0; i < messageList.size(); i++) {

            if (messageList.get(i).getContent_type().equals("text")) {
                CmbTextMessage cmbTextMessage = new CmbTextMessage(messageList.get(i), bizName, img);
                mAdapter.addToStart(cmbTextMessage, false);
            } else if (messageList.get(i).getContent_type().equals("picture")) {
                CmbPictureMessage cmbPictureMessage = new CmbPictureMessage(messageList.get(i), bizName, img);
                mAdapter.addToStart(cmbPictureMessage, false);
            } else if (messageList.get(i).getContent_type().equals("multi")) {
                CmbMultiMessage cmbMultiMessage = new CmbMultiMessage(messageList.get(i), bizName, img);
                mAdapter.addToStart(cmbMultiMessage, false);
            }

        }
        this.messageList.onScrollToEnd(0);
        tv_unread_msg.setVisibility(View.GONE);
        refreshUnReadCount();
    }

    public void refreshUnReadCount() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
